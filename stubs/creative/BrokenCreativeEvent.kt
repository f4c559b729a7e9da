// Stand-in for an ad SDK's broken-creative detection event.
package creative

class BrokenCreativeEvent(val reason: String)
