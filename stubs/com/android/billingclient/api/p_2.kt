// Stand-in for Play Billing's billing logger interface (obfuscated name).
package com.android.billingclient.api

interface p_2
