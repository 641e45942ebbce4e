/*
 * Presenter for the reminders list: once the fragment is ready it injects a Realm, then shows
 * every stored reminder, deletes one by cancelling its alarm broadcasts before removing it from
 * Realm, and opens the new-reminder screen either empty or with a copy of an existing reminder.
 * Editing first fetches the reminder's product over the network, and failures are shown through
 * the toast helper at the end. onFragmentReady must run before any call that reads realm, since
 * that field stays uninitialized until injection.
 */
package com.ralrimex.add.presenters.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.products.productsApi
import com.ralrimex.add.model.Product
import com.ralrimex.add.models.Reminder
import com.ralrimex.add.models.TakingDragTime
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.IMyRemindersFragmentPresenterOpts
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.MyRemindersFragment

import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.where

import javax.inject.Inject

class MyRemindersFragmentPresenter : BaseFragmentPresenter<MainActivity, MyRemindersFragment>(),
    IMyRemindersFragmentPresenterOpts {

    @Inject
    lateinit var realm: Realm

    override fun onFragmentReady(fragment: MyRemindersFragment) {
        super.onFragmentReady(fragment)
        // Injection happens only after the base class has handled the fragment, so realm becomes
        // usable from this point.
        DaggerNetworkComponent
            .builder()
            .applicationComponent((activity!!.application as PharmacyApp).component)
            .build()
            .inject(this)
    }

    override fun onNewReminderAction() {
        activity!!.startNewReminderFragment(null)
    }

    override fun onRemindersUpdated() {
        fragment!!.updateData(
            realm.where<Reminder>().findAll()
        )
    }

    override fun onDeleteReminder(reminder: Reminder) {
        val mAlarmManager = activity!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        reminder.takingDragTimes.forEach {
            val intent = Intent(activity!!, NewReminderFragmentPresenter.AlarmReceiver::class.java)
            // AlarmManager.cancel only removes alarms whose PendingIntent matches this request
            // code and receiver intent, so the code is rebuilt as the reminder id plus the taking
            // time's value; for example, id 5 and time 1000 give 1005.
            val pending = PendingIntent.getBroadcast(
                activity!!,
                (reminder.id + it.takingDragTime.time).toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            mAlarmManager.cancel(pending)
        }

        realm.executeTransaction {
            // If no reminder with this id is stored, findFirst yields null and the safe call skips
            // the deletion.
            it.where<Reminder>().equalTo("id", reminder.id).findFirst()?.deleteFromRealm()
        }
    }

    override fun onEditReminderAction(reminder: Reminder) {
        // Fields are copied into a new Reminder rather than passing the stored one to the edit
        // screen.
        Reminder().apply {
            id = reminder.id
            frequency = reminder.frequency
            productsApi.getProduct(
                reminder.productId,
                {
                    displayToastAsLongText("Network failure")
                },
                {
                    displayToastAsLongText(it)
                },
                { product: Product ->
                    setDrag(product)
                    endCourseDate = reminder.endCourseDate
                    startCourseDate = reminder.startCourseDate
                    // Each taking time is copied into a new TakingDragTime instead of reusing the
                    // stored list.
                    setTakingDragTimes(RealmList<TakingDragTime>().apply {
                        for (time in reminder.takingDragTimes) {
                            add(TakingDragTime().also {
                                it.reminderTimeTime = time.reminderTimeTime
                                it.takingDragTime = time.takingDragTime
                                it.id = time.id
                            })
                        }
                    })
                    text = reminder.text
                    // The edit screen opens only on success; both failure callbacks just show a
                    // toast.
                    activity!!.startNewReminderFragment(this)
                }
            )
        }
    }

    override fun sendFirebaseAnalyticsData() {
        if (activity != null) {
            PharmacyApp.firebaseAnalytics.setCurrentScreen(
                activity!!,
                "Мои напоминания", null
            )
        }
    }
}

// Logs the text at debug level and shows it as a long toast
private fun displayToastAsLongText(text: String) {
    val level = LogLevel.Debug
    if (globalLogger.isLogLevelEnabled(level)) {
        // The logger's mutex is held around implementLog and released in finally, so a throwing
        // log call cannot leave it held.
        val mutex = (globalLogger as Mutable).mutex
        mutex.seize()
        try {
            globalLogger.implementLog(level, "showToast", "text: \"$text\"")
        } finally {
            mutex.release()
        }
    }
    // The toast is shown whether or not debug logging is enabled.
    Toast.makeText(thisApp, text, Toast.LENGTH_LONG).show()
}
