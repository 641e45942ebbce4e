/*
 * Drives the loyalty-card linking flow end to end under Robolectric, against the stub server that
 * is started once for the class. Each test either launches the main activity or signs up from the
 * splash screen. It then opens Home's scan page, gives a code to the scanner view and follows the
 * screens the app shows next. The private scan extension does the shared navigation, and
 * newUserAtTheSmsCode and typeCode build the sign-up path on top of it. MainStart's helpers run
 * the main looper and find fragments by tag, and settle runs after every test.
 */
package com.ralrimex.add.views.fragments.main

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import camera.CameraStandIn
import com.ralrimex.add.R
import com.ralrimex.add.custom.ScannerView
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.MainStart
import com.ralrimex.add.views.activities.MainStart.click
import com.ralrimex.add.views.activities.MainStart.fragment
import com.ralrimex.add.views.activities.MainStart.idle
import com.ralrimex.add.views.activities.MainStart.launch
import com.ralrimex.add.views.activities.MainStart.layOut
import com.ralrimex.add.views.activities.MainStart.prefs
import com.ralrimex.add.views.activities.MainStart.screen
import com.ralrimex.add.views.activities.MainStart.shown
import com.ralrimex.add.views.activities.MainStart.waitFor
import com.ralrimex.add.views.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** A loyalty card scanned from Home and linked, for a signed-in user and for one who only signed up. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {

    companion object {
        /**
         * Runs once, before the class's first test, so the server is up before launch() makes the
         * app talk to it.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.ensureStarted()
    }

    // What the test started ends before the next test starts
    @After fun settle() = MainStart.settle()

    /**
     * Stands in for a wait of ms milliseconds with one idle() per 20 ms. For example, 300 gives 15
     * passes, and any value under 20 gives none.
     */
    private fun later(ms: Long) = repeat((ms / 20).toInt()) { idle() }

    /** Home's scan page, then the camera shows the code. */
    private fun MainActivity.scan(code: String) {
        // Grants the camera permission before the scan page opens, so the scanner fragment finds
        // it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Home is a child fragment of MainFragment. The !! fails if MainFragment is absent, and
        // first throws if there is no HomeFragment child.
        val home = fragment("MainFragment")!!.childFragmentManager.fragments.first { it is HomeFragment }
        val pager = home.requireView().requireViewById<ViewPager>(R.id.viewPager)
        // Moves to page 2, then lays the pager out so its page views exist before they are
        // searched for a clickable one.
        pager.currentItem = 2
        pager.layOut()
        // The scan page, made last (the card page before it opens the big card)
        (0 until pager.childCount).map { pager.getChildAt(it) }.last { it.hasOnClickListeners() }.performClick()
        // Lets the click's fragment transaction run before the scanner screen is looked up by its
        // tag.
        idle()
        val scanner = shown(BarCodeScannerFragment.TAG)
        // Gives the scanner about 15 idle passes to add its camera view to vContainer before that
        // container is searched.
        later(300)
        val container = scanner.requireViewById<android.view.ViewGroup>(R.id.vContainer)
        // first throws if no ScannerView child has been added yet.
        val camera = (0 until container.childCount).map { container.getChildAt(it) }.first { it is ScannerView } as ScannerView
        CameraStandIn.showCode128(camera, code)
        // Thirty idle passes (600 / 20) let the scan result reach the next screen before the
        // caller checks it.
        later(600)
    }

    /**
     * A signed-in user gets the success screen. Its inPersonalCabinet button leads back to
     * MainFragment, with the scanner fragment removed from the manager.
     */
    @Test fun aSignedInUserLinksTheScannedCard() {
        val main = launch()
        main.scan("2900000000024")
        // waitFor polls until the success fragment has a view. The label names what was awaited if
        // the wait fails.
        waitFor("the success screen") { main.fragment(SuccessFragment.TAG)?.view != null }
        main.screen(SuccessFragment.TAG).click(R.id.inPersonalCabinet)
        main.shown("MainFragment")
        assertNull(main.fragment(BarCodeScannerFragment.TAG))
    }

    /**
     * The server's refusal text must appear verbatim as the latest toast, and no success screen
     * may be added.
     */
    @Test fun aCardOfAnotherCustomerIsRefusedWithTheServersMessage() {
        val main = launch()
        main.scan("2900000000031")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Картку вже додано іншим клієнтом" }
        assertNull(main.fragment(SuccessFragment.TAG))
    }

    /**
     * Appends one character at a time and idles after each one, so text watchers see every
     * keystroke as typing would make them.
     */
    private fun type(field: EditText, text: String) = text.forEach { field.append(it.toString()); idle() }

    /** Signs up (nothing is stored: the user stays -1), scans a card and gets to its SMS code screen. */
    private fun newUserAtTheSmsCode(): MainActivity {
        // Resets the stub server before signing up, so sign-up and the SMS code start from the
        // server's initial state.
        StubServer.reset()
        // Turns tour tips off so no tips fragment is added over the main screen.
        prefs.setTourTipsShouldShow(false)
        // Builds the splash by hand instead of calling launch(), because this path starts at
        // sign-up.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        splash.requireViewById<View>(R.id.register).performClick()
        idle()
        val signUp = splash.supportFragmentManager.findFragmentByTag("SignUpFragment")!!.requireView()
        // The number is typed without a country code. The SMS code is later looked up for "380"
        // followed by these nine digits, which gives "380671112233".
        type(signUp.requireViewById(R.id.phoneNumberEditText), "671112233")
        type(signUp.requireViewById(R.id.firstNameEditText), "Andrii")
        type(signUp.requireViewById(R.id.lastNameEditText), "Koval")
        type(signUp.requireViewById(R.id.emailEditText), "andrii@mail.example")
        signUp.requireViewById<View>(R.id.nextButton).performClick()
        // Gets the MainActivity that the splash starts once sign-up is done.
        val main = MainStart.main(splash)
        main.scan("2900000000024")
        // A user who has only signed up is asked to confirm the phone after the scan, instead of
        // seeing the success screen.
        val phone = main.shown(PhoneConfirmationScannedCardFragment.TAG)
        type(phone.requireViewById(R.id.phoneNumberEditText), "671112233")
        phone.click(R.id.nextButton)
        waitFor("the SMS code screen") { main.fragment(SMSConfirmationScannedCardFragment.TAG)?.view != null }
        return main
    }

    /**
     * Fills the four one-digit fields from code[0] to code[3], then presses enter. A code shorter
     * than four characters throws an index error.
     */
    private fun MainActivity.typeCode(code: String) {
        val screen = screen(SMSConfirmationScannedCardFragment.TAG)
        listOf(R.id.codeOne, R.id.codeTwo, R.id.codeThree, R.id.codeFour).forEachIndexed { i, id ->
            type(screen.requireViewById(id), code[i].toString())
        }
        screen.click(R.id.enterButton)
    }

    /**
     * The right code, read from the stub server for the full number, leads to the success screen.
     */
    @Test fun aNewUserConfirmsThePhoneByTheSmsCode() {
        val main = newUserAtTheSmsCode()
        main.typeCode(StubServer.smsCode("380671112233"))
        main.shown(SuccessFragment.TAG)
    }

    @Test fun aWrongSmsCodeIsRefusedOnTheCardPath() {
        val main = newUserAtTheSmsCode()
        val code = StubServer.smsCode("380671112233")
        // Picks a code that cannot match the real one: "0000", or "1111" if the real code is
        // "0000".
        main.typeCode(if (code == "0000") "1111" else "0000")
        // The refusal is the app's own codesMismatches string, shown as a toast.
        assertEquals(main.getString(R.string.codesMismatches), ShadowToast.getTextOfLatestToast())
        assertNull(main.fragment(SuccessFragment.TAG))
    }
}
