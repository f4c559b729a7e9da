// Stand-in for the OM SDK's partner.
package com.iab.omid.library.appodeal.adsession

class Partner private constructor(val name: String, val version: String) {
    companion object { @JvmStatic fun createPartner(name: String, version: String) = Partner(name, version) }
}
