// Stand-in for androidx.startup's provider: at app start it runs the library initializers the app bundles
// (profileinstaller's). It serves no data.
package androidx.startup

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

class InitializationProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        androidx.profileinstaller.ProfileInstallerInitializer().create(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
