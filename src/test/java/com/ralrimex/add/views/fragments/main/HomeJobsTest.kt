/*
 * Checks what the main screen shows and opens under Robolectric, against the stub server started
 * once for the class. Each test starts the app with MainStart.launch and acts through its click,
 * screen and shown helpers. It then checks view text and images, the intents the activity started,
 * dialogs, and stored preferences. settle runs after every test, so each test starts from a fresh
 * app.
 */
package com.ralrimex.add.views.fragments.main

import android.content.Intent
import android.widget.ImageView
import com.ralrimex.add.R
import com.ralrimex.add.views.activities.MainStart.click
import com.ralrimex.add.views.activities.MainStart.fragment
import com.ralrimex.add.views.activities.MainStart.idle
import com.ralrimex.add.views.activities.MainStart.launch
import com.ralrimex.add.views.activities.MainStart.positive
import com.ralrimex.add.views.activities.MainStart.prefs
import com.ralrimex.add.views.activities.MainStart.screen
import com.ralrimex.add.views.activities.MainStart.shown
import com.ralrimex.add.views.activities.MainStart.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** Home, the main screen's drawer and the first run's tour tips, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    companion object {
        // Before the app starts: Firebase's worker and the server's start share JVM-wide locks.
        @BeforeClass @JvmStatic fun server() = StubServer.ensureStarted()
    }

    // What the test started ends before the next test starts
    @After fun settle() = MainStart.settle()

    @Test fun homeShowsTheBonusBalanceAndTheCardBarcode() {
        val home = launch().screen("MainFragment")
        // 2% of the customer's purchases less what was spent, plus the linked card's bonuses
        assertEquals("41.98 UAH", home.text(R.id.moneyAmount))
        // The card's barcode text is the user's phone number in international form. The image view
        // must hold a drawable, so a barcode image was set.
        assertEquals("+380501234567", home.text(R.id.barCodeText))
        assertNotNull(home.requireViewById<ImageView>(R.id.barCodeImageView).drawable)
    }

    /**
     * Tapping the small card opens the big card, which shows the same number and a barcode image.
     */
    @Test fun theCardOpensBig() {
        val main = launch()
        main.screen("MainFragment").click(R.id.smallCard)
        val card = main.shown(BigDiscountCardFragment.TAG)
        assertEquals("+380501234567", card.text(R.id.barCodeText))
        assertNotNull(card.requireViewById<ImageView>(R.id.barCodeImageView).drawable)
    }

    /**
     * launch(tips = true) leaves tour tips on. The first run must add TipTourFragment and then
     * switch the preference off, so tips are not shown again.
     */
    @Test fun theTourTipsShowOnTheFirstRunOnly() {
        val main = launch(tips = true)
        assertNotNull(main.fragment("TipTourFragment"))
        assertFalse(prefs.shouldShowTourTips())
    }

    @Test fun aboutUsItsDetailAndLinks() {
        val main = launch()
        main.screen("MainFragment").click(R.id.aboutCompany)
        val about = main.shown(AboutUsFragment.TAG)
        about.click(R.id.facebookIcon)
        // nextStartedActivity takes intents from a queue, so each call reads the next one the
        // activity started and the order of the checks matters.
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(main.getString(R.string.facebookUrl), browser.dataString)
        // The contact number is the hot line's, and a tap dials it.
        assertEquals(main.getString(R.string.hotLineNumber), about.text(R.id.contactNumberText))
        about.click(R.id.contactNumberText)
        assertEquals("tel:" + main.getString(R.string.hotLineNumber), shadowOf(main).nextStartedActivity.dataString)
        // The detailed button opens the longer About us screen.
        about.click(R.id.detailedButton)
        main.shown(DetailedAboutUsFragment.TAG)
    }

    /**
     * notLinePhone must start ACTION_DIAL with the hot line's tel: URI. That intent opens the
     * dialer and places no call.
     */
    @Test fun theHotLineIsDialled() {
        val main = launch()
        main.screen("MainFragment").click(R.id.notLinePhone)
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:" + main.getString(R.string.hotLineNumber), call.dataString)
    }

    @Test fun theRatePromptComesAfterFiveMinutesUntilRated() {
        launch()
        assertNull(ShadowDialog.getLatestDialog())
        // Advances the main looper by 301 s, one second past five minutes (300 s), so a prompt
        // posted on a five-minute delay has come due.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS)
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // positive() presses the dialog's positive button, and the stored rate status must become
        // true.
        positive()
        assertTrue(prefs.getRateSatus())
    }
}
