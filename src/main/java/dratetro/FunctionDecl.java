/*
 * Compiles a named function into the shared instruction map in a fixed order. The name's label
 * holds a Call into the body, followed by a Ret. The body label's no-op comes next, then each
 * statement in order, and a closing Ret. Labels are derived from the name, so a function f yields
 * f, f_ret, f_body and f_retbody.
 */
package dratetro;

import peldaria.Call;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;
import peldaria.Ret;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunctionDecl {

    protected String name;
    protected List<Statement> statements;

    FunctionDecl(String name, List<Statement> stmts) {
        this.name = name;
        statements = stmts;
    }

    public void toPeldaria(
        LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap
    ) {
        Label funLabel = new Label(name, false);
        Label returnLabel =
            new Label(funLabel.getName() + "_ret", false);
        Label bodyLabel =
            new Label(funLabel.getName() + "_body", false);
        Label returnBodyLabel =
            new Label(funLabel.getName() + "_retbody", false);

        // The Call sits under the plain name, so IPCall finds this label in instrs and emits a
        // Call to it rather than an IP call.
        instrs.put(funLabel, new Call(bodyLabel, instrs));
        instrs.put(returnLabel, new Ret());

        instrs.put(bodyLabel, new LNop());
        for(Statement s : statements) {
            s.toPeldaria(instrs, ipMap);
        }
        instrs.put(returnBodyLabel, new Ret());
    }
}
