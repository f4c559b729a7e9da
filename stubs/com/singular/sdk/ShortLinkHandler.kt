// Stand-in for the Singular SDK's short-link callback.
package com.singular.sdk

interface ShortLinkHandler {
    fun onSuccess(link: String)

    fun onError(error: String)
}
