// Stand-in for the Vungle SDK's log entry.
package com.vungle.ads.internal.util

class s_2
