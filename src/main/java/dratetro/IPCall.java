/*
 * Compiles a call to an IP, which may be qualified by a group. If the full name is already a label
 * in the instruction map, a plain Call to that function is emitted instead. Otherwise the name is
 * looked up in the IP map filled by declarations. Counts left at -1 take that declaration's
 * defaults.
 */
package dratetro;

import peldaria.Call;
import peldaria.Instruction;
import peldaria.Label;
import peldaria.LoIPCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class IPCall extends Statement {

    protected String groupName;
    protected String name;
    protected int nbIn;
    protected int nbOut;

    /** call an IP by name */
    IPCall(String name) {
        groupName = "";
        this.name = name;
        // -1 marks a count as unset; toPeldaria then substitutes the declaration default.
        nbIn = -1;
        nbOut = -1;
    }

    /** call an IP of a group by name */
    IPCall(String groupName, String name) {
        this.groupName = groupName;
        this.name = name;
        nbIn = -1;
        nbOut = -1;
    }

    /** call an IP by name with explicit input and output counts */
    IPCall(String name, int nbIn, int nbOut) {
        groupName = "";
        this.name = name;
        this.nbIn = nbIn;
        this.nbOut = nbOut;
    }

    /** call an IP of a group by name with explicit input and output counts */
    IPCall(String groupName, String name, int nbIn, int nbOut) {
        this.groupName = groupName;
        this.name = name;
        this.nbIn = nbIn;
        this.nbOut = nbOut;
    }

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
        String fullName = null;
        if(groupName.isEmpty()) {
            fullName = name;
        } else {
            // Group members are keyed as group.name, matching the keys IPGroupDecl builds, so
            // group g with name f looks up g.f.
            fullName = groupName + "." + name;
        }

        Label funLabel = new Label(fullName, false);
        // An emitted function with this name takes precedence over an IP of the same name.
        if(instrs.containsKey(funLabel)) {
            instrs.put(new Label(), new Call(funLabel, instrs));
        } else {
            IPDecl ipDecl = ipMap.get(fullName);
            if(ipDecl == null) {
                // An unknown name stops compilation by throwing an Error, not an exception.
                throw new Error("IP " + fullName + " not found");
            } else {
                int actualIn = nbIn;
                int actualOut = nbOut;
                // Only -1 is replaced; an explicit 0 is kept as given.
                if(nbIn == -1) {
                    actualIn = ipDecl.defaultIn;
                }
                if(nbOut == -1) {
                    actualOut = ipDecl.defaultOut;
                }
                instrs.put(new Label(), new LoIPCall(fullName, ipDecl.baseNumber, actualIn, actualOut));
            }
        }
    }
}
