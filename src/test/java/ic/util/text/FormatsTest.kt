/*
 * Covers text formats: base64 decoding, parsing and validating email addresses and domain names,
 * MIME type lookup by name or by extension, and Url parsing and building with encoded query
 * parameters.
 */
package ic.util.text

import ic.base.throwables.UnableToParseException
import ic.text.Text
import ic.util.domain.isValidDomainName
import ic.util.email.EmailAddress
import ic.util.mimetype.MimeType
import ic.util.text.base64.base64TextToByteArray
import ic.util.text.email.isValidEmail
import ic.util.url.Url
import ic.struct.map.finite.FiniteMap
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

	@Test fun urlsAreParsedAndFormattedWithSortedEncodedParams() {
		val url = Url.parse("https://shop.example/api/find?q=red%20pill&city=Kyiv+Lviv&flag")
		assertEquals("https://shop.example/api/find", url.baseUrlString)
		// Both %20 and + decode to a space, and a key with no = gets an empty value.
		assertEquals("red pill", url.params["q"])
		assertEquals("Kyiv Lviv", url.params["city"])
		assertEquals("", url.params["flag"])
		// Params come out sorted by key, "a" before "b"; & and = are percent-encoded while ~ stays
		// as it is.
		assertEquals(
			"http://api.example:8239/x?a=%26%3D~&b=1",
			Url.fromBaseUrlAndParams("http://api.example:8239/x", FiniteMap("b" to "1", "a" to "&=~")).toString()
		)
		// A pair with two = signs is rejected.
		try { Url.parseParamsOrThrowUnableToParse("a=b=c"); fail() } catch (e: UnableToParseException) {}
		try { Url.parse("no scheme here"); fail() } catch (e: UnableToParseException.Runtime) {}
		// A bad percent escape such as %zz makes parseOrNull give null.
		assertNull(Url.parseOrNull("https://x.example/?bad=%zz"))
	}

	@Test fun malformedAddressesAndNamesAreRejected() {
		assertFalse("a@b@c.example".isValidEmail())
		assertFalse("jo hn@mail.example".isValidEmail())
		// A domain with no dot is rejected, as are a second @, a space in the local part and null.
		assertFalse("john@localhost".isValidEmail())
		assertFalse((null as String?).isValidEmail())
		// An empty local part makes parse throw a RuntimeException that is not
		// UnableToParseException.Runtime.
		try { EmailAddress.parse("@mail.example"); fail() } catch (e: RuntimeException) {
			assertFalse(e is UnableToParseException.Runtime)
		}
		// A hyphen and an empty label between two dots both fail isValidDomainName.
		assertFalse("shop-1.example".isValidDomainName())
		assertFalse("shop..example".isValidDomainName())
		// Extension lookup takes the bare extension without its dot, and name lookup is
		// case-sensitive.
		assertNull(MimeType.byExtensionOrNull(".png"))
		assertNull(MimeType.byNameOrNull("APPLICATION/JSON"))
	}

}
