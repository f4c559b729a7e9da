// Stand-in for Chartboost's start callback.
package com.chartboost.sdk.callbacks

interface StartCallback
