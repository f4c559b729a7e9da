// Stand-in for a BidMachine analytics internal type.
package io.bidmachine.analytics.internal.h

class a_2
