/*
 * Hands actions to the platform parallel engine to run on the UI thread and returns a Cancelable.
 * The lambda overloads wrap the lambda in Action, and the deprecated names just forward to
 * doInUiThread.
 */
package ic.parallel.funs

import ic.base.platform.AndroidBasePlatform
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable

@Suppress("FunctionName")
public inline fun doInUiThread(action: Action): Cancelable {
    return AndroidBasePlatform.getParallelEngine().doInUiThread(action)
}

@Suppress("FunctionName")
public inline fun doInUiThread(noinline action: () -> Unit): Cancelable {
    return doInUiThread(Action(action))
}

@Deprecated("Use doInUiThread")
@Suppress("FunctionName")
public inline fun doCallback(noinline action: () -> Unit): Cancelable {
    return doInUiThread(action)
}

@Deprecated("Use doInUiThread")
@Suppress("FunctionName")
public inline fun callback(noinline action: () -> Unit): Cancelable {
    return doInUiThread(action)
}
