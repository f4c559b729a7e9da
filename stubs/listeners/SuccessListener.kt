// Stand-in for Play Games' shortcut commit listener: keeps the shortcuts result it is given.
package listeners

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(@JvmField val target: Any?, @JvmField val kind: Int) : OnSuccessListener<Any?> {
    var result: Any? = null
    override fun onSuccess(value: Any?) { result = value }
}
