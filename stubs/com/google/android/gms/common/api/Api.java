// Stand-in for Play services' Api and its options.
package com.google.android.gms.common.api;

public final class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }

    public interface ApiOptions {
        ApiOptions NO_OPTIONS = new ApiOptions() {};
    }
}
