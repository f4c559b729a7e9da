// Stand-in for kotlinx.coroutines' job node list entry (renamed).
package coroutine

class JobEntry
