/*
 * Negates a Boolean-returning function lazily, calling it again on each invoke.
 */
package ic.base.kfunctions

operator fun (Function0<Boolean>).not () : Function0<Boolean> {

	return { !this.invoke() }

}
