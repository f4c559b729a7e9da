// Stand-in for webview_flutter_android's pigeon proxy-API classes: instance manager, registrar and
// its codec, API holders, the proxied callback classes, FlutterError and SslErrorType.
package pigeon

import messaging.BinaryMessenger
import messaging.MessageCodec
import messaging.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.IdentityHashMap

class FlutterError(val code: String, val errorMessage: String? = null, val details: Any? = null) : Throwable(errorMessage)

interface Api {
    fun add(identifier: Long, instance: Any)
}

/** Instances shared with Dart, by identifier. */
class InstanceManager : Api {
    private val instances = HashMap<Long, Any>()
    private val identifiers = IdentityHashMap<Any, Long>()
    private var next = 65536L

    override fun add(identifier: Long, instance: Any) = synchronized(this) {
        require(identifier !in instances) { "Identifier has already been added: $identifier" }
        instances[identifier] = instance
        identifiers[instance] = identifier
    }

    /** The instance's identifier; an instance Dart has not seen yet is added under a new one. */
    fun getIdentifier(instance: Any): Long = synchronized(this) { identifiers[instance] ?: next++.also { add(it, instance) } }

    fun getInstance(identifier: Long): Any? = synchronized(this) { instances[identifier] }
}

/** The proxy-API codec: SslErrorType as its ordinal, any other non-standard object as its identifier. */
class ProxyApiCodec(private val instanceManager: InstanceManager) : StandardMessageCodec() {
    override fun writeValue(out: ByteArrayOutputStream, value: Any?) = when (value) {
        null, is Boolean, is Number, is String, is ByteArray, is List<*>, is Map<*, *> -> super.writeValue(out, value)
        is SslErrorType -> out.write(129).also { super.writeValue(out, value.ordinal) }
        else -> out.write(128).also { super.writeValue(out, instanceManager.getIdentifier(value)) }
    }

    override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? = when (type) {
        128 -> instanceManager.getInstance((readValue(buffer) as Number).toLong())
        129 -> SslErrorType.values()[readValue(buffer) as Int]
        else -> super.readValueOfType(type, buffer)
    }
}

class Registrar(val messenger: BinaryMessenger, val instanceManager: Any = InstanceManager()) {
    private val codec = ProxyApiCodec(instanceManager as InstanceManager)

    fun getCodec(): MessageCodec = codec

    fun codec(): MessageCodec = codec

    val binaryMessenger get() = messenger
}

class ApiHolder(val registrar: Registrar)

class ClientHolder(val registrar: Registrar)

class WebViewClientApi(val registrar: Registrar) {
    val pigeonApi get() = registrar
}

class IdentifierHolder(val identifier: Long)

/** A download listener whose events go to Dart through [holder]. */
class Callback(val holder: ApiHolder)

/** A JavaScript channel named [name]. */
class Callback2(val name: String, val api: WebViewClientApi)

enum class SslErrorType { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }
