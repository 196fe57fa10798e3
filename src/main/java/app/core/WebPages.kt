package app.core

import android.content.Context
import android.content.Intent
import com.jalnedex.callhelper.ui.screen.WebViewActivity

// The user agreement and the privacy policy are pages in the app's assets.

fun openUserAgreement(context: Context) = openPage(context, "用户协议", "file:///android_asset/user_agreement.html")

fun openPrivacyPolicy(context: Context) = openPage(context, "隐私政策", "file:///android_asset/privacy_policy.html")

private fun openPage(context: Context, title: String, url: String) {
    val intent = Intent(context, WebViewActivity::class.java)
        .putExtra(WebViewActivity.EXTRA_TITLE, title)
        .putExtra(WebViewActivity.EXTRA_URL, url)
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** The About dialog's links: 1 opens the user agreement, 2 the privacy policy. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) openUserAgreement(context) else openPrivacyPolicy(context)
    }
}
