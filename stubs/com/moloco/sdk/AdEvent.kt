// Stand-in for the Moloco SDK's ad event record.
package com.moloco.sdk

class AdEvent(val name: String)
