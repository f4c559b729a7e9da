// Stand-in for the media player's holder of the player whose metadata listeners read.
package player

import media.MediaMetadata

class PlayerHolder(val player: Player) {
    class Player(val mediaMetadata: MediaMetadata)
}
