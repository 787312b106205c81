/*
 * Describes one IP: its number, range, input and output limits, and default counts. addDecl stores
 * it under its name, and a later declaration with the same name replaces it.
 */
package dratetro;

import java.util.Map;

public class IPDecl extends Declaration {

    protected String name;
    protected int baseNumber;
    protected int range;
    protected int maxIn;
    protected int maxOut;
    protected int defaultIn;
    protected int defaultOut;

    IPDecl(String name, int baseNumber, int range,
           int maxIn, int maxOut, int defaultIn, int defaultOut) {
        this.name = name;
        this.baseNumber = baseNumber;
        this.range = range;
        this.maxIn = maxIn;
        this.maxOut = maxOut;
        this.defaultIn = defaultIn;
        this.defaultOut = defaultOut;
    }

    public void print() {
        System.out.println("Built an IPDecl");
    }

    @Override
    public void addDecl(Map<String, IPDecl> ipMap) {
        ipMap.put(name, this);
    }
}
