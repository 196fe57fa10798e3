package com.jalnedex.callhelper

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.core.AppScreens
import app.core.CallLogTheme
import app.core.DisclaimerDialog

/** The root composable: the consent dialog until it is agreed (stored in privacy_consent), then the app. */
@Composable
fun MainView() {
    CallLogTheme {
        val context = LocalContext.current
        var agreed by remember {
            mutableStateOf(context.getSharedPreferences("privacy_consent", 0).getBoolean("agreed", false))
        }
        if (agreed) {
            AppScreens.AppNavigation()
        } else {
            DisclaimerDialog(onAgreed = { agreed = true }, onDeclined = { (context as? Activity)?.finish() })
        }
    }
}
