// Stand-in for the media player's CueGroup.
package text

class CueGroup
