// Stand-in for the BidMachine SDK's VAST request (obfuscated Ka.j_2).
package Ka

class j_2
