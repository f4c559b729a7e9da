// Stand-in for the BidMachine rendering SDK's task mapper (renamed package): one render task per proto task.
package tasks

import io.bidmachine.protobuf.rendering.Rendering

fun List<Rendering.Phase.Event.Task>.toTasks(): List<render.Task> = map { render.Task(it) }
