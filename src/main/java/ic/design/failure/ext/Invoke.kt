/*
 * Lets a SuccessOrFailure be called like a function that runs one of two callbacks.
 */
package ic.design.failure.ext

import ic.design.failure.SuccessOrFailure

operator fun <Success, Failure, Result>
        SuccessOrFailure<Success, Failure>.invoke(
    ifSuccess: (Success) -> Result,
    ifFailure: (Failure) -> Result
): Result {
    // No else branch is needed because the sealed class has only these two subclasses.
    return when (this) {
        is SuccessOrFailure.Success -> ifSuccess(this.success)
        is SuccessOrFailure.Failure -> ifFailure(this.failure)
    }
}
