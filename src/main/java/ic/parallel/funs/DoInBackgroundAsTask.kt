package ic.parallel.funs

import ic.design.task.Task

/**
 * Runs doInBackground on a new thread; canceling the task stops the thread.
 */
fun doInBackgroundAsTask(doInBackground: () -> Unit): Task =
	ic.design.task.funs.async.doInBackgroundAsTask(doInBackground = doInBackground, callback = {})
