/*
 * Names the paid features and opens the purchase screen for one of them.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The paid feature a trial count and a purchase are for. */
typealias LockedFeature = CallType

/**
 * The paid features, each the module a purchase starts from; its key travels to the payment screen
 * and names the feature's free-use count.
 */
enum class CallType(val key: String) {
    CALL_LOG("call_log"),
    CALL_LOG_EXPORT("call_log_export"),
    REPORT("report"),
    GUARD("guard"),
    FAKE_CALL("fake_call"),
    SMS("sms"),
    /**
     * Used where no single feature applies, as in startVip.
     */
    UNKNOWN("unknown");

    fun startPurchase(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Addresses the payment activity by class name and passes the key as extra_source_module;
        // the result goes back to whichever launcher the caller registered.
        launcher.launch(
            Intent().setClassName(context, "com.jalnedex.callhelper.PaymentActivity")
                .putExtra("extra_source_module", key)
        )
    }
}

/** Opens the purchase from the About dialog. */
fun ActivityResultLauncher<Intent>.startVip(context: Context) = CallType.UNKNOWN.startPurchase(context, this)
