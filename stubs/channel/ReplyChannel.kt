// Stand-in for the Flutter engine's BasicMessageChannel under another name: the same class as
// pigeonchannel.BasicChannel.
package channel

typealias ReplyChannel = pigeonchannel.BasicChannel
