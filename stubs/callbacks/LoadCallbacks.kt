// Stand-in for an ad SDK's MRAID creative load callbacks (renamed package): the banner one is the ad host.
package callbacks

interface BannerLoadCallback : app.ads.AdHost

interface FullscreenLoadCallback
