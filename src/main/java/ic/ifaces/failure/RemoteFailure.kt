package ic.ifaces.failure

/**
 * A marker subtype of Failure with no members, told apart only by type checks.
 */
interface RemoteFailure : Failure
