package app.ads2

import com.inmobi.media.em
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

// The constructor used decides what "other" and "state" hold and how em.a is called.
class XmlCollectTask private constructor(val kind: Int, val parser: XmlPullParser, val handler: em, val list: java.util.ArrayList<*>, val other: Serializable, val state: Serializable) : () -> Any? {
    /**
     * Here state holds the ObjectRef and other the second list; invoke casts them back and passes both
     * lists.
     */
    constructor(parser: XmlPullParser, handler: em, list: java.util.ArrayList<*>, state: Ref.ObjectRef<*>, other: java.util.ArrayList<*>) : this(0, parser, handler, list, other, state)
    /**
     * Here other and state hold ObjectRef values, and list goes last in the em.a call.
     */
    constructor(parser: XmlPullParser, handler: em, other: Ref.ObjectRef<*>, state: Ref.ObjectRef<*>, list: java.util.ArrayList<*>) : this(1, parser, handler, list, other, state)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return em.a(parser, handler, list, state as Ref.ObjectRef<*>, other as java.util.ArrayList<*>)
            else -> return em.a(parser, handler, other as Ref.ObjectRef<*>, state as Ref.ObjectRef<*>, list)
        }
    }
}
