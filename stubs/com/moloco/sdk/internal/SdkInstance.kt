// Stand-in for the Moloco SDK's running instance held by ServiceLocator.sdkInstance.
package com.moloco.sdk.internal

class SdkInstance
