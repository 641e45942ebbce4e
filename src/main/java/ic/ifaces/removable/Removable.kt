/*
 * Removal built on removeOrThrowNotExists: remove turns a missing target into a RuntimeException,
 * while removeIfExists ignores it.
 */
package ic.ifaces.removable

import ic.base.throwables.NotExistsException

interface Removable {

	fun remove () {

		try {

			removeOrThrowNotExists()

		}


		catch (error: NotExistsException) {

			throw RuntimeException()

		}

	}

	fun removeIfExists () {

		try {

			removeOrThrowNotExists()

		}


		catch (_: NotExistsException) { }

	}


	@Throws(NotExistsException::class)
	fun removeOrThrowNotExists ()
}
