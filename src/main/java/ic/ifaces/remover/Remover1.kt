/*
 * Removal of a given argument built on removeOrThrowNotExists: remove turns a missing item into a
 * RuntimeException, while removeIfExists ignores it.
 */
package ic.ifaces.remover

import ic.base.throwables.NotExistsException

interface Remover1<in Arg> {

	fun remove (item: Arg) {

		try {

			removeOrThrowNotExists(item)

		}


		catch (error: NotExistsException) {

			throw RuntimeException()

		}

	}

	fun removeIfExists (item: Arg) {

		try {

			removeOrThrowNotExists(item)

		}


		catch (_: NotExistsException) { }

	}


	@Throws(NotExistsException::class)
	fun removeOrThrowNotExists (arg: Arg)
}
