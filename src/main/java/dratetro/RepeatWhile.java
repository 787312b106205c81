/*
 * Compiles a loop tested at the bottom: a no-op start label, the body statements, then a BNZ back
 * to the start.
 */
package dratetro;

import peldaria.BNZ;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepeatWhile extends Statement {

    protected List<Statement> stmts;

    RepeatWhile(List<Statement> stmts) {
        this.stmts = stmts;
    }

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
        Label startLabel = new Label("startWhile", true);
        Label endLabel = new Label("endWhile", true);

        instrs.put(startLabel, new LNop());
        for(Statement s : stmts) {
            s.toPeldaria(instrs, ipMap);
        }
        // The test follows the body, so the body runs at least once. When the BNZ does not branch,
        // control falls through past the loop.
        instrs.put(endLabel, new BNZ(startLabel, instrs));
    }
}
