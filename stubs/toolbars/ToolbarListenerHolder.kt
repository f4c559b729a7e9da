// Stand-in for appcompat's Toolbar menu-item click forwarder: the toolbar that owns it.
package toolbars

class ToolbarListenerHolder(@JvmField val owner: Any?)
