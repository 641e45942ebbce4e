package ic.util.text

import ic.base.throwables.UnableToParseException
import ic.text.Text
import ic.util.domain.isValidDomainName
import ic.util.email.EmailAddress
import ic.util.mimetype.MimeType
import ic.util.text.base64.base64TextToByteArray
import ic.util.text.email.isValidEmail
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class FormatsTest {

	@Test fun base64EmailDomainAndMimeTypesAreRead() {
		assertArrayEquals("user:pass".toByteArray(), base64TextToByteArray(Text("dXNlcjpwYXNz")))
		val email = EmailAddress.parseOrThrowUnableToParse("john.doe_1@mail.example")
		assertEquals("mail.example", email.domain)
		assertEquals("john.doe_1@mail.example", email.toString())
		assertTrue("shop.example".isValidDomainName())
		assertSame(MimeType.Json, MimeType.byNameOrNull("application/json"))
		assertSame(MimeType.PNG, MimeType.byExtensionOrNull("png"))
	}

	@Test fun malformedAddressesAndNamesAreRejected() {
		assertFalse("a@b@c.example".isValidEmail())
		assertFalse("jo hn@mail.example".isValidEmail())
		assertFalse("john@localhost".isValidEmail())
		assertFalse((null as String?).isValidEmail())
		try { EmailAddress.parse("@mail.example"); fail() } catch (e: RuntimeException) {
			assertFalse(e is UnableToParseException.Runtime)
		}
		assertFalse("shop-1.example".isValidDomainName())
		assertFalse("shop..example".isValidDomainName())
		assertNull(MimeType.byExtensionOrNull(".png"))
		assertNull(MimeType.byNameOrNull("APPLICATION/JSON"))
	}

}
