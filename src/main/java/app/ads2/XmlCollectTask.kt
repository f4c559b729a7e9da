package app.ads2

import com.inmobi.media.em
import java.io.Serializable
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.y_2
import org.xmlpull.v1.XmlPullParser
import functions.Supplier

// The constructor used decides what "other" and "state" hold and how em.a is called.
class XmlCollectTask private constructor(val kind: Int, val parser: XmlPullParser, val handler: em, val list: java.util.ArrayList<*>, val other: Serializable, val state: Serializable) : Supplier {
    /**
     * Here state holds the D_2 and other the second list; invoke casts them back and passes both
     * lists.
     */
    constructor(parser: XmlPullParser, handler: em, list: java.util.ArrayList<*>, state: D_2, other: java.util.ArrayList<*>) : this(0, parser, handler, list, other, state)
    /**
     * Here other and state hold y_2 values, and list goes last in the em.a call.
     */
    constructor(parser: XmlPullParser, handler: em, other: y_2, state: y_2, list: java.util.ArrayList<*>) : this(1, parser, handler, list, other, state)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return em.a(parser, handler, list, state as D_2, other as java.util.ArrayList<*>)
            else -> return em.a(parser, handler, other as y_2, state as y_2, list)
        }
    }
}
