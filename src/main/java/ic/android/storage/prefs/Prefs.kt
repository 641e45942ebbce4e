package ic.android.storage.prefs

import android.content.Context
import android.content.SharedPreferences

import ic.android.app.thisApp

/**
 * Base for a named preferences store: each subclass supplies the name. The class lazily opens the
 * private SharedPreferences and a single editor, and creates both under a lock on the instance.
 */
abstract class Prefs {

    protected abstract val name: String

    private var sharedPreferencesField: SharedPreferences? = null
    private var sharedPreferencesEditorField: SharedPreferences.Editor? = null

    internal val sharedPreferences get() = synchronized(this) {
        if (sharedPreferencesField == null) { sharedPreferencesField = thisApp.getSharedPreferences(
            /*name = */name,
            /*mode = */Context.MODE_PRIVATE
        ) }
        sharedPreferencesField!!
    }

    /**
     * Every caller gets the same editor, so changes staged through it build up until one caller
     * commits or applies them.
     */
    internal val sharedPreferencesEditor get() = synchronized(this) {
        if (sharedPreferencesEditorField == null) { sharedPreferencesEditorField = sharedPreferences.edit() }
        sharedPreferencesEditorField!!
    }

}
