package peldaria;

/**
 * Classe gérant l'instruction logicielle <code>NOP</code>.
 */
public class LNop extends SInstruction {
	
	/**
	 * Fixed one-word encoding with only the top bit set. HEXA_NOP is the same word in hex.
	 */
	private final String BINARY_NOP="1000000000000000";
	private final String HEXA_NOP="8000";
	
	/**
	 * Constructeur de l'instruction <code>NOP</code>.
	 */
	public LNop() {
		this.lit="NOP";
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString() {
		return BINARY_NOP;
	}
	
	/**
	 * Convertisseur de l'instruction en chaine hexadécimale.
	 * 
	 * @return L'instruction  sous la forme d'une chaine de caractères hexadécimale.
	 */
	@Override public String toHexString(){
		return HEXA_NOP;
	}

}
