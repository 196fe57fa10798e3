package app.core

import android.app.Activity
import android.app.Application
import android.os.Build
import android.webkit.WebView

/** Set up before any content is composed: a WebView in a second process needs its own data folder. */
object WebViewSetup {
    fun setUp(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val process = Application.getProcessName()
        if (process != null && process != activity.packageName) WebView.setDataDirectorySuffix(process)
    }
}
