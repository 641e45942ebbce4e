package com.ralrimex.add

import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrimex.add.dagger.components.ApplicationComponent
import com.ralrimex.add.dagger.components.DaggerApplicationComponent
import com.ralrimex.add.dagger.modules.AppModule
import ic.android.app.BaseApplication
import ic.android.ui.notif.createNotificationChannel
import ic.app.tier.Tier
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

    companion object {

        @JvmStatic
        lateinit var firebaseAnalytics: FirebaseAnalytics
            private set

    }

}
