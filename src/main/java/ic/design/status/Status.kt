/*
 * A status is either InProgress or Finished, and Finished splits into Success carrying data or
 * Failed carrying a failure; covariant parameters set to Nothing let each case fit any Status.
 */
package ic.design.status

sealed interface Status<out Success, out Failure> {

    sealed interface Finished<out Success, out Failure> : Status<Success, Failure>

    data class Success<out Success>(val data: Success) : Finished<Success, Nothing>

    data class Failed<out Failure>(val failure: Failure) : Finished<Nothing, Failure>

    data object InProgress : Status<Nothing, Nothing>

}
