package dratetro;

import peldaria.Instruction;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compiles to nothing: toPeldaria adds no instruction and leaves instrs and ipMap untouched.
 */
public class ClearIP extends Statement {

    @Override
    public void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap) {
    }
}
