package peldaria;

import utils.StringTools;

/**
 * Classe gérant l'instruction logicielle <code>PUSH</code> permettant d'envoyer une valeur sur le haut de la pile.
 * <p>
 * Elle hérite de la classe <a href="peldaria/SInstruction.html" title="class in peldaria"><code>SInstruction</code></a>.
 * Le terme ***S*** désigne une instruction logicielle.
 */
public class Push extends SInstruction {
	
	private int value; // Variable contenant la valeur à envoyer

	/**
	 * Constructeur de l'instruction <code>PUSH</code> à partir d'une valeur.
	 * 
	 * @param _value		Valeur à envoyer.
	 */
	public Push(int _value) {
		// The operand must fit 12 bits, 0 to 4095. This check runs only when assertions are
		// enabled.
		assert(_value>=0 && _value<TWO_POWER_12);
		
		value = _value;
		lit="LIT";
	}
	
	/**
	 * Convertisseur de l'instruction en chaine hexadécimale.
	 * <p>
	 * Ajoute le ***2*** devant la valeur (L'opcode de l'instruction).
	 * 
	 * @return L'instruction sous la forme d'une chaine de caractères hexadécimale.
	 */
	@Override public String toHexString(){
		// Opcode nibble 2 followed by three hex digits of the value: 255 gives "20FF".
		return "2"+StringTools.toN( StringTools.toUpperCase(Integer.toHexString(value)), 3);
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire.
	 * <p>
	 * Ajoute les quatre bits de l'opcode devant les 12 bits correspondant à la valeur.
	 * 
	 * @return L'instruction sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString(){
		// The same word in binary: opcode bits 0010, then 12 value bits.
		return "0010"+StringTools.toN( StringTools.toUpperCase(Integer.toBinaryString(value)), 12);
	}
	
	/**
	 * Permet de générer une chaine personnalisée pour l'instruction <code>PUSH</code>.
	 * 
	 * @return Chaine personnalisée pour la simulation en assembleur de PELDARIA.
	 */
	@Override
	public String toString() {
		return super.toString()+" "+value;
	}
	
}
