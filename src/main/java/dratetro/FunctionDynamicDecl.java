/*
 * Compiles a function defined inside a statement list. When the name's label is already in the
 * map, it emits a WIM on that label with a Call to a new body. Otherwise it emits the same entry
 * as FunctionDecl: a Call to the body, then a Ret. In both cases a BA first jumps to the end
 * label, so running straight through skips the definition. The body, a Ret and a no-op end label
 * follow. The nested statements go into the same map with the same IP map.
 */
package dratetro;

import peldaria.BA;
import peldaria.Call;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;
import peldaria.Ret;
import peldaria.WIM;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunctionDynamicDecl extends Statement {

    protected String name;
    protected List<Statement> statements;

    FunctionDynamicDecl(String name, List<Statement> stmts) {
        this.name = name;
        statements = stmts;
    }

    @Override
    public void toPeldaria(
        LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap
    ) {
        Label funLabel = new Label(name, false);
        // Decides between the two layouts by whether a label for this name was already emitted.
        if(instrs.containsKey(funLabel)) {
            Label wimLabel = new Label();
            Label branchLabel = new Label();
            Label bodyLabel =
                new Label(funLabel.getName() + "_body", true);
            Label returnBodyLabel =
                new Label(funLabel.getName() + "_retbody", true);
            Label endLabel =
                new Label(funLabel.getName() + "_end", true);
            instrs.put(wimLabel, new WIM(funLabel, new Call(bodyLabel, instrs), instrs));
            // Jumps over the body, so control arriving here in sequence does not run the function.
            instrs.put(branchLabel, new BA(endLabel, instrs));
            instrs.put(bodyLabel, new LNop());
            for(Statement s : statements) {
                s.toPeldaria(instrs, ipMap);
            }
            instrs.put(returnBodyLabel, new Ret());
            instrs.put(endLabel, new LNop());
        } else {
            Label branchLabel = new Label();
            Label returnLabel =
                new Label(funLabel.getName() + "_ret", false);
            Label bodyLabel =
                new Label(funLabel.getName() + "_body", false);
            Label returnBodyLabel =
                new Label(funLabel.getName() + "_retbody", false);
            Label endLabel =
                new Label(funLabel.getName() + "_end", false);

            // Placed before the entry label so sequential flow branches to _end instead of falling
            // into the Call.
            instrs.put(branchLabel, new BA(endLabel, instrs));
            instrs.put(funLabel, new Call(bodyLabel, instrs));
            instrs.put(returnLabel, new Ret());

            instrs.put(bodyLabel, new LNop());
            for(Statement s : statements) {
                s.toPeldaria(instrs, ipMap);
            }
            instrs.put(returnBodyLabel, new Ret());
            instrs.put(endLabel, new LNop());
        }
    }
}
