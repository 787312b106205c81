/*
 * Base for declarations, each registering its IP entries into the shared name map.
 */
package dratetro;

import java.util.Map;

public abstract class Declaration {
    public abstract void addDecl(Map<String, IPDecl> ipMap);
}
