// Stand-in for Unity LevelPlay's init request and listener.
package com.unity3d.mediation

class LevelPlayInitRequest
interface LevelPlayInitListener
