/*
 * Runs one purchase from order creation to activation and reports each stage to
 * ActivationViewModel through setPurchaseState. run creates an order, opens the payment flow, and
 * then polls the order every 3 seconds, up to 20 times, until it reports paid. Once paid, it
 * validates and saves the returned activation code together with productId. Failures in order
 * creation, payment or activation, as well as cancellation, also record an outcome through
 * finishPurchaseValue before run returns.
 */
package app.core

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 购买-支付宝: 创建订单 → 拉起支付 → 轮询查单(3s×20)→
 *               paid → 自动激活并保存 → 状态到 success/failed.
 */
class PurchaseActivator(
    private val vm: ActivationViewModel,
    private val activity: Activity,
    private val productId: String,
) {
    suspend fun run() {
        vm.setPurchaseState(Creating)

        // 1) 创建订单
        val orderParam = vm.orderParam
        // runCatching catches any exception from vm.create, so it ends the purchase as failed
        // instead of escaping run; if e.message is null, the word null appears in the text.
        val orderResult = runCatching {
            withContext(Dispatchers.IO) { vm.create(orderParam) }
        }
        val order = orderResult.getOrElse { e ->
            vm.finishPurchaseValue("failed", "创建订单失败：" + e.message)
            vm.setPurchaseState(Error("创建订单失败：${e.message}"))
            return
        }

        vm.setPurchaseState(WaitingPay)

        // 2) 拉起支付宝支付（IO 线程）
        when (val pay = withContext(Dispatchers.IO) { PaymentService.payAlipay(activity, order.orderString) }) {
            is PayCancelled -> {
                // A cancellation records the outcome with no message and stops before any polling.
                vm.finishPurchaseValue("cancelled", null)
                vm.setPurchaseState(Cancelled)
                return
            }
            is PayFailed -> {
                vm.finishPurchaseValue("failed", "支付宝返回失败：" + pay.resultStatus + " " + pay.message)
                vm.setPurchaseState(Error("支付失败（${pay.resultStatus}）：${pay.message}"))
                return
            }
            is PaySucceeded -> { /* 已支付，进入查单 */ }
        }

        vm.setPurchaseState(Confirming)

        // 3) 轮询查单（3 秒间隔，最多 20 次）
        var code: String? = null
        // Twenty rounds with a 3 s wait give roughly 60 s, plus query time, before the timeout
        // message; a query that throws yields null and is handled like a status that is not yet
        // final.
        loop@ for (i in 0 until 20) {
            // Once a code has been found, the remaining rounds are skipped with no waiting or
            // querying, so the loop ends almost at once.
            if (code != null) continue@loop
            delay(3_000)
            val q = runCatching {
                withContext(Dispatchers.IO) { PaymentService.queryOrder(order) }
            }.getOrNull()
            if (q != null) {
                when (q.status) {
                    "paid" -> {
                        code = q.activationCode
                    }
                    "expired" -> {
                        // An expired order ends the purchase at once; this path sets only the
                        // Error state and does not call finishPurchaseValue.
                        vm.setPurchaseState(Error("订单已超时，请重新发起支付"))
                        return
                    }
                    else -> { /* 其他状态 → 继续轮询 */ }
                }
            }
            // 查单失败 → 继续轮询
        }
        // code is still null only when no round saw paid, so the user is pointed to manual code
        // entry.
        if (code == null) {
            vm.setPurchaseState(
                Error("支付结果确认超时。若已扣款，请在「输入激活码」中手动输入激活码，或联系客服。")
            )
            return
        }

        // 4) 自动激活并保存
        vm.setPurchaseState(Activating)
        val ctx = vm.context.applicationContext
        val r = withContext(Dispatchers.IO) {
            EntitlementStore.validateAndSave(ctx, code, productId)
        }
        if (r.success) {
            // The environment check runs only after a successful save, so the code is already
            // bound and the message repeats it for the user to keep.
            if (EnvCheck.isEnvironmentUntrusted(ctx)) {
                // 运行环境未通过校验时付费功能锁定，提示用户留存激活码
                vm.setPurchaseState(
                    CenteredError(
                        "激活已成功，激活码已绑定本机，无需重新购买。\n\n但当前运行环境未通过安全校验，付费功能暂时锁定。" +
                            "常见原因：\n" +
                            "• 安装的不是官方渠道的安装包（签名不符，多见于第三方修改版）\n" +
                            "• 设备上有 Xposed / Frida 等注入框架正在运行\n" +
                            "• 应用正被调试器附加\n\n" +
                            "请从官方渠道重新安装，或关闭上述框架后重启应用即可恢复。仍有问题请联系客服QQ：123456789。\n\n" +
                            "您的激活码：$code（请自行留存）"
                    )
                )
            } else {
                vm.setPurchaseState(Activated)
            }
        } else {
            // 激活失败时给出激活码，供手动激活
            val errorCode = r.errorCode
            // The activation code is included in the error text, so the user can copy it and
            // activate by hand.
            vm.finishPurchaseValue("failed", "激活失败：$errorCode")
            vm.setPurchaseState(
                Error("激活失败（$errorCode）。\n激活码：$code\n请复制后在「输入激活码」界面手动激活。")
            )
        }
    }
}
