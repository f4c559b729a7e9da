// Stand-in for the Moloco SDK's metrics (ACM) init config (obfuscated name): the upload URL (b) and request headers (d).
package com.moloco.sdk.acm

class n_2(@JvmField val b: String, @JvmField val d: Any?)
