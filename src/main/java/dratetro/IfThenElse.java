/*
 * Compiles a two-way conditional. A BZ jumps to the else part, then come the then-statements and
 * an unconditional BA over the else part. The else-statements follow, placed between two no-op
 * labels.
 */
package dratetro;

import peldaria.BA;
import peldaria.BZ;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IfThenElse extends Statement {

    protected List<Statement> thenStmts;
    protected List<Statement> elseStmts;

    IfThenElse(List<Statement> thenStmts, List<Statement> elseStmts) {
        this.thenStmts = thenStmts;
        this.elseStmts = elseStmts;
    }

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
        Label startLabel = new Label("startIf", true);
        Label endThenLabel = new Label("endThen", true);
        Label startElseLabel =
            new Label("startElse", true);
        Label endElseLabel = new Label("endElse", true);

        // When the BZ branches, it lands on startElse and skips the then part.
        instrs.put(startLabel, new BZ(startElseLabel, instrs));

        for(Statement s : thenStmts) {
            s.toPeldaria(instrs, ipMap);
        }
        // Without this BA the then path would fall through into the else statements.
        instrs.put(endThenLabel, new BA(endElseLabel, instrs));

        instrs.put(startElseLabel, new LNop());
        for(Statement s : elseStmts) {
            s.toPeldaria(instrs, ipMap);
        }

        // Target of the BA, present even when elseStmts is empty.
        instrs.put(endElseLabel, new LNop());
    }
}
