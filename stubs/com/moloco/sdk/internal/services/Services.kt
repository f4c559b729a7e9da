// Stand-in for Moloco SDK services: the app lifecycle tracker and the device info service holding a Context.
package com.moloco.sdk.internal.services

import android.content.Context

class u_2

class v_2(@JvmField val a: Context)
