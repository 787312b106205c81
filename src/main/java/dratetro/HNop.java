/*
 * Statement that emits one no-op instruction under a new Label(), changing nothing else.
 */
package dratetro;

import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.Map;

public class HNop extends Statement {

    /** generate the peldaria instruction that does nothing */
    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
        instrs.put(new Label(), new LNop());
    }
}
