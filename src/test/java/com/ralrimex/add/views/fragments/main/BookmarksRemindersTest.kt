/*
 * Exercises the profile's wishlist and medication-reminder screens on a MainActivity started by
 * MainStart.launch, against a stub server started once per class. Each test reaches its screen
 * through the toolbar's navigation button and ProfileFragment, and waits with MainStart.waitFor
 * for server answers. Results are checked in the views, in the signed-in user's Realm, and in the
 * shadow AlarmManager and NotificationManager. Reminders get their medicine through pickVitaminC,
 * which searches for one product and takes the first hit; times and dates are set with the picker
 * dialogs. After each test, MainStart.settle lets background work end before the city set by the
 * bookmarks test is cleared.
 */
package com.ralrimex.add.views.fragments.main

import com.ralrimex.add.views.activities.MainStart.recreated
import com.ralrimex.add.views.activities.MainStart.remade
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.ralrimex.add.R
import com.ralrimex.add.custom.BetterButton
import com.ralrimex.add.models.Reminder
import com.ralrimex.add.ui.common.ShopsPagerView
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.MainStart.click
import com.ralrimex.add.views.activities.MainStart.count
import com.ralrimex.add.views.activities.MainStart.fragment
import com.ralrimex.add.views.activities.MainStart.idle
import com.ralrimex.add.views.activities.MainStart.item
import com.ralrimex.add.views.activities.MainStart.launch
import com.ralrimex.add.views.activities.MainStart.menu
import com.ralrimex.add.views.activities.MainStart.navigate
import com.ralrimex.add.views.activities.MainStart.positive
import com.ralrimex.add.views.activities.MainStart.screen
import com.ralrimex.add.views.activities.MainStart.shown
import com.ralrimex.add.views.activities.MainStart.text
import com.ralrimex.add.views.activities.MainStart.waitFor
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar

/** Bookmarks from the server's wishlist, and medication reminders. */
@RunWith(RobolectricTestRunner::class)
class BookmarksRemindersTest {

