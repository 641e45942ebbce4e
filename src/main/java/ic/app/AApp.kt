/*
 * Base app lifecycle: run() passes appArgs to the subclass's implRun once. Stopping and waiting go
 * to hooks that do nothing by default, and thisTier exposes the overridable tier internally.
 */
package ic.app

import ic.app.tier.Tier
import ic.base.annotations.CallOnce
import ic.base.annotations.CalledOnce
import ic.ifaces.stoppable.Stoppable

abstract class AApp : Stoppable {


    internal val thisTier: Tier? get() = tier


    protected open val tier: Tier? get() = null


    @CallOnce
    fun run() { implRun(appArgs) }

    @CalledOnce
    protected abstract fun implRun(args: String)


    protected open fun implStopNonBlocking() {}

    protected open fun implWaitFor() {}


    override fun stopNonBlockingOrThrowNotNeeded() =
        implStopNonBlocking()

    override fun waitFor() =
        implWaitFor()

}
