// Stand-in for the ad SDK's bundled copy of the media player (same API as the app's copy).
package adapters

interface AdPlayerCore : mediaplayer.PlayerCore
