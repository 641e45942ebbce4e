package ic.base.reflect

import ic.struct.map.finite.FiniteMap

/**
 * The static fields the class declares, by name.
 */
internal fun getStaticFields(javaClass: Class<*>): FiniteMap<String, StaticField> = StaticFields(javaClass)
