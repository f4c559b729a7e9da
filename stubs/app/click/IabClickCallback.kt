// Stand-in for BidMachine's IAB click callback under another renamed name.
package app.click

typealias IabClickCallback = iab.IabClickCallback
