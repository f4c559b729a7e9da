// Stand-in for androidx activity-result launcher pieces (renamed): a factory taking a scope and an input.
package factory

class FactoryKey

class FactoryScope

class ScopedFactory(@JvmField val factory: (FactoryScope, Any?) -> Any?)
