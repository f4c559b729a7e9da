// Stand-in for a Vungle SDK model class (plain).
package com.vungle.ads.internal.model

class b_2
