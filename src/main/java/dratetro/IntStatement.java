/*
 * Compiles an integer literal into one Push of its value under a new Label(); IntStatement(5)
 * emits Push(5).
 */
package dratetro;

import peldaria.Instruction;
import peldaria.Label;
import peldaria.Push;

import java.util.LinkedHashMap;
import java.util.Map;

public class IntStatement extends Statement {

    protected int value;

    IntStatement(int value) {
        this.value = value;
    }

    @Override
    public void toPeldaria(
        LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap
    ) {
        instrs.put(new Label(), new Push(value));
    }
}
