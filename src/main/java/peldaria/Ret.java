package peldaria;

/**
 * Classe gérant l'instruction architecturelle RET permettant le retour de programme principal après un appel de Sous-programme.
 * <p>
 * Elle hérite de la classe <a href="peldaria/SInstruction.html" title="class in peldaria"><code>SInstruction</code></a>.
 * Le terme ***A*** désigne une instruction architecturelle.
 */
public class Ret extends SInstruction{

	/**
	 * Constructeur de l'instruction RET.
	 */
	public Ret(){
		this.lit="RET";
	}
	
	/**
	 * Convertisseur de l'instruction en chaine binaire
	 * 
	 * @return L'instruction sous la forme d'une chaine de caractères binaire.
	 */
	@Override public String toBinaryString(){
		// Single fixed word with no operand. The length stays 1 and the instruction is not
		// aligned.
		return "0001010000000000";
	}
}
