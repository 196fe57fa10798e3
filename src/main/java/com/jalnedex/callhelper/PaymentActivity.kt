/*
 * Portrait-only screen that shows PlayChargeView for the CallType named in its launch intent, and
 * reports RESULT_CANCELED to its caller when the user leaves with Back.
 */
package com.jalnedex.callhelper

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import app.core.CallType
import androidx.activity.ComponentActivity
import app.core.PlayChargeView
import app.core.WebViewSetup
import core.setContentMain

class PaymentActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        WebViewSetup.setUp(this)

        val sourceStr = intent.getStringExtra("extra_source_module")
        // Matches the extra against each CallType key; a value that matches no key falls back to
        // CallType.UNKNOWN.
        val sourceModule = CallType.entries.find { it.key == sourceStr } ?: CallType.UNKNOWN

        setContentMain {
            PlayChargeView(sourceModule = sourceModule)
        }
    }

    companion object {
        const val defaultResultCode = Activity.RESULT_CANCELED
    }

    override fun onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(defaultResultCode)
        super.onBackPressed()
    }
}
