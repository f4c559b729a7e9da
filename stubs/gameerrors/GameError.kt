// Stand-in for the games-services plugin's error enum.
package gameerrors

enum class GameError { FailedToAuthenticate }
