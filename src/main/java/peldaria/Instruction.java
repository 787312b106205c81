package peldaria;

import utils.StringTools;

/**
 * Classe mère générale et abstraite de toutes les instructions de PELDARIA
 */
public abstract class Instruction {
	
	protected String lit; // Nom de la fonction
	protected int address; // Adresse liée à l'instruction
	protected Label label;
	/**
	 * When true, computeAddresses and the LoProg string dumps start this instruction on a multiple
	 * of 4 words.
	 */
	protected boolean aligned = false; // Précise si l'instruction doit être alignée ou non
	/**
	 * computeAddresses uses this to place the next instruction, and LoProg.toArray copies this
	 * many words from opCodes.
	 */
	protected int length = 1; // Taille de l'instruction une fois traduite en mots de 16 bits
	protected boolean displayAddresses = false; // Si l'instructon est exprimée selon son adresse ou son étiquette
	
	public static final short TWO_POWER_4 = 16;
	public static final short TWO_POWER_8 = 256;
	/**
	 * 4096 is the bound of a 12-bit field, such as the Push operand.
	 */
	public static final short TWO_POWER_12 = 4096;
	
	/**
	 * Permet de récupérer l'adresse de l'instruction.
	 * 
	 * @return Adresse de l'instruction
	 */
	public int getAddress() {
		return address;
	}
	
	/**
	 * Permet de définir l'adresse de l'instruction.
	 * 
	 * @param address	Adresse à donner à l'instruction.
	 */
	public void setAddress(int address) {
		this.address = address;
	}
	
	/**
	 * Permet de récupérer l'état de l'alignement de l'instruction.
	 * 
	 * @return Etat de l'alignement de l'instruction
	 */
	public boolean isAligned() {
		return aligned;
	}
	
	/**
	 * Permet de récupérer la taille de l'instruction.
	 * 
	 * @return Taille de l'instruction
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Permet de récupérer le code de l'opération de l'instruction.
	 * 
	 * @return Code de l'instruction
	 */
	public short opCode() {
		// Returns only the first word, so multi-word instructions need opCodes.
		return opCodes()[0];
	}
	
	public short[] opCodes() {
		// Warning default implementation
		System.err.println("Warning: generic opCodes !!!");
		// Expects toHexString to give words separated by single spaces: "0C00 0001 2345" becomes
		// three shorts, and "FFFF" becomes -1 after the cast. A subclass must override
		// toBinaryString, toHexString, opCode or opCodes, because these defaults call one another.
		String st[] = toHexString().split(" ");
		short op[] = new short[st.length];
		for(int i=0 ; i<op.length ; i++) op[i] = (short)Integer.parseInt(st[i], 16);
		
		return op;
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire.
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères binaire.
	 */
	public String toBinaryString(){
		// The 16-bit word, with its leading zeros.
		return StringTools.toN(Integer.toBinaryString(opCode()), 16);
	}
	
	/**
	 * Convertisseur de l'instruction en chaine hexadécimale.
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères hexadécimale.
	 */
	public String toHexString(){
		// The hex digits of the 16-bit word toBinaryString gives.
		return StringTools.binaryToHex(toBinaryString());
	}

	/**
	 * Permet de traduire une étiquette en l'adresse de l'instruction qu'elle contient.
	 * <p>
	 * Fonction qui devra être redéfinie en cas d'instruction de branchement
	 */
	public void resolveLabel(){
		// by default nothing
	}
	
	/**
	 * Permet de générer une chaine personnalisée pour les instructions générales.
	 * 
	 * @return Chaine personnalisée pour la simulation en assembleur de PELDARIA.
	 */
	public String toString(){
		String s = new String();
		if  (displayAddresses) s+= "[" + address +"] " ;
		s+=lit;
		return s;
	}
	
	/**
	 * Permet de savoir si l'Offset a été défini.
	 * <p>
	 * Fonction qui devra être redéfinie en cas d'instruction de branchement
	 * 
	 * @return Si l'Offset a été initialisé
	 */
	public boolean isOffsetValid(){
		// Non-branching instructions have no offset to wait for.
		return true;
	}

}
