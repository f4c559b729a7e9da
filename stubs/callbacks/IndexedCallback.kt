// Stand-in for webview_flutter_android's reply callbacks for Dart-side calls whose answer is unused.
package callbacks

class IndexedCallback(val index: Int) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {}
}
