package ic.parallel.annotations

/**
 * Marks code that runs on, or must be called from, the UI thread.
 */
@MustBeDocumented
annotation class UiThread

/**
 * Marks code that runs on a background thread.
 */
@MustBeDocumented
annotation class BackgroundThread
