/*
 * Shows one web page in the app theme. The setup call runs before any content is set. The title
 * and URL extras become empty strings when absent, and WebViewScreen's back callback finishes the
 * activity.
 */
package com.jalnedex.callhelper.ui.screen

import android.os.Bundle
import app.core.CallLogTheme
import androidx.activity.ComponentActivity
import app.core.WebViewScreen
import app.core.WebViewSetup
import core.setContentMain

/** A page in the app: the title and address come with the intent; back closes it. */
class WebViewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewSetup.setUp(this)
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        setContentMain {
            CallLogTheme {
                WebViewScreen(title, url) { finish() }
            }
        }
    }

    companion object {
        /**
         * Callers must use these keys when they put the title and the address into the launching
         * intent.
         */
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
    }
}
