/*
 * Content variant that wraps a typed buffer handle, the counterpart of RemoteHandle.
 */
package render;

import app.memory.TypedBuffer;

public final class RemoteHandleContent implements Content {
    public final TypedBuffer handle;

    public RemoteHandleContent(TypedBuffer handle) {
        this.handle = handle;
    }
}
