package com.ralrimex.add.views.activities

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ralrimex.add.R
import androidx.fragment.app.Fragment
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.models.User
import com.ralrimex.add.utils.SharedPrefs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSystemClock
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/** The app's start for the screens after sign-in: a saved user, SplashActivity, then the MainActivity it starts. */
object MainStart {

    const val PHONE = 380501234567L

    val prefs: SharedPrefs
        get() = (RuntimeEnvironment.getApplication() as PharmacyApp).component.sharedPreferences()

    /**
     * A frame passes: the clock moves on 20 ms and what is then due on the main looper runs; bounded, as a
     * pull-to-refresh header redraws itself for ever.
     */
    fun idle() {
        ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS)
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 500) looper.runOneTask()
    }

    /** Server calls answer on background threads; their results come back through the main looper. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Lets what a test started come to an end while its state still holds: each thread at work in the app, in ic or
     * in Retrofit finishes, and what it posts to the main looper runs. Job tests call it after each test, so that no
     * late answer reaches the next one.
     */
    fun settle() {
        val deadline = System.currentTimeMillis() + 20_000
        var quietChecks = 0
        while (quietChecks < 5) {
            idle()
            val busy = busyThreads()
            check(System.currentTimeMillis() < deadline) { "still at work after the test: $busy" }
            quietChecks = if (busy.isEmpty()) quietChecks + 1 else 0
            Thread.sleep(20)
        }
    }

    private val workPackages = listOf("com.ralrimex.add.", "ic.", "retrofit2.", "okhttp3.RealCall")

    private fun busyThreads(): List<String> = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread != Thread.currentThread() && stack.any { frame -> workPackages.any { frame.className.startsWith(it) } }
    }.map { (thread, stack) -> thread.name + " " + stack.take(3).joinToString(" < ") }

    fun launch(phone: Long = PHONE, tips: Boolean = false): MainActivity {
        StubServer.reset()
        prefs.updateUser(User(phone))
        prefs.setTourTipsShouldShow(tips)
        return main(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    }

    /** The MainActivity that the splash screen starts. */
    fun main(splash: SplashActivity): MainActivity {
        var intent: android.content.Intent? = null
        waitFor("the splash screen to start MainActivity") {
            intent = shadowOf(splash).nextStartedActivity
            intent != null
        }
        check(intent!!.component!!.className == MainActivity::class.java.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Recreates the activity, as turning the device does: the new one rebuilds its fragments from their saved state, then starts the main screen again. */
    fun MainActivity.recreated(): MainActivity {
        recreate()
        idle()
        return (RuntimeEnvironment.getApplication() as PharmacyApp).mainActivity!!.also { check(it !== this) }
    }

    /**
     * The screen of the fragment of [tag] made anew as the system makes it after the process died: its empty
     * constructor, then the arguments of the one shown, over which it is added.
     */
    fun MainActivity.remade(tag: String): View {
        val manager = supportFragmentManager
        val shown = manager.findFragmentByTag(tag)!!
        val remade = manager.fragmentFactory.instantiate(classLoader, shown.javaClass.name)
        remade.arguments = shown.arguments
        manager.beginTransaction().add(R.id.mainContainer, remade, "remade $tag").commitNow()
        idle()
        return remade.requireView()
    }

    fun MainActivity.fragment(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    fun MainActivity.screen(tag: String): View =
        fragment(tag)?.view ?: throw AssertionError("$tag is not shown")

    /** The screen of the fragment on top, once it is there. */
    fun MainActivity.shown(tag: String): View {
        waitFor("$tag over ${supportFragmentManager.fragments.map { it.tag }}") { fragment(tag)?.view != null }
        return screen(tag)
    }

    fun View.click(id: Int) {
        requireViewById<View>(id).performClick()
        idle()
    }

    fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

    /** The toolbar's navigation (back, profile) button. */
    fun View.navigate() {
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
    }

    fun View.menu(toolbarId: Int, itemId: Int) {
        val toolbar = requireViewById<Toolbar>(toolbarId)
        toolbar.menu.performIdentifierAction(itemId, 0)
        idle()
    }

    /** Presses the positive button of the dialog shown last. */
    fun positive() {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("no alert shown: $dialog")
        }
        idle()
    }

    /** Lays the view out at a phone's size (a pager makes its pages then). */
    fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        idle()
    }

    /** Item [position] of the screen's list, laid out. */
    fun View.item(position: Int, listId: Int = R.id.recyclerView): View {
        val list = requireViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun View.count(listId: Int = R.id.recyclerView): Int = requireViewById<RecyclerView>(listId).adapter!!.itemCount
}
