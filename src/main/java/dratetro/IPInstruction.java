/*
 * Holds one group member's name and default input and output counts, which IPGroupDecl reads when
 * expanding.
 */
package dratetro;

public class IPInstruction {

    protected String name;
    protected int defaultIn;
    protected int defaultOut;

    IPInstruction(String name, int defIn, int defOut) {
        this.name = name;
        defaultIn = defIn;
        defaultOut = defOut;
    }
}