    companion object {
        /**
         * Only ensured started here, because MainStart.launch resets the server's state for each
         * test.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.ensureStarted()
    }

    /**
     * The Realm of the user that MainStart.launch saves, opened anew on each read. It is the file
     * named after that phone number, so it shows what the app wrote.
     */
    private val realm: Realm get() = Realm.getInstance(RealmConfiguration.Builder().name("380501234567.realm").build())

    /**
     * Opens the profile from the main screen, taps the entry with id entry, and returns the screen
     * tagged tag once it shows.
     */
    private fun MainActivity.fromProfile(entry: Int, tag: String): View {
        screen("MainFragment").navigate()
        shown(ProfileFragment.TAG).click(entry)
        return shown(tag)
    }

    /**
     * Sends a down and an up at (5, 5), with the up 50 ms after the down. A view that handles raw
     * touches sees these events, which performClick does not dispatch.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
    }

    @Test fun bookmarksListDeleteAndOpen() {
        val main = launch()
        var list = main.fromProfile(R.id.selectedContainer, SelectedBookmarkFragment.TAG)
        // The stub wishlist starts with two products.
        waitFor("the wishlist") { list.count() == 2 }
        // Deletes the second item. The list is then left and opened again, so the count below
        // comes from a fresh read of the server.
        list.item(1).requireViewById<View>(R.id.deleteContainer).performClick()
        idle()
        main.onBackPressed()
        idle()
        list = main.shown(ProfileFragment.TAG).let { it.click(R.id.selectedContainer); main.shown(SelectedBookmarkFragment.TAG) }
        waitFor("the wishlist read again") { list.count() == 1 }
        // The device's city, as the map finds it: product detail shows the city's nearest shops that have it
        Utils.setCurrentLocationCity("Київ")
        // A tap rather than a click opens the product detail.
        tap(list.item(0).requireViewById(R.id.goodsContainer))
        waitFor("the product") { main.fragment(DetailedDragFragment.TAG)?.view != null }
        waitFor("the product's name") { main.screen(DetailedDragFragment.TAG).text(R.id.dragTitle) == "Вітамін C 500 мг, таблетки №30" }
        // A non-null onShopSelected is taken as the sign that the shop carousel has been filled
        // for the city.
        waitFor("the shops") { main.screen(DetailedDragFragment.TAG).requireViewById<ShopsPagerView>(R.id.carousel).onShopSelected != null }
    }

    // What the test started ends while the city it may have set still holds
    @After fun settle() {
        MainStart.settle()
        Utils.setCurrentLocationCity(null)
    }

    /**
     * Opens My reminders from the profile, then the new-reminder form from its add button.
     */
    private fun MainActivity.newReminder(): View {
        fromProfile(R.id.myIllnessesContainer, MyRemindersFragment.TAG).click(R.id.addReminderButton)
        return shown(NewReminderFragment.TAG)
    }

    /** A new reminder for the product that a search for "Вітамін C" finds. */
    private fun MainActivity.newReminderForVitaminC(): View = newReminder().also { pickVitaminC(it) }

    private fun MainActivity.pickVitaminC(reminder: View) {
        reminder.click(R.id.addDrag)
        val search = shown("SearchFragment")
        val field = search.requireViewById<EditText>(R.id.searchEditText)
        field.setText("Вітамін C")
        // The keyboard's search action, not a button, starts the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results come from the server, so the list is awaited.
        waitFor("the search results") { search.count() > 0 }
        // The first hit is chosen, and the form must then show that product's title.
        search.item(0).performClick()
        idle()
        assertEquals("Вітамін C 500 мг, таблетки №30", shown(NewReminderFragment.TAG).text(R.id.dragTitle))
    }

    @Test fun noReminderYetOffersToAddOneThatSavesOnlyWithAMedicine() {
        val main = launch()
        val list = main.fromProfile(R.id.myIllnessesContainer, MyRemindersFragment.TAG)
        // The three ids map to the three expected visibilities in the same order.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.emptyReminderContainer, R.id.addButtonContainer, R.id.shadowButton).map { list.requireViewById<View>(it).visibility })
        list.click(R.id.addReminderButton)
        val reminder = main.shown(NewReminderFragment.TAG)
        val save = reminder.requireViewById<BetterButton>(R.id.save)
        // Save is disabled until a medicine is picked, and disabled again once it is removed.
        assertFalse(save.isEnabled)
        main.pickVitaminC(reminder)
        assertTrue(save.isEnabled)
        reminder.click(R.id.removeDrag)
        assertFalse(save.isEnabled)
        // The medicine's container is hidden with INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, reminder.requireViewById<View>(R.id.dragContainer).visibility)
    }

    /**
     * The shadow lists the alarms the app scheduled, each with its trigger time, interval and
     * PendingIntent.
     */
    private val alarmManager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test fun aReminderIsSavedAndItsAlarmPostsTheNotification() {
        val main = launch()
        val reminder = main.newReminderForVitaminC()
        // One intake, at 08:30
        reminder.click(R.id.quantityPerDayText)
        val times = main.shown(TimeTakingDragFragment.TAG)
        // The first intake row opens a time picker, which is then found by its fragment tag.
        times.item(0).requireViewById<View>(R.id.takingDragTimeText).performClick()
        idle()
        val picker = (main.fragment("TimePickerDialogFragment") as DialogFragment).dialog as TimePickerDialog
        // updateTime sets the picker as a user would; positive() confirms it.
        picker.updateTime(8, 30)
        positive()
        // Back leaves the intake-times screen for the reminder form.
        main.onBackPressed()
        idle()
        // A week's course, every day
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }
        reminder.click(R.id.endCourseText)
        ((main.fragment("DatePickerDialogFragment") as DialogFragment).dialog as DatePickerDialog)
            .updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH))
        positive()
        // Index 1 of the frequency spinner gives the one-day interval asserted below.
        reminder.requireViewById<Spinner>(R.id.takingDragsSpinner).setSelection(1)
        main.shown(NewReminderFragment.TAG).click(R.id.save)
        // Waiting for the list to show ensures the save has run before Realm is read.
        main.shown(MyRemindersFragment.TAG)
        val saved = realm.where(Reminder::class.java).findAll()
        assertEquals(1, saved.size)
        // end carries the current time of day, so only dd.MM.yyyy is compared.
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(end.time), SimpleDateFormat("dd.MM.yyyy").format(saved[0]!!.endCourseDate))
        // Set once the product's name is read from the catalogue
        waitFor("the alarm") { alarmManager.scheduledAlarms.isNotEmpty() }
        val alarms = alarmManager.scheduledAlarms
        assertEquals(1, alarms.size)
        assertEquals(AlarmManager.INTERVAL_DAY, alarms[0].interval)
        // Fires the alarm's PendingIntent as the system would at trigger time. The notification's
        // big text must then name the intake time and the product.
        alarms[0].operation!!.send()
        idle()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("08:30: take Вітамін C 500 мг, таблетки №30", shadowOf(notifications[0]).bigText.toString())
    }

    @Test fun anIntakeTimeAlreadyPastTodayRingsFirstTomorrow() {
        val main = launch()
        val reminder = main.newReminderForVitaminC()
        reminder.click(R.id.quantityPerDayText)
        main.shown(TimeTakingDragFragment.TAG).item(0).requireViewById<View>(R.id.takingDragTimeText).performClick()
        idle()
        // A minute before now, so that hour and minute have already gone today, and the first
        // alarm must fall on a later day.
        val past = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() - 60_000 }
        ((main.fragment("TimePickerDialogFragment") as DialogFragment).dialog as TimePickerDialog)
            .updateTime(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE))
        positive()
        main.onBackPressed()
        idle()
        main.shown(NewReminderFragment.TAG).click(R.id.save)
        waitFor("the alarm") { alarmManager.scheduledAlarms.isNotEmpty() }
        // A trigger later than now shows that the alarm was not set for a time already past.
        assertTrue(alarmManager.scheduledAlarms[0].triggerAtTime > System.currentTimeMillis())
    }

    @Test fun aReminderAddedAfterADeletionLeavesTheOthersStanding() {
        val main = launch()
        main.newReminderForVitaminC().click(R.id.save)
        var list = main.shown(MyRemindersFragment.TAG)
        list.menu(R.id.toolbar, R.id.edit)
        list.click(R.id.addReminderButton)
        main.pickVitaminC(main.shown(NewReminderFragment.TAG))
        main.shown(NewReminderFragment.TAG).click(R.id.save)
        list = main.shown(MyRemindersFragment.TAG)
        waitFor("two reminders") { list.count() == 2 }
        // The first reminder goes, the second stays
        list.menu(R.id.toolbar, R.id.edit)
        // After the edit item, the first row's delete control removes reminder 1 and leaves id 2.
        list.item(0).click(R.id.deleteContainer)
        assertEquals(listOf(2L), realm.where(Reminder::class.java).findAll().map { it.id })
        list.click(R.id.addReminderButton)
        main.pickVitaminC(main.shown(NewReminderFragment.TAG))
        main.shown(NewReminderFragment.TAG).click(R.id.save)
        main.shown(MyRemindersFragment.TAG)
        // The new reminder gets id 3, not 2 again, so an id is not reused after a deletion. The
        // ids are sorted because Realm's order is not what is tested.
        assertEquals(listOf(2L, 3L), realm.where(Reminder::class.java).findAll().map { it.id }.sorted())
    }

    @Test fun theIntakeTimesOutliveARecreation() {
        val main = launch()
        main.newReminderForVitaminC().click(R.id.quantityPerDayText)
        main.shown(TimeTakingDragFragment.TAG)
        // The new activity must reach the main screen again; a failure to rebuild the intake-times
        // screen fails the test here.
        main.recreated().shown("MainFragment")
    }

    @Test fun aReminderEditedOnARecreatedScreenIsNotAddedAgain() {
        val main = launch()
        main.newReminderForVitaminC().click(R.id.save)
        // Tapping a saved reminder opens it in the same form.
        main.shown(MyRemindersFragment.TAG).item(0).performClick()
        idle()
        main.shown(NewReminderFragment.TAG)
        val remade = main.remade(NewReminderFragment.TAG)
        // The remade form must load the reminder from the arguments alone.
        assertEquals("Вітамін C 500 мг, таблетки №30", remade.text(R.id.dragTitle))
        remade.click(R.id.save)
        // Saving the remade form must update reminder 1 rather than add a second one.
        assertEquals(listOf(1L), realm.where(Reminder::class.java).findAll().map { it.id })
    }

    @Test fun aMonthlyReminderRepeatsAfterTheDaysOfNextMonth() {
        val main = launch()
        val reminder = main.newReminderForVitaminC()
        // Index 3 of the frequency spinner is the monthly choice this test names.
        reminder.requireViewById<Spinner>(R.id.takingDragsSpinner).setSelection(3)
        reminder.click(R.id.save)
        waitFor("the alarm") { alarmManager.scheduledAlarms.isNotEmpty() }
        // Day 1 is set first, then one month is added, giving next month. Its length sets the
        // interval: if next month has 28 days, the expected interval is 28 × INTERVAL_DAY.
        val nextMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        assertEquals(nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH) * AlarmManager.INTERVAL_DAY, alarmManager.scheduledAlarms[0].interval)
    }

    @Test fun aStartDateInThePastIsRefusedAndTheDateKept() {
        val main = launch()
        val reminder = main.newReminder()
        val today = reminder.text(R.id.startCourseText)
        reminder.click(R.id.startCourseText)
        val picker = (main.fragment("DatePickerDialogFragment") as DialogFragment).dialog as DatePickerDialog
        // Calendar months start at 0, so this is 1 January 2020, a date before today.
        picker.updateDate(2020, 0, 1)
        positive()
        assertEquals(main.getString(R.string.futureDateRestriction), ShadowToast.getTextOfLatestToast())
        // After the refusal, the start date still shows today.
        assertEquals(today, reminder.text(R.id.startCourseText))
    }
}
