/*
 * Classifies the operating system, grouping Linux by distribution family, besides Android and iOS.
 */
package ic.system.ostype

sealed class OsType {

	sealed class Linux: OsType() {

		object DebianBased: Linux()

		object ArchBased: Linux()

		object RedHatBased: Linux()

		object Other: Linux()

	}

	object Android: OsType()

	object Ios: OsType()

}
