package peldaria;

import java.util.LinkedHashMap;

import utils.StringTools;

/**
 * Classe gérant l'instruction architecturelle BNZ permettant de tester si l’accumulateur contient une valeur différente de zéro.
 * <p>
 * Elle hérite de la classe <a href="peldaria/AbstractJumpInstruction.html" title="class in peldaria"><code>AbstractJumpInstruction</code></a>.
 * Le terme ***A*** désigne une instruction architecturelle.
 */
public class BNZ extends AbstractJumpInstruction{
	
	/**
	 * Constructeur de l'instruction BNZ à partir d'un Offset.
	 * 
	 * @param offset		Offset de l'instruction de branchement.
	 * @param instructions	Liste des instructions auquelles l'instruction de Branchement est rattachée.
	 */
	public BNZ(int offset,LinkedHashMap<Label,Instruction> instructions) {
		super(offset,instructions);
		this.lit="BNZ";
	}

	/**
	 * Constructeur de l'instruction BNZ à partir d'une étiquette.
	 * <p>
	 * L'Offset est déduit de l'étiquette entré en runnant les instuctions après compilation.
	 * 
	 * @param branchtoLabel	Etiquette permettant d'obtenir l'Offset de l'instruciton de branchement.
	 * @param instructions	Liste des instructions auquelles l'instruction de Branchement est rattachée.
	 */
	public BNZ(Label branchtoLabel,LinkedHashMap<Label,Instruction> instructions) {
		super(branchtoLabel,instructions);
		this.lit="BNZ";
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString() {
		// Resolves on every call, so branchtoAddress follows the current addresses. An offset
		// given to the constructor is kept.
		resolveLabel();
		if (branchtoLabel != null) offset = computeOffset(branchtoAddress);
		// One 16-bit word: opcode bits 000010 and then a 10-bit offset field, matching the
		// -512..511 range the offset constructor asserts.
		return ("000010" + StringTools.toN(Integer.toBinaryString(offset), 10));
	}
}
