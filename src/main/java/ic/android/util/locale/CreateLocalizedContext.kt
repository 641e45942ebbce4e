/*
 * Returns a context whose resources use the saved app language, or the system language when none
 * is saved. The source context is reused when its language already matches. Below API N the source
 * resources are updated in place; from N on a separate configuration context is created.
 */
package ic.android.util.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

import java.util.Locale

fun createLocalizedContext(sourceContext: Context): Context {

    val sourceResources: Resources = sourceContext.resources
    val sourceCode = sourceResources.configuration.locale.language

    val targetCode = savedAppLanguageCode ?: Resources.getSystem().configuration.locale.language

    return if (targetCode == sourceCode) sourceContext else {

        val locale =
            Locale(targetCode)

        val config: Configuration = sourceResources.configuration


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val resources = sourceResources
            val dm: DisplayMetrics = resources.displayMetrics
            config.locale = locale
            resources.updateConfiguration(config, dm)
            sourceContext
        } else {

            // The configuration is copied so the source resources keep their original
            // configuration.
            val localizedConfig = Configuration(config)
            localizedConfig.setLocale(locale)
            sourceContext.createConfigurationContext(localizedConfig)
        }
    }
}
