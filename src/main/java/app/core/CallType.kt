package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * The module a purchase starts from; its key travels to the payment screen.
 */
enum class CallType(val key: String) {
    CALL_LOG("call_log"),
    UNKNOWN("unknown");

    fun startPurchase(context: Context, launcher: ActivityResultLauncher<Intent>) {
        TODO("payment: open the payment screen for this module")
    }
}
