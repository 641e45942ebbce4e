// Stand-in for Realm's Kotlin extensions (io.realm:realm-android-kotlin-extensions), part of the
// in-memory Realm replacement (see io.realm.Realm for why).
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T : RealmObject> Realm.where(): RealmQuery<T> = this.where(T::class.java)
