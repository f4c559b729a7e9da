// Stand-in for the Moloco SDK's error reporter (plain).
package com.moloco.sdk.internal.error

class ErrorReporter
