/*
 * Immutable pairing of a command name with its argument map.
 */
package render;

import java.util.Map;

public final class Command {
    public final String name;
    public final Map args;

    public Command(String name, Map args) {
        this.name = name;
        this.args = args;
    }
}
