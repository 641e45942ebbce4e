/*
 * Checks the phone number helpers: normalizePhoneNumber turns local input into a plus, the country
 * code and digits, addSpacesToPhoneNumber groups them as +380 50 123 45 67, and isValidPhoneNumber
 * accepts a plus and twelve digits.
 */
package ic.util.text

import ic.util.text.phonenumber.addSpacesToPhoneNumber
import ic.util.text.phonenumber.formatPhoneNumberWithSpaces
import ic.util.text.phonenumber.isValidPhoneNumber
import ic.util.text.phonenumber.normalizePhoneNumber
import ic.util.text.phonenumber.removeSpacesFromPhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoneNumberTest {

	@Test fun phoneNumbersAreNormalizedSpacedAndValidated() {
		// The local number's leading 0 is replaced by the country code, giving +380 and the
		// remaining nine digits.
		val number = normalizePhoneNumber("050-123-45-67", countryCode = "380")
		assertEquals("+380501234567", number)
		assertEquals("+380 50 123 45 67", addSpacesToPhoneNumber(number))
		assertEquals("+380501234567", removeSpacesFromPhoneNumber("+380 (50) 123-45-67"))
		assertTrue(number.isValidPhoneNumber)
	}

	@Test fun editsPastTheLimitKeepTheOldValue() {
		// A partial "38" is filled out to the country code prefix "+380".
		assertEquals("+380", normalizePhoneNumber("38", countryCode = "380"))
		assertEquals("+38050123456", normalizePhoneNumber("+38050123456", countryCode = "380"))
		// Thirteen digits go past the limit, so the given old value is returned unchanged.
		assertEquals("old", normalizePhoneNumber("+3805012345678", "old", "380"))
		assertEquals("old", formatPhoneNumberWithSpaces("+3805012345678", "old"))
		// A partial number gets spaces only as far as its digits reach.
		assertEquals("+380 50 1", formatPhoneNumberWithSpaces("380501"))
		// The country code may also be passed with its plus.
		assertEquals("+380501234567", normalizePhoneNumber("0501234567", "+380"))
	}

	@Test fun onlyAPlusAndTwelveDigitsAreValid() {
		assertFalse("380501234567".isValidPhoneNumber)
		assertFalse("+38050123456".isValidPhoneNumber)
		assertFalse("+38050123456a".isValidPhoneNumber)
		assertFalse((null as String?).isValidPhoneNumber)
		// Spaces, dashes and tabs are ignored when validating.
		assertTrue("+380 50-123\t45 67".isValidPhoneNumber)
	}

}
