/*
 * Lists the metric and imperial distance systems, with byte ids 1 and 2 for storage and lookup.
 */
package ic.util.text.distance

sealed class DistanceUnitSystem {

	abstract val id : Byte


	object Metric : DistanceUnitSystem() {

		override val id : Byte get() = 1

	}


	object Imperial : DistanceUnitSystem() {

		override val id : Byte get() = 2

	}


	companion object {

		val distanceUnitSystems get() = listOf(Metric, Imperial)


		/**
		 * Throws NullPointerException for any id other than 1 or 2.
		 */
		fun byId (id: Byte) = distanceUnitSystems.find { it.id == id }!!

	}

}
