/*
 * Holds a function name and its statement list as plain data with no behavior.
 */
package dratetro;

import java.util.List;

public class ParseFunction {

    protected String name;
    protected List<Statement> statements;

    ParseFunction(String name, List<Statement> stmts) {
        this.name = name;
        statements = stmts;
    }
}
