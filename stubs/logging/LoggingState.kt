// Stand-in for the Moloco SDK's logging state.
package logging

class LoggingState {
    var internalLoggingEnabled = false
}
