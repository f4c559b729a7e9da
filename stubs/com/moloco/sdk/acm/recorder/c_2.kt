// Stand-in for the Moloco SDK's metrics recorder.
package com.moloco.sdk.acm.recorder

class c_2
