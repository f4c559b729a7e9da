// Stand-in for the BidMachine SDK's bundled loudness controller (obfuscated io.bidmachine.r0_2).
package io.bidmachine

class r0_2
