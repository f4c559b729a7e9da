/*
 * Defers an em.a call over a parser, a handler and two ObjectRefs. The public constructor chosen
 * fixes kind, and with it whether handler or ref is passed second.
 */
package app.ads2

import com.inmobi.media.em
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

// The constructor used decides the argument order passed on to em.a.
class XmlMergeTask private constructor(val kind: Int, val parser: XmlPullParser, val handler: em, val ref: Ref.ObjectRef<*>, val secondRef: Ref.ObjectRef<*>) : () -> Any? {
    constructor(parser: XmlPullParser, handler: em, ref: Ref.ObjectRef<*>, secondRef: Ref.ObjectRef<*>) : this(0, parser, handler, ref, secondRef)
    /**
     * Both constructors take the same types, so only their parameter order tells them apart and
     * picks kind 1.
     */
    constructor(parser: XmlPullParser, ref: Ref.ObjectRef<*>, handler: em, secondRef: Ref.ObjectRef<*>) : this(1, parser, handler, ref, secondRef)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return em.a(parser, handler, ref, secondRef)
            else -> return em.a(parser, ref, handler, secondRef)
        }
    }
}
