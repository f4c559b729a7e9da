// Stand-in for the ad SDK's player controls presenter and the binder it is bound with.
package app.controls

class ControlsPresenter(@JvmField val options: Any?)

class ControlsBinder(@JvmField val presenter: ControlsPresenter, @JvmField val options: Any?)
