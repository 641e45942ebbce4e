/*
 * Tests one argument for a boolean, and False and True are constant predicates that ignore the
 * argument.
 */
package ic.ifaces.condition

interface Condition1<Arg> {

	fun getBooleanValue (arg: Arg) : Boolean

	class False<Arg> : Condition1<Arg> {

		override fun getBooleanValue (arg: Arg) : Boolean {
			return false
		}
	}

	class True<Arg> : Condition1<Arg> {

		override fun getBooleanValue (arg: Arg) : Boolean {
			return true
		}
	}
}
