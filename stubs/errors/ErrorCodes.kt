// Stand-in for Digital Turbine's error categories and codes.
package errors

enum class ErrorCategory { ONE_DT_GENERAL_ERROR }

enum class ErrorCode { IGNITE_SERVICE_UNAVAILABLE }
