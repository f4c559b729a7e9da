// The firebase_messaging main-thread step (17: hand the message to the background executor) is
// dispatch.TaskRunnable under another name.
package handlers

typealias MainThreadTask = dispatch.TaskRunnable
