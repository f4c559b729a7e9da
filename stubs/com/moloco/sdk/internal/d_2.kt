// Stand-in for an obfuscated Moloco SDK marker interface (com.moloco.sdk.internal.d_2).
package com.moloco.sdk.internal

interface d_2
