package peldaria;

import java.util.LinkedHashMap;

/**
 * Classe abstraite qui gère une instruction de branchement.
 * <p>
 * Elle hérite de la classe <a href="peldaria/SInstruction.html" title="class in peldaria"><code>SInstruction</code></a>.
 */
public abstract class AbstractJumpInstruction extends SInstruction{

	/**
	 * Null when the instruction is built from a raw offset. That constructor marks the offset
	 * valid, so toString never prints this label, and resolveLabel leaves the target alone.
	 */
	protected Label branchtoLabel; // Etiquette de saut de programme
	protected int branchtoAddress; // Adresse correspondant à l'étiquette de saut de programme
	protected LinkedHashMap<Label,Instruction> instructions; // Instructions du programme
	/**
	 * False only for label-built instructions until setOffset is called. While false, toString
	 * shows the target address or the label instead.
	 */
	protected boolean offsetValid; // Si l'Offset est valable ou non
	protected int offset; // Valeur de l'Offset
	
	/**
	 * Permet de récupérer l'Offset de l'instruction.
	 * 
	 * @return La valeur de l'Offset
	 */
	public int getOffset() {
		return offset;
	}
	
	/**
	 * Permet de définir l'Offset de l'instruction.
	 * <p>
	 * L'Offset est également validée.
	 * 
	 * @param offset	Valeur de l'Offset à donner à l'instruction de branchement.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
		// Once set, toString prints the number rather than the label or address.
		offsetValid = true;
	}
	
	/**
	 * Permet de savoir si l'Offset a été défini.
	 * <p>
	 * Redéfinis la méthode <a href="peldaria/Instruction.html#isOffsetValid--" title="class in peldaria">isOffsetValid</a> de la classe
	 * <a href="peldaria/Instruction.html" title="class in peldaria"><code>Instruction</code></a>.
	 * 
	 * @return Si l'Offset a été initialisé (si l'étiquette de branchement existe).
	 */
	@Override
	public boolean isOffsetValid() {
		return offsetValid;
	}
	
	/**
	 * Constructeur pour une instruction de branchement à partir d'un Offset.
	 * <p>
	 * L'Offset entré doit être compris entre -512 et 511. La valeur de l'Offset ne varie pas.
	 * 
	 * @param offset			Valeur de l'Offset de l'instruction de branchement.
	 * @param instructions		Liste des instructions auquelles l'instruction de branchement est rattachée.
	 */
	public AbstractJumpInstruction(int offset,LinkedHashMap<Label,Instruction> instructions){
		// Range of a signed 10-bit field, as written by BZ and BNZ. The check runs only when
		// assertions are enabled.
		assert (-512<=offset && offset<=511);
		this.offset = offset;
		offsetValid = true;
		this.instructions = instructions;
	}
	
	/**
	 * Constructeur pour une instruction de branchement à partir d'une étiquette.
	 * <p>
	 * L'Offset est déduit de l'étiquette entré en runnant les instuctions après compilation.
	 * 
	 * @param branchtoLabel		Etiquette permettant d'obtenir l'Offset de l'instruciton de branchement.
	 * @param instructions		Liste des instructions auquelles l'instruction de branchement est rattachée.
	 */
	public AbstractJumpInstruction(Label branchtoLabel,LinkedHashMap<Label,Instruction> instructions){
		this.branchtoLabel = branchtoLabel;
		this.offsetValid = false;
		this.instructions = instructions;
	}
	
	/**
	 * Permet de calculer l'Offset à partir d'une adresse.
	 * <p>
	 * Permet de mettre à jour l'Offset dans les archi avec des branchemen vers une étiquette.
	 * 
	 * @param bAdd		Adresse à laquelle l'on saute.
	 * @return			La vraie valeur de l'Offset.
	 */
	public int computeOffset(int bAdd){
		// Relative to this instruction's own address, which computeAddresses must have set. A
		// target at 40 from an instruction at 36 gives 4, and a target at 30 gives -6.
		return bAdd - address;
	}
	
	/**
	 * Permet de générer une chaine personnalisée pour les instructions de Branchement.
	 * <p>
	 * Chaine construite avec l'Offset, l'adresse ou l'étiquette de saut.
	 * 
	 * @return Chaine personnalisée pour decrire l'instruction.
	 */
	@Override
	public String toString(){
		// An explicit offset takes priority. Without one, displayAddresses chooses between the
		// resolved address and the label name.
		if (isOffsetValid()) return(super.toString() + " " + offset);
		else if (displayAddresses) return(super.toString() + " [" + branchtoAddress +"]");
		else return(super.toString() + " " + branchtoLabel);
	}
	
	/**
	 * Permet d'aller chercher l'adresse cible du saut dans la table des instructions.
	 */
	@Override public void resolveLabel(){
		// computeAddresses must run first, or every address is still 0. If branchtoLabel is not a
		// key of instructions, get returns null and this throws NullPointerException. Without a
		// label, the offset or address given to the constructor stays.
		if (branchtoLabel != null) branchtoAddress= instructions.get(branchtoLabel).address;
	}

}
