// Stand-in for the media library's Util helpers (SDK level, quiet close).
package util;

import android.os.Build;

import java.io.Closeable;
import java.io.IOException;

public final class AsyncListCallback {
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }
}
