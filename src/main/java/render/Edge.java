/*
 * Keyed enum of the four rectangle edges with lowercase keys. opposite maps each edge to the edge
 * across from it, for example Left to Right.
 */
package render;

import errors.UnreachableError;
import keys.Keyed;

public enum Edge implements Keyed {
    Left("left"),
    Top("top"),
    Right("right"),
    Bottom("bottom");

    public final String key;

    private Edge(String key) {
        this.key = key;
    }

    public final Edge opposite() {
        switch (this) {
            case Left:
                return Right;
            case Top:
                return Bottom;
            case Right:
                return Left;
            case Bottom:
                return Top;
            default:
                // Reached only if a constant is added without its own case above.
                throw new UnreachableError();
        }
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
