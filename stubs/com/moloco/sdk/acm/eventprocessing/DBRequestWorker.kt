// Stand-in for the Moloco SDK's metrics upload worker (plain: its body uploads to the SDK's server).
package com.moloco.sdk.acm.eventprocessing

class DBRequestWorker
