// Stand-in for Firebase's delegating scheduled future: the task it completes.
package scheduling

class TaskHolder(@JvmField val task: Any)
