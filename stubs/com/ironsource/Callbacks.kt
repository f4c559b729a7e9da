// Stand-in for ironSource SDK internals (obfuscated names) whose deferred callbacks the app posts. Plain.
package com.ironsource

import android.content.Context
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

class g5_2
class oe_2
class ue_2
class we_2
class f3_2
class Ce_2 { companion object { @JvmStatic fun e(p: Ce_2, u: ue_2, c: Context, w: we_2, d: Context) {} } }
class ub_2 { object a { @JvmStatic fun b(p: oe_2, r: LevelPlayInitRequest, c: Context, g: g5_2, l: LevelPlayInitListener) {} } }
class Ca_2 { companion object { @JvmStatic fun b(p: Ca_2?, l: L2?, r: f3_2?, t: Long?) {} } }
