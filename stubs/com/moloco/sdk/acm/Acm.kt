// Stand-in for the Moloco SDK's metrics lock.
package com.moloco.sdk.acm

class AcmLock
