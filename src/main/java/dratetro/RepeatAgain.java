/*
 * Compiles an endless loop: a no-op start label, the body statements, then an unconditional BA
 * back to the start.
 */
package dratetro;

import peldaria.BA;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepeatAgain extends Statement {

    protected List<Statement> stmts;

    RepeatAgain(List<Statement> stmts) {
        this.stmts = stmts;
    }

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
        Label startLabel = new Label("startAgain", true);
        Label endLabel = new Label("endAgain", true);

        instrs.put(startLabel, new LNop());
        for(Statement s : stmts) {
            s.toPeldaria(instrs, ipMap);
        }
        // This method emits no exit from the loop; only the body's own instructions could leave
        // it.
        instrs.put(endLabel, new BA(startLabel, instrs));
    }
}
