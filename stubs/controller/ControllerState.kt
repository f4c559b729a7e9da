// Stand-in for a library controller's state (renamed): its owner.
package controller

class ControllerState(@JvmField val owner: Any?)
