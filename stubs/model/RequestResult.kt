// Stand-in for the BidMachine SDK's request result (renamed package).
package model

class RequestResult
