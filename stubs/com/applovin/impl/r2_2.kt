// Stand-in for an AppLovin SDK internal (obfuscated name): a fullscreen ad presenter.
package com.applovin.impl

class r2_2
