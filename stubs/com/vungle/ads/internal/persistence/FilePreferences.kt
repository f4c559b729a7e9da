// Stand-in for Vungle's file-backed preferences internals (plain).
package com.vungle.ads.internal.persistence

class FilePreferences { companion object { @JvmStatic fun a(p: FilePreferences?, values: HashMap<String, Any?>?) {} } }
