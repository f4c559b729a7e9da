// Stand-in for an AppLovin SDK internal (obfuscated name): an ad response.
package com.applovin.impl

class m5_2
