// Stand-in for Kotlin's Function0 under a renamed package (functions.Supplier).
package functions

interface Supplier<out R> : () -> R
