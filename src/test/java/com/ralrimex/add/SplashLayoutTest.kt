package com.ralrimex.add

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashLayoutTest {

    @Test fun splashLayoutInflatesUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The sign-in fragments call setSupportActionBar, which needs a theme without an action bar.
        val theme = context.obtainStyledAttributes(intArrayOf(R.attr.windowActionBar))
        assertFalse(theme.getBoolean(0, true))
        theme.recycle()
        val root = LayoutInflater.from(context).inflate(R.layout.activity_splash, null)
        // SplashActivity puts its fragments into splashContainer.
        assertTrue(root.findViewById<View>(R.id.splashContainer) is ViewGroup)
    }

}
