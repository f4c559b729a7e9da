// Stand-in for Firebase Installations: the installation id and auth token tasks.
package ids

import com.google.android.gms.tasks.Task

interface InstallationIdProvider {
    fun getId(): Task<String>
    fun getToken(): Task<Any?>
}
