// Stand-in for a Compose value holder (shape) passed to composables.
package core

class ValueHolder(val value: Any?)
