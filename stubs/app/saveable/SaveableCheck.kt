// Stand-in for Compose's canBeSavedToBundle: values a Bundle can hold.
package app.saveable

import android.os.Binder
import android.os.Parcelable
import java.io.Serializable

object SaveableCheck {
    @JvmStatic
    fun canBeSaved(value: Any): Boolean = value is Parcelable || value is Serializable || value is CharSequence ||
        value is Binder || value is android.util.Size || value is android.util.SizeF || value is Array<*> && value.all { it == null || canBeSaved(it) }
}
