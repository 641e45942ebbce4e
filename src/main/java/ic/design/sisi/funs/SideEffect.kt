/*
 * Wraps a plain lambda as an Action.SideEffect whose run calls that lambda.
 */
package ic.design.sisi.funs

import ic.design.sisi.Action
import ic.parallel.annotations.UiThread

fun sideEffect(@UiThread run: () -> Unit) = object : Action.SideEffect {

    @UiThread override fun run() = run()

}
