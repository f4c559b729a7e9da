// Stand-in for Play services' AppSetIdInfo.
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)
