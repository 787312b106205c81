/*
 * Package-private holder for an IP name with default input and output counts; it has no behavior.
 */
package dratetro;

class ParseIPNameWithArgs {

    protected String name;
    protected int defaultIn;
    protected int defaultOut;

    ParseIPNameWithArgs(String name, int defIn, int defOut) {
        this.name = name;
        defaultIn = defIn;
        defaultOut = defOut;
    }
}
