// Stand-in for the ad SDK's ad notice payload (renamed).
package render

class AdNotice
