package ic.design.task.failure.progress.ext

/**
 * Where a job that is waited for stands.
 */
sealed class TaskStatus<out Output, out Failure> {

	object InProgress : TaskStatus<Nothing, Nothing>()

	class Success<out Output, out Failure>(val output: Output) : TaskStatus<Output, Failure>()

	class Failure<out Output, out Failure>(val failure: Failure) : TaskStatus<Output, Failure>()

}
