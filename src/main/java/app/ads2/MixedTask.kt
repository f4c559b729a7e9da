/*
 * Holds three untyped arguments and a kind, and on invoke casts them to the types the chosen
 * branch needs before forwarding. Kinds 0 to 2 call e_2.a or em.a, and any other kind builds a
 * provider list. An argument of the wrong type for its kind throws ClassCastException only when
 * invoked, not at construction.
 */
package app.ads2


class MixedTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return com.inmobi.media.e_2.a(first as () -> Any?, second as com.inmobi.media.N0_2, third as com.inmobi.media.Vg)
            }
            1 -> {
                return com.inmobi.media.em.a(first as org.xmlpull.v1.XmlPullParser, second as com.inmobi.media.em, third as kotlin.jvm.internal.Ref.IntRef)
            }
            2 -> {
                return com.inmobi.media.em.a(first as org.xmlpull.v1.XmlPullParser, second as com.inmobi.media.em, third as java.util.ArrayList<*>)
            }
            else -> {
                // Each matching enum entry adds one d_2 built from the context and service.a, with
                // 0 for MAX and 1 for LEVEL_PLAY, so the list holds zero, one or two providers in
                // that order.
                val list = java.util.ArrayList<com.moloco.sdk.internal.ilrd.provider.d_2>()
                val adapter = first as com.google.protobuf.Internal.ListAdapter<*, com.moloco.sdk.J0_2>
                val containsMax = adapter.contains(com.moloco.sdk.J0_2.MAX)
                val context = second as android.content.Context
                val service = third as com.moloco.sdk.internal.ilrd.A_2
                if (containsMax) {
                    com.moloco.sdk.internal.MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                    list.add(com.moloco.sdk.internal.ilrd.provider.d_2(context, service.a, 0))
                }
                if (adapter.contains(com.moloco.sdk.J0_2.LEVEL_PLAY)) {
                    com.moloco.sdk.internal.MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                    list.add(com.moloco.sdk.internal.ilrd.provider.d_2(context, service.a, 1))
                }
                return list.toList()
            }
        }
    }
}
