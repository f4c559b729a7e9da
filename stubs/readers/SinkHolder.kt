// Stand-in for media3's caption reader (renamed package): the output tracks samples go to.
package readers

class SinkHolder(val outputs: Array<*>)
