// Stand-in for the ad mediation SDK's ad format enum.
package notifications

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED }
