// Stand-in for the Moloco SDK's mediation network enum (obfuscated name).
package com.moloco.sdk

enum class J0_2 { MAX, LEVEL_PLAY }
