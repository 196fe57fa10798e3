/*
 * Launches MainActivity and checks that its content view holds a ComposeView, which shows that the
 * activity set Compose content on start. Host is installed before each test and removed after it.
 */
package com.jalnedex.callhelper

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @Before fun setUp() = Host.install()
    @After fun tearDown() = Host.uninstall()

    @Test
    fun startComposesTheFirstScreen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
                // setContent adds a ComposeView as the first child of android.R.id.content.
                assertTrue(content.getChildAt(0) is ComposeView)
            }
        }
    }
}
