// Stand-in for the media player library's playlist parser type, under a renamed name.
package loading

interface Parser
