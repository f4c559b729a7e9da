// Stand-in for the Moloco SDK's metric recorder and counter.
package com.moloco.sdk.acm.recorder

class MetricRecorder

class MetricCounter

interface RecorderDelegate
