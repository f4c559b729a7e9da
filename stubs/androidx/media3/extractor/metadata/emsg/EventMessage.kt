// Stand-in for media3's EventMessage: scheme, value, duration, id and message data.
package androidx.media3.extractor.metadata.emsg

class EventMessage(@JvmField val b: String, @JvmField val c: String?, @JvmField val d: Long, @JvmField val e: Long, @JvmField val f: ByteArray)
