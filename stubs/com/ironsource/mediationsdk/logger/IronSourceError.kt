// Stand-in for ironSource's error value (plain).
package com.ironsource.mediationsdk.logger

class IronSourceError(@JvmField val errorCode: Int, @JvmField val errorMessage: String?)
