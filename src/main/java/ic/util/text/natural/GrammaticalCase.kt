package ic.util.text.natural

/**
 * A when over these two cases needs no else branch.
 */
sealed class GrammaticalCase {

	/**
	 * Именительный падеж
	 */
	object Nominative: GrammaticalCase()

	/**
	 * Родительный падеж
	 */
	object Genitive: GrammaticalCase()

}
