// Stand-in for the Moloco SDK's service types: data store, service store and service data.
package com.moloco.sdk.internal.services

import android.content.Context

interface DataStoreService

interface ServiceStore

interface ServiceData

// Stand-in for Moloco SDK services: the app lifecycle tracker and the device info service holding a Context.

class u_2

class v_2(@JvmField val a: Context)

/** The SDK's init service, the app info (a: its bundle name) and the init initializer. */
class F_2

class w_2(@JvmField val a: String)
