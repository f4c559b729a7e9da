// Stand-in for an InMobi SDK internal (renamed package): receives a task's result.
package handlers

interface ResultHandler
