// Stand-in for webview_flutter_android's pigeon proxy-API classes: instance manager, registrar,
// API holders, the FlutterError and SslErrorType.
package pigeon

class FlutterError(val code: String, val errorMessage: String? = null, val details: Any? = null) : Throwable(errorMessage)

interface Api {
    fun add(identifier: Long, instance: Any)
}

class Registrar(val instanceManager: Any)

class ApiHolder(val registrar: Registrar)

class ClientHolder(val registrar: Registrar)

class WebViewClientApi(val registrar: Registrar)

class IdentifierHolder(val identifier: Long)

class Callback(val holder: ApiHolder)

class Callback2(val name: String, val api: WebViewClientApi)

enum class SslErrorType { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }
