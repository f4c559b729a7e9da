// Stand-in for the BidMachine SDK's background task interface (renamed package).
package app.ads

interface Task : Runnable
