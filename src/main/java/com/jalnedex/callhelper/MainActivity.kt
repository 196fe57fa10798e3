/*
 * Calls WebViewSetup.setUp on this activity first, then passes MainView to setContentMain as the
 * screen's content.
 */
package com.jalnedex.callhelper

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.core.WebViewSetup
import core.setContentMain

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WebViewSetup.setUp(this)

        setContentMain {
            MainView()
        }
    }
}
