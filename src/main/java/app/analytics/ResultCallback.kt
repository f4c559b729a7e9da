package app.analytics

/** Answers one Dart-side call: the [Result] it is given goes back to Dart through [reply]. */
class ResultCallback(private val reply: (Result<Any?>) -> Unit) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) = reply(result)
}
