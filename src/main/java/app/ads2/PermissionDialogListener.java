package app.ads2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.bi;

/**
 * Bridges a geolocation permission dialog to bi: on a button press, the stored
 * GeolocationPermissions.Callback and origin, captured when the dialog was built, go with the
 * dialog to bi.a or bi.b.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GeolocationPermissions.Callback callback;
    /**
     * The origin string is handed on exactly as given; nothing here checks it for null.
     */
    public final String origin;

    public PermissionDialogListener(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button id is passed on unchanged; kind 0 uses a and any other kind uses b.
        switch (this.kind) {
            case 0:
                bi.a(this.callback, this.origin, dialogInterface, which);
                return;
            default:
                bi.b(this.callback, this.origin, dialogInterface, which);
                return;
        }
    }
}
