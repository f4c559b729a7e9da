// Stand-in for the dependency-injection library's module holding a provided service.
package module

class ComponentModule(@JvmField val service: Any?)
