// Stand-in for the shaded protobuf MessageOrBuilder interface.
package com.explorestack.protobuf

interface MessageOrBuilder
