package peldaria;

import java.util.LinkedHashMap;

import utils.StringTools;

/**
 * Classe gérant l'instruction architecturelle BRA permettant de sauter à une adresse donnée.
 * <p>
 * Elle hérite de la classe <a href="peldaria/AbstractJumpInstruction.html" title="class in peldaria"><code>AbstractJumpInstruction</code></a>.
 * Le terme ***A*** désigne une instruction architecturelle.
 */
public class BA extends AbstractJumpInstruction{

	/**
	 * Opcode word. The 32-bit target follows in two more words, hence length 3.
	 */
	private final String BINARY_BRA="0000110000000000";
	private final String HEXA_BRA="0C00";
	
	/**
	 * Constructeur de l'instruction BRA à partir d'une adresse.
	 * 
	 * @param address		Adresse où l'on cherche à atteindre.
	 * @param instructions	Liste des instructions auquelles l'instruction de Branchement est rattachée.
	 */
	public BA(int address,LinkedHashMap<Label,Instruction> instructions){
		super(address,instructions);
		this.branchtoAddress = address;
		this.lit="BRA";
		// Aligned, so computeAddresses moves it to the next multiple of 4.
		this.aligned = true;
		this.length = 3;
	}
	
	/**
	 * Constructeur de l'instruction BRA à partir d'une étiquette.
	 * <p>
	 * L'adresse est déduite de l'étiquette entré en runnant les instuctions après compilation.
	 * 
	 * @param branchtoLabel	Etiquette permettant d'obtenir l'adresse de l'instruciton de branchement.
	 * @param instructions	Liste des instructions auquelles l'instruction de Branchement est rattachée.
	 */
	public BA(Label branchtoLabel,LinkedHashMap<Label,Instruction> instructions){
		super(branchtoLabel,instructions);
		this.lit="BRA";
		this.aligned = true;
		this.length = 3;
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString(){
		// Resolves on every call, so the target follows the current addresses.
		resolveLabel();
		return (BINARY_BRA + " " + StringTools.split(StringTools.toN(Integer.toBinaryString(branchtoAddress), 32)));
	}
	
	/**
	 * Convertisseur de l'instruction en chaine hexadécimale.
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères hexadécimale.
	 */
	@Override public String toHexString(){
		resolveLabel();
		// High and low 16 bits of the target as two four-digit words: address 0x12345 gives "0C00
		// 0001 2345".
		return HEXA_BRA + " " + StringTools.toN(Integer.toHexString(branchtoAddress/0x10000), 4)+ " " + StringTools.toN(Integer.toHexString(branchtoAddress%0x10000), 4);
	}
	
}
