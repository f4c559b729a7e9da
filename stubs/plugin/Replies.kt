// Stand-in names for the Flutter method-call result (the engine stand-in's ChannelResult) and the app's Task failure
// forwarder (app.play.TaskCallback), as the app's channel handler reaches them.
package plugin

typealias ReplyHandler = messaging.ChannelResult
typealias FailureForwarder = app.play.TaskCallback
