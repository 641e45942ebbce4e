/*
 * Marks input/output failures, and IO_FAILURE exposes the single shared IoFailureImpl object.
 */
package ic.ifaces.failure

interface IoFailure: Failure {

	companion object {

		val IO_FAILURE = IoFailureImpl
	}

	object IoFailureImpl: IoFailure
}
