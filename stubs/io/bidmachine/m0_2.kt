// Stand-in for the BidMachine SDK's vendor-id (IFV) loader (obfuscated m0_2): a once-only start guard (a) and the
// vendor id once loaded (b).
package io.bidmachine

import java.util.concurrent.atomic.AtomicBoolean

class m0_2 {
    @JvmField val a = AtomicBoolean()
    @JvmField var b: String? = null
}
