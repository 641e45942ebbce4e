package ic.ifaces.stoppable

/**
 * A Stoppable whose stop is done once stopNonBlocking returns, so waitFor has nothing to wait for.
 */
fun Stoppable(stopNonBlocking: () -> Unit): Stoppable = object : Stoppable {

	override fun stopNonBlockingOrThrowNotNeeded() = stopNonBlocking()

	override fun waitFor() {}

}
