// Stand-in for the in-app review plugin's method-channel result (the engine stand-in's result).
package reviewchannel

typealias ReviewResult = messaging.MethodChannelReply
