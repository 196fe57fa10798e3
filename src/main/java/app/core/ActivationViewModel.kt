/*
 * Runs one activation purchase for the payment screen. start records the order's e-mail and source
 * module, draws a fresh intent id and launches PurchaseActivator. PurchaseActivator reads
 * orderParam, calls create and moves purchaseState through the BackHelperBase states by way of
 * setPurchaseState. finishPurchaseValue reports the outcome under the id of the latest start.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/** What an order is created from. */
class OrderParam(val email: String, val productId: String, val sourceModule: String)

/** The payment screen's state. */
sealed class BackHelperBase
object Idle : BackHelperBase()
object Cancelled : BackHelperBase()
object Creating : BackHelperBase()
object WaitingPay : BackHelperBase()
object Confirming : BackHelperBase()
object Activating : BackHelperBase()
object Activated : BackHelperBase()
class CenteredError(val message: String) : BackHelperBase()
class Error(val message: String) : BackHelperBase()

/**
 * The purchase of the activation: order, Alipay payment, confirmation, activation (PurchaseActivator).
 */
class ActivationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The caller sets this before start; its key goes into orderParam and into the outcome report.
     */
    var sourceModule: CallType = CallType.UNKNOWN

    private val state = MutableStateFlow<BackHelperBase>(Idle)
    val purchaseState: StateFlow<BackHelperBase> get() = state

    /**
     * Holds an empty e-mail until start replaces it.
     */
    var orderParam = OrderParam("", PRODUCT_ID, CallType.UNKNOWN.key)
        private set

    private var intentId = ""

    val context: Context get() = getApplication()

    fun setPurchaseState(value: BackHelperBase) {
        state.value = value
    }

    /** Creates the order on the order server; blocking. */
    fun create(param: OrderParam): Order = OrderServer.create(param)

    /** Starts a purchase for this e-mail. */
    fun start(activity: Activity, email: String) {
        orderParam = OrderParam(email, PRODUCT_ID, sourceModule.key)
        // A new id for each start, so each purchase attempt is reported on its own.
        intentId = UUID.randomUUID().toString()
        // Runs in viewModelScope, so clearing the view model cancels a purchase that is still in
        // progress.
        viewModelScope.launch { PurchaseActivator(this@ActivationViewModel, activity, PRODUCT_ID).run() }
    }

    fun retry() {
        state.value = Idle
    }

    /** Reports the purchase's outcome (the funnel), off the main thread. */
    fun finishPurchaseValue(status: String, reason: String?) {
        // Read before the launch, so the report keeps this attempt's id even if start runs again
        // in the meantime.
        val id = intentId
        viewModelScope.launch(Dispatchers.IO) {
            CallHelperUtils.handleCallFlow(id, status, Build.MODEL, sourceModule.key, reason)
        }
    }

    companion object {
        const val PRODUCT_ID = "callhelper_vip"
    }
}
