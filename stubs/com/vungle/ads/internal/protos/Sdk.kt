// Stand-in for the Vungle SDK's error reason proto.
package com.vungle.ads.internal.protos

class Sdk { class SDKError { class Reason } }
