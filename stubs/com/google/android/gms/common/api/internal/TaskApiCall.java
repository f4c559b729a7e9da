// Stand-in for Play services' TaskApiCall and its builder: the method key, features and remote call.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {
    public final int methodKey;
    public final Object call;

    TaskApiCall(int methodKey, Object call) {
        this.methodKey = methodKey;
        this.call = call;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int methodKey;
        private Object call;

        public Builder setMethodKey(int key) { methodKey = key; return this; }
        /**
         * Drops its arguments, as the next setter does, whereas Play services keeps both on the
         * built call.
         */
        public Builder setFeatures(Object... features) { return this; }
        public Builder setAutoResolveMissingFeatures(boolean resolve) { return this; }
        public Builder run(Object remoteCall) { call = remoteCall; return this; }
        public TaskApiCall build() { return new TaskApiCall(methodKey, call); }
    }
}
