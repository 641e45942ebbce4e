package com.ralrimex.add.io

import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.modules.RealmModule
import com.ralrimex.add.dagger.modules.RealmModule_ProvideRealmConfigurationFactory
import ic.android.app.thisApp
import io.realm.Realm
import java.util.Locale

// Sent as "a" in every request, the same key the Java requests send
const val API_KEY = "YOUR_API_KEY"

// Sent as "lang": Russian data on a Russian device, Ukrainian otherwise, as the Java requests choose
val webApiLang: String get() = if (Locale.getDefault().language == "ru") "ru" else "ua"

// The signed-in user's Realm, opened with the configuration the presenters get from RealmModule
val realm: Realm get() = Realm.getInstance(
	RealmModule_ProvideRealmConfigurationFactory.proxyProvideRealmConfiguration(
		RealmModule(),
		(thisApp as PharmacyApp).component.sharedPreferences()
	)
)
