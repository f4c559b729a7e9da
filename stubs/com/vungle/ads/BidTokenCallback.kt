// Stand-in for the Vungle SDK's bid token callback (plain).
package com.vungle.ads

interface BidTokenCallback
