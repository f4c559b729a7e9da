// Stand-in for androidx.activity's back-press callback (obfuscated x_2); e() handles the back press.
package androidx.activity

open class x_2 {
    open fun e() {}
}
