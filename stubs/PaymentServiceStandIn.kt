// Stand-in (stubs/) for the billing side, which can't be had here: the Alipay SDK behind
// PaymentService.payAlipay, the order query PaymentService.queryOrder and the order server behind
// ActivationViewModel.create. It answers unpaid (pay -> cancelled, query -> not paid) unless a test's
// own call to PaymentService.answerPaid sets it to paid; a paid answer's code still goes to
// EntitlementStore.validateAndSave.

package app.core

import android.app.Activity

sealed class PayResult
object PayCancelled : PayResult()
class PayFailed(val resultStatus: String, val message: String) : PayResult()
object PaySucceeded : PayResult()

class Order(val orderNo: String, val orderString: String)

class OrderStatus(val status: String, val activationCode: String?)

object OrderServer {
    fun create(param: OrderParam): Order = Order("standin-order", "standin-order-string")
}

object PaymentService {
    private var paidCode: String? = null

    /** For tests only: pay and query answer paid, with this code. */
    fun answerPaid(code: String?) {
        paidCode = code
    }

    fun payAlipay(activity: Activity, orderString: String): PayResult =
        if (paidCode != null) PaySucceeded else PayCancelled

    fun queryOrder(order: Order): OrderStatus =
        paidCode?.let { OrderStatus("paid", it) } ?: OrderStatus("unpaid", null)
}
