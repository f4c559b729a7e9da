package app.bridge1

/** The outcome of a Dart-side call, as CallbackAdapter kind 1 hands it on. */
class CallResult(val result: Result<Any?>)
