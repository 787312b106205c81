/*
 * Statement carrying an IP name whose toPeldaria emits nothing and leaves both maps unchanged.
 */
package dratetro;

import peldaria.Instruction;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.Map;

public class IPInstance extends Statement {

    protected String name;

    IPInstance(String name) {
        this.name = name;
    }

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
    }
}
