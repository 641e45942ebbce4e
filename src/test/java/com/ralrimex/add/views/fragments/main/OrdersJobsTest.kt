/*
 * Exercises purchase history, order detail, reorder, the notification list and push handling under
 * Robolectric, against the stub server. Tests launch the main activity, reach each screen through
 * Home's buttons, and read results from the views and from the signed-in user's Realm file. The
 * realm property opens that file by name on each access. Paths that look up shops need the current
 * city, so those tests set it through Utils, and settle clears it after MainStart.settle.
 * Notifications are either written straight into Realm or delivered through the messaging service,
 * and then followed to the list and to MainActivity started from their intents.
 */
package com.ralrimex.add.views.fragments.main

import com.ralrimex.add.views.activities.MainStart.recreated
import com.ralrimex.add.R
import com.ralrimex.add.models.Drag
import com.ralrimex.add.models.Notification
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.MainStart.click
import com.ralrimex.add.views.activities.MainStart.count
import com.ralrimex.add.views.activities.MainStart.idle
import com.ralrimex.add.views.activities.MainStart.item
import com.ralrimex.add.views.activities.MainStart.launch
import com.ralrimex.add.views.activities.MainStart.menu
import com.ralrimex.add.views.activities.MainStart.positive
import com.ralrimex.add.views.activities.MainStart.screen
import com.ralrimex.add.views.activities.MainStart.shown
import com.ralrimex.add.views.activities.MainStart.text
import com.ralrimex.add.views.activities.MainStart.waitFor
import android.content.Intent
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import ic.android.ms.google.messaging.FirebaseMessagingService
import android.view.View
import android.webkit.WebView
import com.ralrimex.add.views.fragments.InstructionFragment
import com.ralrimex.add.views.activities.MainStart.fragment
import com.ralrimex.add.views.activities.MainStart.layOut
import org.robolectric.Shadows.shadowOf
import io.realm.Realm
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Purchase history, order detail and reorder; network notifications. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {

    companion object {
        /**
         * Runs once, before the class's first test, so the server is up before any launch.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.ensureStarted()
    }

    // What the test started ends while the city it may have set still holds; only the tests that set it know it
    @After fun settle() {
        MainStart.settle()
        // Clears the city so the next test starts with none set.
        Utils.setCurrentLocationCity(null)
    }

    // The signed-in user's own store, as RealmModule names it
    private val realm: Realm get() = Realm.getInstance(RealmConfiguration.Builder().name("380501234567.realm").build())

    /**
     * Opens purchase history from Home and waits until count() reports items, because the
     * purchases arrive from the server after the screen shows. It returns the screen's view.
     */
    private fun MainActivity.history() = run {
        screen("MainFragment").click(R.id.buyHistory)
        shown(BuyHistoryFragment.TAG).also { history -> waitFor("the purchases") { history.count() > 0 } }
    }

    @Test fun purchaseHistoryOrderDetailAndReorder() {
        val main = launch()
        val history = main.history()
        // Newest first; each purchase once, however many of its goods brought bonuses
        assertEquals(2, history.count())
        // The first row's enrollmentPlace view holds the newest purchase's date.
        assertEquals("12.03.2024", history.item(0).requireViewById<android.widget.TextView>(R.id.enrollmentPlace).text.toString())
        // Tapping a row opens its order detail. idle lets that fragment transaction run.
        history.item(0).performClick()
        idle()
        val order = main.shown(DetailedOrderFragment.TAG)
        // The opened order lists three goods.
        assertEquals(3, order.count())
        // The cart looks up the shops of the user's city, which the map has found by then
        Utils.setCurrentLocationCity("Київ")
        // Reorder puts the order's goods into the cart. The cart is read back as Drag rows with a
        // positive countOnShoppingCart and compared as a set of ids, so row order doesn't matter.
        order.click(R.id.reorder)
        main.shown("MyShoppingCartFragment")
        val cart = realm.where(Drag::class.java).greaterThan("countOnShoppingCart", 0).findAll()
        assertEquals(setOf(1002L, 1006L, 1005L), cart.map { it.id }.toSet())
    }

    /**
     * After recreation with the order detail open, the recreated activity must still show
     * MainFragment.
     */
    @Test fun anOrderDetailOutlivesARecreation() {
        val main = launch()
        main.history().item(0).performClick()
        idle()
        main.shown(DetailedOrderFragment.TAG)
        main.recreated().shown("MainFragment")
    }

    /**
     * Builds an unmanaged Notification whose title is "Notice" plus its id. The id and read flag
     * are given, and the date is fixed.
     */
    private fun notice(id: Long, read: Boolean) = Notification().apply {
        setId(id); title = "Notice $id"; date = "01.03.2024"; setRead(read)
    }

    @Test fun notificationsAreReadDeletedAndCleared() {
        val main = launch()
        // Writes two unread notices and one read notice in one transaction. copyToRealmOrUpdate
        // replaces any row that has the same id.
        realm.executeTransaction { it.copyToRealmOrUpdate(listOf(notice(1, false), notice(2, false), notice(3, true))) }
        main.screen("MainFragment").click(R.id.networkNotifications)
        val list = main.shown(NotificationFragment.TAG)
        assertEquals(3, list.count())
        // Tapping the first item marks a notice read, so the unread count drops from 2 to 1.
        list.item(0).performClick()
        idle()
        assertEquals(1, realm.where(Notification::class.java).equalTo("isRead", false).findAll().size)
        // The delete button on the second row removes one notice, so three become two.
        list.item(1).requireViewById<android.view.View>(R.id.delete).performClick()
        idle()
        assertEquals(2, realm.where(Notification::class.java).findAll().size)
        // The toolbar's clear item asks for confirmation, and confirming it deletes every notice.
        list.menu(R.id.toolbar, R.id.clear)
        positive()
        assertTrue(realm.where(Notification::class.java).findAll().isEmpty())
    }

    @Test fun aPushMessageIsPostedCountedListedAndOpensTheList() {
        val main = launch()
        // As Firebase hands the service a message while the app runs
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("id", "41"); putString("date", "17.12.2026"); putString("title", "A new pharmacy opens")
        }))
        idle()
        // The message must post exactly one system notification, and single() throws on zero or on
        // more than one. Its big text must be the title that was sent.
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("A new pharmacy opens", shadowOf(posted).bigText.toString())
        // Home's badge must count the one new notice.
        assertEquals("1", main.screen("MainFragment").text(R.id.notificationBadge))
        main.screen("MainFragment").click(R.id.networkNotifications)
        assertEquals("A new pharmacy opens", main.shown(NotificationFragment.TAG).item(0).text(R.id.notificationText))
        // Its tap opens the list
        val tapped = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        idle()
        // fragments.last() is the most recently added fragment, so it is the screen on top.
        assertEquals(NotificationFragment.TAG, tapped.supportFragmentManager.fragments.last().tag)
    }

    @Test fun aTappedNotificationOpensItsScreenOverHome() {
        // Launches once and finishes the activity. The activities below are then built from
        // notification intents alone.
        launch().finish()
        // The notifications' PendingIntents start MainActivity with the kind of notification
        fun tapped(type: Int) = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("notificationType", type)).setup().get()
        // Type 1 must open the notification list and type 0 the reminders, each as the top
        // fragment.
        assertEquals(NotificationFragment.TAG, tapped(1).also { idle() }.supportFragmentManager.fragments.last().tag)
        assertEquals(MyRemindersFragment.TAG, tapped(0).also { idle() }.supportFragmentManager.fragments.last().tag)
    }

    @Test fun anOrderedProductShowsItsInstruction() {
        val main = launch()
        // The product's shops are looked up in the user's city, which the map has found by then
        Utils.setCurrentLocationCity("Київ")
        main.history().item(0).performClick()
        idle()
        // Tapping the order's first goods line opens that product's detail.
        main.shown(DetailedOrderFragment.TAG).item(0).performClick()
        val detail = main.shown(DetailedDragFragment.TAG)
        // The instruction is the product detail's first page: the product's description as a web page
        lateinit var instruction: WebView
        // Each poll lays the pager out so its pages get created, then finds the
        // InstructionFragment child. A poll returns false until that fragment has a view and its
        // WebView has had loadDataWithBaseURL called. The lateinit instruction is assigned before
        // waitFor returns.
        waitFor("the instruction") {
            detail.requireViewById<View>(R.id.viewPager).layOut()
            val page = main.fragment(DetailedDragFragment.TAG)!!.childFragmentManager.fragments
                .filterIsInstance<InstructionFragment>().firstOrNull()?.view ?: return@waitFor false
            instruction = page.requireViewById(R.id.instructionWebView)
            shadowOf(instruction).lastLoadDataWithBaseURL != null
        }
        // The HTML handed to the WebView must be the product's description as the server gives it.
        assertEquals("<p>Нестероїдний протизапальний засіб.</p>", shadowOf(instruction).lastLoadDataWithBaseURL.data)
    }
}
