/*
 * Defers a call on parser, handler and ref: kind 0 calls em.a, and any other kind calls em.b.
 */
package app.ads2

import com.inmobi.media.em
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseTask(val parser: XmlPullParser, val handler: em, val ref: Ref.ObjectRef<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return em.a(parser, handler, ref)
            else -> return em.b(parser, handler, ref)
        }
    }
}
