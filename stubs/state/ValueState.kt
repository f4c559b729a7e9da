// Stand-in for Compose's State holder (renamed): its current value.
package state

class ValueState(@JvmField var value: Any?)
