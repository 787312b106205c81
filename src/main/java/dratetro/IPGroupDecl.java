/*
 * Declares a group of IPs that share a range and input and output limits. When registered, the
 * group expands into one IPDecl per member, each keyed group.member.
 */
package dratetro;

import java.util.List;
import java.util.Map;

public class IPGroupDecl extends Declaration {

    protected String name;
    protected int baseNumber;
    protected int range;
    protected int maxIn;
    protected int maxOut;
    protected List<IPInstruction> ipinstrs;

    IPGroupDecl(String name, int bn, int r, int maxIn, int maxOut,
                List<IPInstruction> ipinstrs) {
        this.name = name;
        baseNumber = bn;
        range = r;
        this.maxIn = maxIn;
        this.maxOut = maxOut;
        this.ipinstrs = ipinstrs;
    }

    @Override
    public void addDecl(Map<String, IPDecl> ipMap) {
        int ipIndex = 0;
        for(IPInstruction ipInstr : ipinstrs) {
            String fullName = name + "." + ipInstr.name;
            // Members get consecutive numbers from the base in list order; base 10 with members a
            // and b gives g.a as 10 and g.b as 11. Defaults come from each member.
            IPDecl ipDecl = new IPDecl(fullName, baseNumber + ipIndex, range,
                                       maxIn, maxOut, ipInstr.defaultIn, ipInstr.defaultOut);
            ipMap.put(fullName, ipDecl);
            ipIndex++;
        }
    }
}
