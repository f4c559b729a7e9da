// Stands in for the Kotlin runtime's no-argument function type (Function0) under its renamed package.
package functions

interface Supplier<out R> : () -> R
