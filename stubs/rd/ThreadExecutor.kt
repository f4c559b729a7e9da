// Stand-in for the BidMachine SDK's background executor (obfuscated package): one worker thread.
package rd

import java.util.concurrent.ExecutorService

interface ExecutorService2

class ThreadExecutor(@JvmField val executor: ExecutorService) : ExecutorService2
