/*
 * Compiles a conditional with no else part. It emits a BZ targeting the end label, then the
 * then-statements, then a no-op end label.
 */
package dratetro;

import peldaria.BZ;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IfThen extends Statement {

    protected List<Statement> thenStmts;

    IfThen(List<Statement> thenStmts) {
        this.thenStmts = thenStmts;
    }

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
        Label startLabel = new Label("startIf", true);
        Label endLabel = new Label("endIf", true);

        // When the BZ branches, it skips the whole body.
        instrs.put(startLabel, new BZ(endLabel, instrs));

        for(Statement s : thenStmts) {
            s.toPeldaria(instrs, ipMap);
        }
        // Gives the BZ a target even when thenStmts is empty.
        instrs.put(endLabel, new LNop());
    }
}
