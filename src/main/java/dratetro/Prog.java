/*
 * Represents a parsed program and compiles it. parse builds a Prog from a Reader through the lexer
 * and parser. toPeldaria fills the given map by registering every declaration, then emitting the
 * functions, then the main statements, and finally a Halt under end.
 */
package dratetro;

import peldaria.BA;
import peldaria.Halt;
import peldaria.Instruction;
import peldaria.LNop;
import peldaria.Label;

import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Prog {

    protected List<Declaration> declarations;
    protected List<FunctionDecl> functions;
    protected List<Statement> statements;

    Prog(List<Declaration> decls, List<FunctionDecl> funs,
         List<Statement> stmts) {
        declarations = decls;
        functions = funs;
        statements = stmts;
    }

    public static Prog parse(Reader in) throws Exception {
        parser p = new parser(new Lexer(in));
        return (Prog) p.parse().value;
    }

    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs) {
        Map<String, IPDecl> ipMap = new HashMap<String, IPDecl>();
        Label entryLabel = new Label("entryL", false);
        Label startLabel = new Label("startP", false);
        // The first instruction branches over the function bodies to startP, so functions run only
        // when called.
        instrs.put(entryLabel, new BA(startLabel, instrs));

        // Declarations fill the IP map before any code is emitted, because IPCall resolves names
        // through it.
        for(Declaration d : declarations) {
            d.addDecl(ipMap);
        }
        // Functions come before the main statements so their labels already exist when IPCall
        // checks instrs for a function name.
        for(FunctionDecl f : functions) {
            f.toPeldaria(instrs, ipMap);
        }
        instrs.put(startLabel, new LNop());
        for(Statement s : statements) {
            s.toPeldaria(instrs, ipMap);
        }

        instrs.put(new Label("end", false), new Halt());
    }
}
