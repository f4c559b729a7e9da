// Stand-in for the dependency-injection library's instance holder (another name).
package app.state

class AppHolder(@JvmField val value: Any?)
