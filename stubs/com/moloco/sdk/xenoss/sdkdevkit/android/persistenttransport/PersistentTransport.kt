// Stand-in for the Moloco SDK's persistent transport (plain: nothing is sent).
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

class PersistentTransport

/** The SDK's HTTP client (obfuscated name). */
class c_2
