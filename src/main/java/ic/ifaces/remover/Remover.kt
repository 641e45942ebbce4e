/*
 * Removal built on removeOrThrowNotExists: remove turns a missing target into a RuntimeException,
 * while removeIfExists ignores it.
 */
package ic.ifaces.remover

import ic.base.throwables.NotExistsException

interface Remover {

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
