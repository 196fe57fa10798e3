/*
 * Renders the payment screen as a Compose column whose body depends on the current payment state.
 * In the Idle and Cancelled states it shows an email form and a pay button, and a confirmation
 * dialog opens from that button. Every other state shows one status line, or an error message with
 * its own retry action. The email text and the dialog's visibility live in MutableState objects
 * supplied by the caller. Child composables and click handlers built here read and write that same
 * state.
 */
package app.core

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * 支付页内容：标题、支付状态、邮箱输入、支付按钮、客服提示；AlertDialog 仅在 dialogVisible 为 true 时渲染。
 * emailEditable 为 true 时输入框显示错误状态；失败状态下的按钮分别触发 viewModel 重试或 onRetryClick。
 */
internal class PaymentContent(
    private val paymentState: BackHelperBase,
    private val emailEditable: Boolean,
    private val buttonEnabled: Boolean,
    private val viewModel: ActivationViewModel,
    private val onRetryClick: () -> Unit,
    private val emailState: MutableState<String>,
    private val dialogVisible: MutableState<Boolean>,
    private val activity: Activity
) {
    /**
     * The caller's padding is applied first and the fixed 24/32 dp margins are added inside it.
     * Children are centred horizontally and spaced 20 dp apart, plus the extra 8 dp spacer under
     * the logo.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PaymentLogo()
            Spacer(Modifier.height(8.dp))

            // Only Idle and Cancelled show the editable form, so the user can start payment again
            // after cancelling. All in-progress, success and error states replace the form
            // entirely.
            if (paymentState is Idle || paymentState is Cancelled) {
                if (paymentState is Cancelled) {
                    Text(
                        text = "您已取消支付，可重新发起。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The supporting text switches between two prebuilt lambdas on the same flag that
                // drives isError, so the red outline and the error message always appear together.
                val emailLabel = if (emailEditable) PaymentLambdas.emailErrorText else PaymentLambdas.emailHelperText
                // Each edit goes through StateSetter on emailState rather than assigning directly.
                // The field shows emailState.value, so typed text appears only once that state is
                // updated.
                OutlinedTextField(
                    value = emailState.value,
                    onValueChange = { StateSetter(emailState, 21).invoke(it) },
                    label = PaymentLambdas.emailFieldLabel,
                    supportingText = emailLabel,
                    singleLine = true,
                    isError = emailEditable,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                )
                // The button does not start payment itself. It gets a PermissionClickAction built
                // from dialogVisible, so payment proceeds only through the dialog's confirm
                // button. It stays disabled while buttonEnabled is false.
                Button(
                    onClick = PermissionClickAction(dialogVisible, 1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    enabled = buttonEnabled,
                    content = PaymentLambdas.payButtonContent
                )
                Text(
                    text = "遇到问题？联系客服QQ：123456789",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                if (dialogVisible.value) {
                    // Dismissing and the dismiss button each get their own handler built from
                    // dialogVisible. The confirm button gets viewModel, activity, the dialog flag
                    // and the email state, so the entered email reaches the pay flow from there.
                    // The dialog text reads the same emailState shown in the field.
                    AlertDialog(
                        onDismissRequest = PermissionClickAction(dialogVisible, 2),
                        title = PaymentLambdas.dialogTitle,
                        text = { PaymentEmailHint(emailState).invoke(currentComposer, 0) },
                        confirmButton = TopBarLambda(viewModel, activity, dialogVisible, emailState),
                        dismissButton = { ScreenLambda(dialogVisible, 13).invoke(currentComposer, 0) }
                    )
                }
            } else {
                // Each intermediate state maps to one fixed status line. A subtype of
                // BackHelperBase not listed here, other than Idle and Cancelled, throws
                // NoWhenBranchMatchedException during composition.
                when (paymentState) {
                    is Creating -> StatusText("正在创建订单…")
                    is WaitingPay -> StatusText("请在支付宝完成支付…")
                    is Confirming -> StatusText("正在确认支付结果…")
                    is Activating -> StatusText("正在激活…")
                    is Activated -> StatusText("激活成功！")
                    is CenteredError -> {
                        // CenteredError shows its message centred, and its retry button calls
                        // RetryClick on the view model.
                        Text(
                            text = (paymentState as CenteredError).message,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center
                        )
                        Button(
                            onClick = RetryClick(viewModel, 1),
                            modifier = Modifier.fillMaxWidth(),
                            content = PaymentLambdas.retryButtonContent
                        )
                    }
                    is Error -> {
                        // Error left-aligns its message, and its button calls the caller's
                        // onRetryClick instead of the view model. The two failure states therefore
                        // recover along different paths.
                        Text(
                            text = (paymentState as Error).message,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Start
                        )
                        Button(
                            onClick = onRetryClick,
                            modifier = Modifier.fillMaxWidth(),
                            content = PaymentLambdas.errorButtonContent
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
