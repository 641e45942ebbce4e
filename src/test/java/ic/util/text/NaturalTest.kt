package ic.util.text

import ic.util.text.natural.Plurality
import org.junit.Assert.assertEquals
import org.junit.Test

class NaturalTest {

	@Test fun pluralityFollowsTheLastDigitsOfTheCount() {
		assertEquals(
			listOf(Plurality.One, Plurality.Few, Plurality.Many, Plurality.Many, Plurality.One, Plurality.Few, Plurality.Many),
			listOf(1, 3, 5, 12, 21, -22, 111).map { Plurality.of(it) }
		)
	}

}
