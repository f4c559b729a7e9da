// Stand-in for the Mintegral SDK's download database record and its lookup callback.
package com.mbridge.msdk.config.component.load.downloader.database

class b_2

class c_2 {
    interface a_2 {
        fun a(record: b_2?)
    }
}
