package peldaria;

/**
 * Classe mère de toutes les instructions logicielles et architecturelles de PELDARIA.
 * <p>
 * Elle hérite de la classe <a href="peldaria/Instruction.html" title="class in peldaria"><code>Instruction</code></a>.
 */
public abstract class SInstruction extends Instruction {

}
