package peldaria;

import java.util.LinkedHashMap;

import utils.StringTools;

/**
 * Classe gérant l'instruction logicielle <code>WIM</code>.
 * <p>
 * Elle hérite de la classe <a href="peldaria/Instruction.html" title="class in peldaria"><code>Instruction</code></a>.
 */
public class WIM extends Instruction{
	
	protected Label writeLabel;
	protected int writeAddress;
	protected LinkedHashMap<Label,Instruction> instructions;
	protected SInstruction newInstr;
	
	/**
	 * Constructeur de l'instruction <code>WIM</code>, instruction ayant pour but de modifier une instruction précédente
	 * 
	 * @param l			Etiquette de l'instruction à modifier.
	 * @param newInstr	La nouvelle instruction à écrire.
	 * @param instructions	Liste des instructions du programme.
	 */
	public WIM(Label l, SInstruction newInstr, LinkedHashMap<Label,Instruction> instructions) {
		this.instructions = instructions;
		this.newInstr = newInstr;
		this.writeLabel = l;
		this.writeAddress = 0;
		this.lit = "WIM";
		// Occupies one aligned line of four words.
		this.length = 4;
		this.aligned = true;
	}
	
	/**
	 * Permet de générer une chaine personnalisée pour l'instruction <code>WIM</code>, avec la position de l'étiquette et la nouvelle instruction.
	 * 
	 * @return Chaine personnalisée pour la simulation en assembleur de PELDARIA.
	 */
	@Override
	public String toString(){
		if (displayAddresses) return(super.toString() + " [" + writeAddress +"] " + newInstr);
		else return(super.toString() + " " + writeLabel + " " + newInstr);
	}

	/**
	 * Permet de traduire l'étiquette de l'instruction en adresse.
	 */
	@Override public void resolveLabel(){
		// writeLabel must be a key of instructions, and computeAddresses must already have run. A
		// missing label makes get return null, and this line then throws.
		writeAddress = instructions.get(writeLabel).address; //On enregistre l'adresse
		newInstr.resolveLabel(); //On traduit l'étiquette de la nouvelle instruction
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire
	 * 
	 * @return L'instruction sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString(){
		resolveLabel();
		// Opcode bits 0011, then the target address in 12 bits, so the target must lie below 4096.
		// The new instruction's words follow.
		return "0011" + StringTools.toN( StringTools.toUpperCase(Integer.toBinaryString(writeAddress)), 12) + " " + newInstr.toBinaryString();
	}
	
	/**
	 * Convertisseur de l'instruction en chaine hexadécimale.
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères hexadécimale.
	 */
	@Override public String toHexString(){
		resolveLabel();
		// A target at 0x10 rewritten with a Push of 5 gives "3010 2005".
		return "3" + StringTools.toN( StringTools.toUpperCase(Integer.toHexString(writeAddress)), 3) + " " + newInstr.toHexString();
	}

}
