package ic.service.impl

/**
 * Errors of the service state machines.
 */
internal fun throwNotReusable(): Nothing = throw RuntimeException("Service is not reusable")

internal fun throwCantWait(): Nothing = throw RuntimeException("Can't wait for a service that is to start again")

internal fun throwWaitingForStart(): Nothing = throw RuntimeException("Service is starting blocking")

internal fun throwWaitingForStop(): Nothing = throw RuntimeException("Threads are waiting for the service to stop")

internal fun throwWrongStateRuntime(state: Any): Nothing = throw RuntimeException("state: $state")

internal fun throwWrongStateError(state: Any): Nothing = throw Error("state: $state")


/**
 * Read after a when over a sealed state, to make it an expression that must cover every state.
 */
internal inline val Unit.ignoreWhenBranchContainsOnlyStatements get() = Unit
