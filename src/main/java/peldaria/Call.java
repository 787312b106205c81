package peldaria;

import java.util.LinkedHashMap;

import utils.StringTools;

/**
 * Classe gérant l'instruction architecturelle CALL permettant d'appeler un sous-programme.
 * <p>
 * Elle hérite de la classe <a href="peldaria/AbstractJumpInstruction.html" title="class in peldaria"><code>AbstractJumpInstruction</code></a>.
 * Le terme ***A*** désigne une instruction architecturelle.
 */
public class Call extends AbstractJumpInstruction{
	
	/**
	 * Opcode word. The 32-bit subroutine address follows in two more words, hence length 3.
	 */
	private final String BINARY_CALL="0001000000000000";
	private final String HEXA_CALL="1000";
	
	/**
	 * Constructeur de l'instruction CALL à partir d'une adresse.
	 * 
	 * @param address		Adresse où l'on cherche à atteindre.
	 * @param instructions	Liste des instructions auquelles l'instruction de Branchement est rattachée.
	 */
	public Call(int address,LinkedHashMap<Label,Instruction> instructions) {
		super(address,instructions);
		this.lit="CALL";
		// Aligned, so computeAddresses starts the three words on a multiple of 4.
		this.aligned=true;
		this.length=3;
	}
	
	/**
	 * Constructeur de l'instruction CALL à partir d'une étiquette.
	 * <p>
	 * L'adresse est déduit de l'étiquette entré en runnant les instuctions après compilation.
	 * 
	 * @param branchtoLabel	Etiquette permettant d'obtenir l'adresse de l'instruciton de branchement.
	 * @param instructions	Liste des instructions auquelles l'instruction de Branchement est rattachée.
	 */
	public Call(Label branchtoLabel,LinkedHashMap<Label,Instruction> instructions) {
		super(branchtoLabel,instructions);
		this.lit="CALL";
		this.aligned=true;
		this.length=3;
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString() {
		// Resolves on every call, so the target follows the current addresses.
		resolveLabel();
		return (BINARY_CALL + " " + StringTools.split(StringTools.toN(Integer.toBinaryString(branchtoAddress), 32)));
	}
	
	/**
	 * Convertisseur de l'instruction en chaine hexadécimale.
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères hexadécimale.
	 */
	@Override public String toHexString() {
		resolveLabel();
		// High and low 16 bits of the target as two four-digit words: address 0x12345 gives "1000
		// 0001 2345".
		return HEXA_CALL + " " + StringTools.toN(Integer.toHexString(branchtoAddress/0x10000), 4)+ " " + StringTools.toN(Integer.toHexString(branchtoAddress%0x10000), 4);
	}

}
