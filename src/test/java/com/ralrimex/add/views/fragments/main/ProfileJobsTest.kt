/*
 * Checks the profile screen, log out and profile editing under Robolectric, against the stub
 * server started once for the class. Each test launches the main activity and reaches the profile
 * with MainStart.navigate from Home. The stored user is read back through prefs. The edit tests
 * change fields on the edit screen, and one waits until the stored user shows what the server
 * saved.
 */
package com.ralrimex.add.views.fragments.main

import android.widget.EditText
import com.ralrimex.add.R
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.MainStart.click
import com.ralrimex.add.views.activities.MainStart.idle
import com.ralrimex.add.views.activities.MainStart.launch
import com.ralrimex.add.views.activities.MainStart.menu
import com.ralrimex.add.views.activities.MainStart.navigate
import com.ralrimex.add.views.activities.MainStart.prefs
import com.ralrimex.add.views.activities.MainStart.screen
import com.ralrimex.add.views.activities.MainStart.shown
import com.ralrimex.add.views.activities.MainStart.text
import com.ralrimex.add.views.activities.MainStart.waitFor
import com.ralrimex.add.views.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The profile, log out, and editing the profile through the server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    companion object {
        /**
         * Runs once, before the class's first test, so the server is up before any launch.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.ensureStarted()
    }

    // What the test started ends before the next test starts
    @After fun settle() = MainStart.settle()

    /**
     * Goes from Home to the profile and returns the profile screen's view.
     */
    private fun MainActivity.profile() = run {
        screen("MainFragment").navigate()
        shown(ProfileFragment.TAG)
    }

    @Test fun profileShowsTheUserAndLogsOut() {
        val main = launch()
        val profile = main.profile()
        // The user's name is split in two: the surname alone in lastName, and the first name with
        // the patronymic in firstName.
        assertEquals("Шевченко", profile.text(R.id.lastName))
        assertEquals("Олена Петрівна", profile.text(R.id.firstName))
        assertEquals(main.getString(R.string.selfCheckout), profile.text(R.id.lastEnrollmentTitle))
        assertEquals("12.03.2024", profile.text(R.id.lastEnrollmentDate))
        assertEquals("14.02.2024", profile.text(R.id.preLastEnrollmentDate))
        assertEquals("210.1 UAH", profile.text(R.id.lastMoneyAmount))
        // Exit must reset the stored user to id -1, start SplashActivity and finish the main
        // activity.
        profile.click(R.id.exit)
        assertEquals(-1L, prefs.user.id)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    private fun field(screen: android.view.View, id: Int): EditText = screen.requireViewById(id)

    /**
     * The edit screen starts with the stored email. The test changes the first name and email,
     * saves, and polls until the stored name changes.
     */
    @Test fun editProfileSavesAndReadsBackThroughTheServer() {
        val main = launch()
        main.profile().menu(R.id.toolbar, R.id.edit)
        val edit = main.shown(EditProfileFragment.TAG)
        assertEquals("olena@mail.example", field(edit, R.id.emailEditText).text.toString())
        field(edit, R.id.firstNameEditText).setText("Ольга")
        field(edit, R.id.emailEditText).setText("olga@mail.example")
        // Runs anything the text changes posted before the save button is pressed.
        idle()
        edit.click(R.id.nextButton)
        // Only the first name was typed, yet the stored name is the surname, the new first name
        // and the unchanged patronymic. The profile then shows "Ольга Петрівна".
        waitFor("the saved profile") { prefs.user.customerName == "Шевченко Ольга Петрівна" }
        assertEquals("olga@mail.example", prefs.user.email)
        // The stored id stays the phone number, kept as a number.
        assertEquals(380501234567L, prefs.user.id)
        assertEquals("Ольга Петрівна", main.shown(ProfileFragment.TAG).text(R.id.firstName))
    }

    /**
     * A first name of only a space disables save, a real name enables it, and an email without a
     * domain disables it again. idle runs before each check so the button's state is current.
     */
    @Test fun editProfileRefusesAnEmptyNameOrABadEmail() {
        val main = launch()
        main.profile().menu(R.id.toolbar, R.id.edit)
        val edit = main.shown(EditProfileFragment.TAG)
        val save = edit.requireViewById<android.view.View>(R.id.nextButton)
        field(edit, R.id.firstNameEditText).setText(" ")
        idle()
        assertFalse(save.isEnabled)
        field(edit, R.id.firstNameEditText).setText("Ольга")
        idle()
        assertTrue(save.isEnabled)
        field(edit, R.id.emailEditText).setText("olga@")
        idle()
        assertFalse(save.isEnabled)
    }
}
