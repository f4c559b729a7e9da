// Stand-in for the BidMachine SDK's targeting params: the publisher's city, zip and location.
package io.bidmachine

import android.location.Location

class TargetingParams {
    class Data(@JvmField val city: String?, @JvmField val zip: String?, @JvmField val deviceLocation: Location?)
}
