/*
 * Shows the activation-code entry screen as a scrolling column and runs code validation from it.
 * All screen state lives in MutableState objects the caller owns: codeState holds the typed code,
 * inputState holds the message shown under the field, errorState is true while validation runs,
 * and loadingState is raised once activation succeeds. Typing or pasting writes codeState and
 * clears the message. Pressing the button validates the trimmed code with
 * EntitlementStore.validateAndSave on the IO dispatcher, then updates state on the main dispatcher
 * and calls onSubmit only when the result reports success.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 激活码输入页正文：说明、输入框、确认按钮与客服提示。
 */
class ActivationInputContent(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val context: android.content.Context,
    private val onSubmit: () -> Unit,
    private val enabled: Boolean,
    private val codeState: androidx.compose.runtime.MutableState<String>,
    private val inputState: androidx.compose.runtime.MutableState<String>,
    private val clipboard: androidx.compose.ui.platform.ClipboardManager,
    private val errorState: androidx.compose.runtime.MutableState<Boolean>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) {
    /**
     * The caller's padding is applied before the fixed 24 dp horizontal and 32 dp vertical
     * margins, so the content clears the caller's insets and still keeps its own spacing.
     */
    @Composable
    fun invoke(padding: PaddingValues) {
        // The column scrolls, so the button and the hint stay reachable on a short screen, for
        // example when the soft keyboard is open.
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp, vertical = 32.dp)
                .verticalScroll(androidx.compose.foundation.rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                "请输入激活码",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // inputState 非空时表示有错误提示
            OutlinedTextField(
                value = codeState.value,
                onValueChange = {
                    codeState.value = it
                    inputState.value = ""
                },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                label = { Text("激活码") },
                placeholder = { Text("输入激活码") },
                trailingIcon = {
                    androidx.compose.material3.TextButton(onClick = {
                        // 从剪贴板粘贴激活码
                        val pasted = clipboard.getText()?.text
                        if (!pasted.isNullOrEmpty()) {
                            // Pasted text is trimmed, so spaces or newlines copied along with the
                            // code never reach validation; a clipboard with no text, or an empty
                            // one, leaves the field unchanged.
                            codeState.value = pasted.trim()
                            inputState.value = ""
                        }
                    }) { Text("粘贴") }
                },
                supportingText = if (inputState.value.isNotEmpty()) {
                    { Text(inputState.value) }
                } else {
                    // Passing null rather than an empty lambda removes the supporting-text slot,
                    // so the field only grows while a message is present.
                    null
                },
                isError = inputState.value.isNotEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
            )
            // On click the code is trimmed and captured, the old message is cleared, and
            // errorState is set so a spinner replaces the label before validation starts off the
            // main thread.
            Button(
                onClick = {
                    val code = codeState.value.trim()
                    inputState.value = ""
                    errorState.value = true
                    coroutineScope.launch(Dispatchers.IO) {
                        // The validation call runs on Dispatchers.IO, so the UI thread is not
                        // blocked while it works.
                        val r = EntitlementStore.validateAndSave(context, code)
                        // State writes and onSubmit go back to the main dispatcher; errorState is
                        // reset first, so the spinner stops on both success and failure.
                        withContext(Dispatchers.Main) {
                            errorState.value = false
                            if (r.success) {
                                // loadingState is set before onSubmit, so the caller already sees
                                // it as true when its callback runs.
                                loadingState.value = true
                                onSubmit()
                            } else {
                                // A failure message goes into inputState, which puts the field
                                // into its error state and shows the text under it until the next
                                // edit or paste clears it.
                                inputState.value = "激活失败：${r.errorCode} · 请确认后重试"
                            }
                        }
                    }
                },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                enabled = enabled,
            ) {
                // The spinner shows only while errorState is true, which covers the time between a
                // click and the validation result.
                if (errorState.value) {
                    CircularProgressIndicator(
                        modifier = androidx.compose.ui.Modifier.size(18.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("确认激活", fontWeight = FontWeight.Bold)
                }
            }
            Text(
                "遇到问题？联系客服QQ：123456789",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
