// Stand-in for the media player library's playlist parser and its factory, under renamed names.
package parsers

import loading.Parser

class PrimaryPlaylist

class PreviousPlaylist

class PlaylistParser(val playlist: PrimaryPlaylist?, val previous: PreviousPlaylist?) : Parser

interface PlaylistParserFactory {
    fun buildTransformer(m: PrimaryPlaylist?, j: PreviousPlaylist?): Parser

    fun buildDefaultTransformer(): Parser
}
