// Stand-in for the games-services plugin's method-channel result (the engine stand-in's result).
package gameschannel

typealias GamesResult = messaging.ChannelResult
