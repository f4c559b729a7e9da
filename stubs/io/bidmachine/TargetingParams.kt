// Stand-in for the BidMachine SDK's targeting params: the publisher's ids, demographics, keywords, city, zip and
// location.
package io.bidmachine

import android.location.Location

class TargetingParams {
    class Data(@JvmField val city: String?, @JvmField val zip: String?, @JvmField val deviceLocation: Location?) {
        @JvmField var userId: String? = null
        @JvmField var externalUserIdList: List<ExternalUserId>? = null
        @JvmField var birthdayYear: Int? = null
        @JvmField var gender: app.util.Gender? = null
        @JvmField var keywords: Array<String>? = null
    }

    class ExternalUserId(@JvmField val sourceId: String, @JvmField val value: String)
}
