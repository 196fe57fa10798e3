package com.jalnedex.callhelper

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @Before fun setUp() = Host.install()
    @After fun tearDown() = Host.uninstall()

    @Test
    fun startComposesTheFirstScreen() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!
            assertTrue(content.getChildAt(0) is ComposeView)
        }
    }
}
