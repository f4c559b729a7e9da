// Stand-in for an ironSource SDK internal (renamed package): a task waiting to run.
package work

class PendingTask
