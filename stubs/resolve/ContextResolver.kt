// Stand-in for a renderer helper (renamed) resolving a system service by key from a context.
package resolve

import android.content.Context

object ContextResolver {
    @JvmStatic fun resolve(context: Context, key: String): Any? = context.getSystemService(key)
}
