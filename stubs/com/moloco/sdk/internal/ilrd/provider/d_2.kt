// Stand-in for the Moloco SDK's ILRD provider (obfuscated name): kind 0 AppLovin, 1 IronSource.
package com.moloco.sdk.internal.ilrd.provider

import android.content.Context

class d_2(val context: Context, val sink: Any?, val kind: Int)
