// Stand-in for Firebase Performance's start-up provider: hands the app's context to the session
// manager when the app starts.
package com.google.firebase.perf.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.firebase.perf.session.SessionManager

class FirebasePerfProvider : ContentProvider() {
    /**
     * Firebase's own onCreate also starts the app-start trace; this stub only passes the
     * application context on.
     */
    override fun onCreate(): Boolean {
        SessionManager.getInstance().setApplicationContext(context!!.applicationContext)
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
