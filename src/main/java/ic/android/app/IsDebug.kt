/*
 * False when no BuildConfig class is registered or DEBUG isn't true.
 */
package ic.android.app

val isDebug: Boolean get() {
	return getBuildConfigValue<Any?>("DEBUG") == true
}
