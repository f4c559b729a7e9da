// Stands in for the BidMachine SDK's build info: the app's package and version from its context.
package io.bidmachine;

import android.content.Context;

public final class BuildInfo {
    public final String packageName;

    private BuildInfo(String packageName) {
        this.packageName = packageName;
    }

    public static BuildInfo fromContext(Context context) {
        return new BuildInfo(context.getPackageName());
    }

    @Override
    public String toString() {
        return "BuildInfo(" + packageName + ")";
    }
}
