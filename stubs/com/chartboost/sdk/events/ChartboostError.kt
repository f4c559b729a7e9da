// Stand-in for Chartboost's error event.
package com.chartboost.sdk.events

class ChartboostError
