// Stand-in for the ad SDK's media download error (renamed): the cause.
package download

class DownloadError(@JvmField val error: Throwable)
