/*
 * Builds the activation purchase screen. PlayChargeView binds an ActivationViewModel and keeps the
 * typed e-mail and the dialog flag as remembered state. It hands them, with the purchase state, to
 * PaymentContent. TopBarLambda's confirm button closes the dialog and starts the purchase with the
 * e-mail. Once the state becomes Activated, the activity finishes with RESULT_OK.
 */
package app.core

import android.app.Activity
import android.util.Patterns
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The payment confirm dialog's cancel label. */
@JvmField
val paymentButtonLabel: ComposableLambda = label { Text("取消") }

/**
 * Reuses the block when it already is a ComposableLambda and wraps it otherwise; since the result
 * is stored in a top-level val, this runs once per process.
 */
private fun label(block: @Composable RowScope.() -> Unit): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(0x50530001, false, block)

/** The payment screen: hosts PaymentContent; a finished activation returns RESULT_OK. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayChargeView(sourceModule: CallType) {
    // Requires the composition's context to be the Activity itself, since setResult, finish and
    // onBackPressed are called on it.
    val activity = LocalContext.current as Activity
    val viewModel: ActivationViewModel = viewModel()
    // Set again on every recomposition; the view model outlives recompositions, so this keeps it
    // pointed at the caller's current module.
    viewModel.sourceModule = sourceModule
    val state = viewModel.purchaseState.collectAsState()
    val email = remember { mutableStateOf("") }
    val dialogVisible = remember { mutableStateOf(false) }
    // Recomputed from the current text each recomposition; an empty address is not valid, yet it
    // is not shown as an error, because the error flag passed on also needs non-empty text.
    val valid = Patterns.EMAIL_ADDRESS.matcher(email.value).matches()
    // Keyed on the state, so the check reruns only when the purchase state changes, and finishing
    // returns RESULT_OK to the launching screen.
    LaunchedEffect(state.value) {
        if (state.value is Activated) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = PaymentLambdas.topBarTitle,
                navigationIcon = { IconButton(onClick = { activity.onBackPressed() }, content = PaymentLambdas.backIcon) },
            )
        },
    ) { padding ->
        PaymentContent(state.value, email.value.isNotEmpty() && !valid, valid, viewModel, { viewModel.retry() }, email, dialogVisible, activity)(padding)
    }
}

/**
 * Label and icon contents created once, so the same lambda instances are passed as slots on every
 * recomposition.
 */
object PaymentLambdas {
    val topBarTitle: @Composable () -> Unit = { Text("激活永久版") }
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    val emailErrorText: @Composable () -> Unit = { Text("邮箱格式不正确") }
    val emailHelperText: @Composable () -> Unit = { Text("用于找回激活码") }
    val emailFieldLabel: @Composable () -> Unit = { Text("邮箱") }
    val dialogTitle: @Composable () -> Unit = { Text("确认邮箱") }
    val payButtonContent: @Composable RowScope.() -> Unit = { Text("支付宝支付") }
    val retryButtonContent: @Composable RowScope.() -> Unit = { Text("重新发起") }
    val errorButtonContent: @Composable RowScope.() -> Unit = { Text("重试") }
}

@Composable
fun PaymentLogo() {
    Icon(Icons.Filled.Lock, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
}

@Composable
fun StatusText(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium)
}

/** The confirm dialog's confirm button: closes the dialog and starts the purchase. */
fun TopBarLambda(
    viewModel: ActivationViewModel,
    activity: Activity,
    dialogVisible: MutableState<Boolean>,
    emailState: MutableState<String>,
): @Composable () -> Unit = {
    TextButton(onClick = {
        dialogVisible.value = false
        viewModel.start(activity, emailState.value)
    }) { Text("确认") }
}

/** Back to the e-mail form (kind 1). */
class RetryClick(private val viewModel: ActivationViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.retry()
}
