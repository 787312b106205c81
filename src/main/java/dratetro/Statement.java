/*
 * Base for statements, each appending its instructions to the shared ordered map and resolving
 * names through the IP map.
 */
package dratetro;

import peldaria.Instruction;
import peldaria.Label;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Statement {
    public abstract void toPeldaria(LinkedHashMap<Label, Instruction> instrs, Map<String, IPDecl> ipMap);
}
