// Stand-in for the Moloco SDK's database service (plain).
package com.moloco.sdk.internal.services.proto

class ProtoService
