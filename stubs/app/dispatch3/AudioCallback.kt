// Stand-in for the media player's audio sink listener (under the app.dispatch3 package the code names): the
// audio component it reports to.
package app.dispatch3

class AudioCallback(@JvmField val component: Any?)
