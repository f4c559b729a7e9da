// Stand-in for a Vungle SDK model.
package com.vungle.ads.internal.model

class i3_2
