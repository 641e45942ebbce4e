package com.ralrimex.add

import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrimex.add.dagger.components.ApplicationComponent
import com.ralrimex.add.dagger.components.DaggerApplicationComponent
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.dagger.modules.AppModule
import com.ralrimex.add.presenters.main.NotificationFragmentPresenter
import com.ralrimex.add.views.activities.MainActivity
import ic.android.app.BaseApplication
import ic.android.ui.notif.createNotificationChannel
import ic.app.tier.Tier
import ic.struct.map.finite.FiniteMap
import io.realm.Realm

/**
 * The application: it opens Realm, builds the application component every screen injects from,
 * holds Firebase Analytics and creates the notification channels that reminders and network
 * notifications post to. As a BaseApplication it also sets ic's thisApp.
 */
class PharmacyApp : BaseApplication() {

    override val tier: Tier? get() = Tier.Production

    lateinit var component: ApplicationComponent
        private set

    /** The MainActivity that runs, if one does: network notifications are stored and shown through it. */
    @JvmField var mainActivity: MainActivity? = null

    override fun onLaunch() {
        // Realm goes first: the Realm module of every component opens its configuration from it.
        Realm.init(this)
        component = DaggerApplicationComponent.builder()
                .appModule(AppModule(this))
                .build()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        createNotificationChannel("reminderChannelId", getString(R.string.myReminders))
        createNotificationChannel("notificationChannelId", getString(R.string.notifications))
    }

    /**
     * A push message (ic's FirebaseMessagingService hands it on) becomes a network notification: its
     * data hold createNotification's id, date and title, else the title is the notification's. With no
     * MainActivity running, it is dropped.
     */
    override fun onMessageReceived(from: String?, notificationTitle: String?, notificationBody: String?, data: FiniteMap<String, String>) {
        val activity = mainActivity ?: return
        activity.runOnUiThread {
            val presenter = NotificationFragmentPresenter()
            presenter.onViewReady(activity)
            DaggerNetworkComponent.builder().applicationComponent(component).build().inject(presenter)
            presenter.createNotification(data["id"], data["date"], data["title"] ?: notificationTitle)
        }
    }

    companion object {

        @JvmStatic
        lateinit var firebaseAnalytics: FirebaseAnalytics
            private set

    }

}
