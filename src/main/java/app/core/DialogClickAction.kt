package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * The trial dialog's "activate now" click: starts the purchase for the module.
 */
class DialogClickAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context,
    private val module: CallType,
    private val id: Int,
) : () -> Unit {
    override fun invoke() = module.startPurchase(context, launcher)
}
