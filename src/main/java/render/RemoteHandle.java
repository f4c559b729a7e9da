/*
 * RenderPart variant that wraps a typed buffer handle.
 */
package render;

import app.memory.TypedBuffer;

public final class RemoteHandle implements RenderPart {
    public final TypedBuffer handle;

    public RemoteHandle(TypedBuffer handle) {
        this.handle = handle;
    }
}
