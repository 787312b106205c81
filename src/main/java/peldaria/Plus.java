package peldaria;

/**
 * Classe gérant l'instruction architecturelle <code>+</code> permettant l'additionnement.
 */
public class Plus extends SInstruction {

	@Override
	public String toString() {
		// Returns a fixed name, because lit is never set in this class.
		return "plus";
	}
	
	@Override
	public String toBinaryString(){
		return "1100110000100000";
	}
	
}
