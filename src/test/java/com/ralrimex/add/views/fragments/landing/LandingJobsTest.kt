/*
 * Drives the sign-in flow from SplashActivity under Robolectric against a stub server: the masked
 * phone field, the SMS code screen, auto sign-in of a saved user, sign-up and the lost-number
 * link. Typing goes one character at a time with the main looper idled after each, so the fields'
 * watchers react as they would to a keyboard. waitFor polls with real sleeps, because the server
 * answers on background threads and their results are posted back to the main looper. Success is
 * read from MainActivity being the next started activity, and from what SharedPrefs and the user's
 * Realm then hold.
 */
package com.ralrimex.add.views.fragments.landing

import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.models.SubCatalogue
import com.ralrimex.add.models.User
import com.ralrimex.add.utils.SharedPrefs
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.SplashActivity
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Sign-in by phone, the SMS code, auto sign-in, sign-up and the lost-number link, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class LandingJobsTest {

    // What the test started ends before the next test starts
    @After fun settle() = MainStart.settle()

    /**
     * The user id as digits. The server's SMS codes are looked up by it, and the Realm file
     * checked later is named after it.
     */
    private val phone = "380501234567"
    /**
     * The same number as the mask shows it once nine digits follow the fixed +38 (0 prefix.
     */
    private val typedPhone = "+38 (050) 123 45 67"

    /**
     * The server is reset before each test, so state left by an earlier test does not carry over.
     */
    @Before fun freshServer() = StubServer.reset()

    private val prefs: SharedPrefs
        get() = (RuntimeEnvironment.getApplication() as PharmacyApp).component.sharedPreferences()

    /**
     * setup() takes the activity to resumed, and the idle after it runs what the start posted, so
     * the first screen can be queried.
     */
    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }

    /**
     * Runs what is due on the main looper at the current instant. Unlike MainStart.idle, the clock
     * does not move, so delayed posts stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Server calls answer on background threads; their results come back through the main looper.
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 20 seconds of real time, because the condition depends on real threads.
        // Each round sleeps 20 ms so they can post, then idles so their posts run.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Appends and idles one character at a time, so a watcher that rewrites the field, such as the
     * phone mask, sees every step.
     */
    private fun type(field: EditText, text: String) = text.forEach { field.append(it.toString()); idle() }

    // Sign-up is added over sign-in and shares its ids, so views are looked up in one screen.
    private fun SplashActivity.screen(tag: String): View = supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    private fun View.field(id: Int): EditText = requireViewById(id)

    /**
     * Gives false for a fragment that is added but not visible, and, through the null check, for
     * one not added at all.
     */
    private fun SplashActivity.shows(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isVisible == true

    /**
     * peek leaves the started intent queued, so later checks in the same test still see it.
     */
    private fun SplashActivity.startedMain() =
        shadowOf(this).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    private fun SplashActivity.signIn() {
        // Nine digits complete the number after the prefix. The next button is then looked up on
        // the activity as a whole.
        type(screen("SignInFragment").field(R.id.phoneNumberEditText), "501234567")
        requireViewById<View>(R.id.nextButton).performClick()
        // The server answers on a background thread, so the confirmation screen is waited for
        // rather than expected at once.
        waitFor("the SMS confirmation screen") { shows("SMSConfirmationFragment") }
    }

    /**
     * Each of the four boxes gets one digit; code must have at least four characters or code[i]
     * throws.
     */
    private fun SplashActivity.typeCode(code: String) =
        listOf(R.id.codeOne, R.id.codeTwo, R.id.codeThree, R.id.codeFour).forEachIndexed { i, id ->
            type(screen("SMSConfirmationFragment").field(id), code[i].toString())
        }

    @Test fun signInByPhoneSendsTheSmsCode() {
        val activity = launch()
        assertTrue(activity.shows("SignInFragment"))
        activity.signIn()
        // After next, the server holds a code for this number, and the number is kept in its typed
        // form as the temporary identifier.
        assertNotNull(StubServer.smsCode(phone))
        assertEquals(typedPhone, prefs.tempIdentifier)
    }

    @Test fun phoneFieldTakesDigitsIntoTheMaskAndEnablesNextWhenComplete() {
        val activity = launch()
        val field = activity.screen("SignInFragment").field(R.id.phoneNumberEditText)
        val next = activity.screen("SignInFragment").requireViewById<View>(R.id.nextButton)
        // x is not a digit and is dropped, so only seven digits go in: the text ends at +38 (050)
        // 123 45 plus a space, and the number is incomplete.
        type(field, "50x12345")
        assertEquals("+38 (050) 123 45 ", field.text.toString())
        assertFalse(next.isEnabled)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.errorIcon).visibility)
        // 67 supplies the last two of the nine digits.
        type(field, "67")
        assertEquals(typedPhone, field.text.toString())
        assertTrue(next.isEnabled)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.errorIcon).visibility)
        // Deleting into the prefix restores it.
        field.text.delete(6, field.length())
        // Lets the field's watcher react to the deletion before the text is read.
        idle()
        assertEquals("+38 (0", field.text.toString())
    }

    @Test fun rightSmsCodeStoresTheCustomerAndOpensMain() {
        val activity = launch()
        activity.signIn()
        // The code the stub server issued for this number, typed box by box.
        activity.typeCode(StubServer.smsCode(phone))
        waitFor("the main screen") { activity.startedMain() }
        assertEquals(phone.toLong(), prefs.user.id)
        assertEquals("Шевченко Олена Петрівна", prefs.user.customerName)
        assertTrue(prefs.cardInfo.contains("bonusesActualAmount"))
        assertTrue(prefs.bonusCardChronoInfo.isNotEmpty())
        // The user's Realm file is named by the phone number, and sign-in must have saved
        // catalogue entries there.
        val realm = Realm.getInstance(RealmConfiguration.Builder().name("$phone.realm").build())
        assertTrue(realm.where(SubCatalogue::class.java).findAll().isNotEmpty())
    }

    // An SMS-DELIVER PDU from "1234" whose text is UCS-2.
    private fun smsPdu(text: String): ByteArray {
        // UCS-2 needs two bytes per character, big-endian, which UTF-16BE gives for characters in
        // the basic plane.
        val body = text.toByteArray(Charsets.UTF_16BE)
        // The last header byte is body.size as a byte: the length of the user data in octets.
        return byteArrayOf(0x00, 0x04, 0x04, 0x81.toByte(), 0x21, 0x43, 0x00, 0x08,
            0x62, 0x21, 0x71, 0x11, 0x00, 0x00, 0x00, body.size.toByte()) + body
    }

    @Test fun codeOfAnIncomingSmsIsTypedForTheUser() {
        val activity = launch()
        activity.signIn()
        // The intent carries the PDU array and its format, as the system's SMS intent does. The
        // test then expects sign-in to finish with no code typed.
        activity.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(smsPdu("Your code: ${StubServer.smsCode(phone)}")))
            .putExtra("format", "3gpp"))
        waitFor("the main screen") { activity.startedMain() }
        assertEquals(phone.toLong(), prefs.user.id)
    }

    @Test fun wrongSmsCodeIsRefused() {
        val activity = launch()
        activity.signIn()
        val code = StubServer.smsCode(phone)
        // Each digit goes up by one modulo 10, so 4071 would become 5182 and every digit differs
        // from the right code.
        activity.typeCode(code.map { '0' + ((it - '0') + 1) % 10 }.joinToString(""))
        assertEquals(activity.getString(R.string.codesMismatches), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.startedMain())
        // -1 is the saved user's id while no one has signed in.
        assertEquals(-1L, prefs.user.id)
        // Enter is still enabled after the refusal, so the user can try again.
        assertTrue(activity.requireViewById<View>(R.id.enterButton).isEnabled)
    }

    @Test fun aDigitInTheLastBoxAloneIsNotSubmitted() {
        val activity = launch()
        activity.signIn()
        // Only the fourth box is filled. No toast means no check was made, and enter stays
        // disabled.
        type(activity.screen("SMSConfirmationFragment").field(R.id.codeFour), "1")
        assertNull(ShadowToast.getLatestToast())
        assertFalse(activity.requireViewById<View>(R.id.enterButton).isEnabled)
        assertFalse(activity.startedMain())
    }

    @Test fun savedUserSignsInAutomatically() {
        // A saved user with only an id. The splash skips sign-in, and the name asserted below must
        // come from the server.
        prefs.updateUser(User(phone.toLong()))
        val activity = launch()
        assertFalse(activity.shows("SignInFragment"))
        waitFor("the main screen") { activity.startedMain() }
        assertNull(ShadowToast.getLatestToast())
        assertEquals("Шевченко Олена Петрівна", prefs.user.customerName)
    }

    @Test fun signUpWithValidFieldsOpensMain() {
        val activity = launch()
        // register adds sign-up over sign-in; the idle runs that fragment transaction.
        activity.requireViewById<View>(R.id.register).performClick()
        idle()
        val signUp = activity.screen("SignUpFragment")
        type(signUp.field(R.id.phoneNumberEditText), "671112233")
        type(signUp.field(R.id.firstNameEditText), "Andrii")
        type(signUp.field(R.id.lastNameEditText), "Koval")
        type(signUp.field(R.id.emailEditText), "andrii@mail.example")
        signUp.requireViewById<View>(R.id.nextButton).performClick()
        // Asserted right after the click with no wait, so MainActivity must be started without
        // waiting for a server answer.
        assertTrue(activity.startedMain())
    }

    @Test fun signUpRefusesAnInvalidEmailOrAnEmptyName() {
        val activity = launch()
        activity.requireViewById<View>(R.id.register).performClick()
        idle()
        val signUp = activity.screen("SignUpFragment")
        val next = signUp.requireViewById<View>(R.id.nextButton)
        type(signUp.field(R.id.phoneNumberEditText), "671112233")
        type(signUp.field(R.id.firstNameEditText), "Andrii")
        type(signUp.field(R.id.lastNameEditText), "Koval")
        // andrii@ has no domain, so the form is refused. Appending mail.example below completes
        // the address.
        type(signUp.field(R.id.emailEditText), "andrii@")
        assertFalse(next.isEnabled)
        assertEquals(View.VISIBLE, signUp.requireViewById<View>(R.id.emailErrorIcon).visibility)
        type(signUp.field(R.id.emailEditText), "mail.example")
        assertTrue(next.isEnabled)
        assertEquals(View.INVISIBLE, signUp.requireViewById<View>(R.id.emailErrorIcon).visibility)
        // setText replaces the whole name in one step; the idle lets the watcher run before next
        // is checked.
        signUp.field(R.id.firstNameEditText).setText("")
        idle()
        assertFalse(next.isEnabled)
        assertEquals(View.VISIBLE, signUp.requireViewById<View>(R.id.firstNameErrorIcon).visibility)
    }

    @Test fun lostNumberSaysComingSoon() {
        val activity = launch()
        activity.requireViewById<View>(R.id.lostNumber).performClick()
        // The exact text is compared, trailing space included.
        assertEquals("Coming soon ... ", ShadowToast.getTextOfLatestToast())
    }

}
