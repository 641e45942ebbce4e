/*
 * Holds either one success value or one failure value; the sealed parent allows exhaustive checks.
 */
package ic.design.failure

sealed class SuccessOrFailure<out Success, out Failure> {
    data class Failure<out Failure>(val failure: Failure) :
        SuccessOrFailure<Nothing, Failure>()

    data class Success<out Success>(val success: Success) :
        SuccessOrFailure<Success, Nothing>()
}
