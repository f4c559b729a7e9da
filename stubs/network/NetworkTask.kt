// Stand-in for an SDK's network task (plain).
package network

class NetworkTask { var completed = false; fun complete(result: Any?) { completed = true } }
