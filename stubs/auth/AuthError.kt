// Stand-in for the games-services plugin's authentication error enum.
package auth

enum class AuthError { FailedToAuthenticate }
