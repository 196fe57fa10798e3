/*
 * Collects static helpers in a companion object: a Compose activation flow, a trial prompt, a
 * reminder notification, and lower-level coroutine, collection, block-cipher and font-metadata
 * utilities. In the activation flow, ActivationInputScreen keeps the code, error, verifying and
 * network-error flags in remembered state. It passes every edit and paste through
 * formatActivationCode and launches activateCode, which calls ActivationApi on the IO dispatcher
 * and reports back only through the callbacks it is given. LOCK links SparseObjectArray entries to
 * compact, VIBRATION_PATTERN is shared by the notification channel and its builder, and delay
 * finds its scheduler through contextDelay. The other helpers share no companion fields.
 */
package app.core

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationCompat
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.security.crypto.MasterKey
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeyTemplates
import com.jalnedex.callhelper.data.KeyContact
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class CallHelperUtils {
    companion object {
        val DEFAULT_HELPER = FailedState()

        /**
         * Timings in milliseconds in the platform vibration format: a 0 ms wait before starting,
         * 250 ms on, 200 ms off, then 250 ms on. The same array is given to the notification
         * channel and the notification builder, so both describe one pattern.
         */
        val VIBRATION_PATTERN = longArrayOf(0, 250, 200, 250)

        val NULL_VALUE = DecisionState("NULL", 12)

        // Marker for removed entries in a SparseObjectArray
        val LOCK = Any()

        /**
         * Follows the toArray(array) convention: when the target array is longer than the
         * collection, the slot right after the last element is set to null so a reader can find
         * the end. For example, size 3 with an array of length 5 writes null to index 3 and leaves
         * index 4 untouched. When the sizes are equal or the array is shorter, nothing is written.
         */
        fun terminateCollectionToArray(collectionSize: Int, array: Array<Any?>) {
            if (collectionSize < array.size) {
                array[collectionSize] = null
            }
        }

        /**
         * Looks the type up in CallViewModel.callTypeLabels and falls back to a fixed string for
         * any key the map lacks, so the result is never null.
         */
        fun getLabel(callType: Int): String {
            return CallViewModel.callTypeLabels[callType] ?: "\u672a\u77e5"
        }

        /**
         * Builds a ViewModelProvider over the owner's store and asks it for the class. The factory
         * only runs when the store has no instance for that class yet.
         */
        @Composable
        fun <VM : ViewModel> viewModel(
            modelClass: KClass<VM>,
            viewModelStoreOwner: ViewModelStoreOwner,
            extras: CreationExtras
        ): VM {
            // Extras are passed only with the owner's default factory. Other owners get
            // NewInstanceFactory with empty extras.
            val provider = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                ViewModelProvider(
                    viewModelStoreOwner.viewModelStore,
                    viewModelStoreOwner.defaultViewModelProviderFactory,
                    extras
                )
            } else {
                ViewModelProvider(
                    viewModelStoreOwner.viewModelStore,
                    ViewModelProvider.NewInstanceFactory(),
                    CreationExtras.Empty
                )
            }
            // The store keys instances by class, so repeated recompositions with the same owner
            // return the same ViewModel rather than a new one.
            return provider.get(modelClass)
        }

        /**
         * Dialog-style screen for entering a code. All state lives in remember slots, so it
         * survives recomposition but not removal from composition. Submission runs activateCode in
         * a scope tied to this composition, so leaving the screen cancels an activation in flight.
         */
        @Composable
        fun ActivationInputScreen(
            onActivated: () -> Unit,
            onBack: () -> Unit,
            initialCode: String = "",
            title: String = "\u8f93\u5165\u6fc0\u6d3b\u7801"
        ) {
            val context = LocalContext.current
            val clipboard = LocalClipboardManager.current
            val coroutineScope = rememberCoroutineScope()
            // Seeded from initialCode only on first composition, because remember has no key, and
            // the seed is not passed through formatActivationCode. Later changes to initialCode
            // are ignored.
            val code = remember { mutableStateOf(initialCode) }
            val errorMsg = remember { mutableStateOf("") }
            val isVerifying = remember { mutableStateOf(false) }
            val isNetworkError = remember { mutableStateOf(false) }

            // The network error alert is drawn in addition to the input dialog. Both its dismiss
            // path and its confirm button clear the flag before calling onBack, so the alert does
            // not reappear on the next recomposition.
            if (isNetworkError.value) {
                // Keyed on onBack, so the cached lambda is rebuilt whenever the caller supplies a
                // different back handler instead of holding the first one.
                val dismissAction = remember(onBack) {
                    {
                        isNetworkError.value = false
                        onBack()
                    }
                }
                AlertDialog(
                    onDismissRequest = dismissAction,
                    confirmButton = {
                        TextButton(onClick = {
                            isNetworkError.value = false
                            onBack()
                        }) { Text("确定") }
                    },
                    title = { Text("激活未完成") },
                    text = { Text("请检查网络连接后重试") }
                )
            }

            // A complete code is 24 characters split by two dashes
            val canSubmit = code.value.length == 26 && !isVerifying.value

            // usePlatformDefaultWidth = false lets the Surface span the window width minus its
            // 24dp padding instead of the platform's narrower default. Dismissing the dialog goes
            // straight to onBack.
            Dialog(
                onDismissRequest = onBack,
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Column(modifier = Modifier.padding(24.dp)) {
                        Text(text = title, style = MaterialTheme.typography.titleLarge)
                        Spacer(Modifier.height(16.dp))
                        // Every edit is reformatted and clears any old error. For example, typing
                        // "abcd1234e" shows "ABCD1234-E". Input stops being accepted while
                        // verification runs.
                        OutlinedTextField(
                            value = code.value,
                            onValueChange = { newCode ->
                                code.value = formatActivationCode(newCode)
                                errorMsg.value = ""
                            },
                            singleLine = true,
                            enabled = !isVerifying.value,
                            modifier = Modifier.fillMaxWidth()
                        )
                        if (errorMsg.value.isNotEmpty()) {
                            Spacer(Modifier.height(8.dp))
                            Text(text = errorMsg.value, color = MaterialTheme.colorScheme.error)
                        }
                        Spacer(Modifier.height(16.dp))
                        Row {
                            // A clipboard with no text leaves the field unchanged. Otherwise the
                            // pasted text gets the same normalisation as typing, so stray spaces
                            // or lowercase letters are cleaned up.
                            TextButton(onClick = {
                                val pasted = clipboard.getText()?.text
                                if (pasted != null) {
                                    code.value = formatActivationCode(pasted)
                                    errorMsg.value = ""
                                }
                            }) { Text("粘贴激活码") }
                            Spacer(Modifier.width(8.dp))
                            // Enabled only when canSubmit holds: exactly 26 characters, which
                            // formatActivationCode produces from 24 letters or digits plus two
                            // dashes, and no verification in progress. Disabling during
                            // verification prevents a second launch while the first is still
                            // pending.
                            Button(
                                onClick = {
                                    coroutineScope.launch {
                                        activateCode(
                                            context,
                                            code.value,
                                            { isVerifying.value = it },
                                            { errorMsg.value = it },
                                            onActivated,
                                            { isNetworkError.value = true }
                                        )
                                    }
                                },
                                enabled = canSubmit
                            ) { Text("激活") }
                        }
                    }
                }
            }
        }

        /**
         * Purchase prompt shown during a trial. The launcher is registered with
         * StartActivityForResult, and callType.startPurchase receives it. Only a RESULT_OK result
         * calls onActivated; a cancelled or failed result leaves the dialog's state alone.
         */
        @Composable
        fun TrialRemainingDialog(
            remaining: Int,
            onDismiss: () -> Unit,
            onActivated: () -> Unit,
            callType: CallType
        ) {
            val context = LocalContext.current
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> if (result.resultCode == Activity.RESULT_OK) onActivated() }
            // The threshold is inclusive: remaining = 3 switches the title, the body and the
            // dismiss label to the expiring wording, while 4 keeps the normal wording. The
            // remaining count is inserted into both body texts.
            val isExpiring = remaining <= 3
            val buttonText = if (isExpiring) "\u8bd5\u7528\u5373\u5c06\u7528\u5b8c" else "\u514d\u8d39\u8bd5\u7528"
            val bodyText = if (isExpiring)
                "\u514d\u8d39\u8bd5\u7528\u4ec5\u5269 $remaining \u6b21\uff08\u8bd5\u7528\u671f\u5171 3 \u5929\uff0c\u5148\u5230\u8005\u4e3a\u51c6\uff09\u3002\u6c38\u4e45\u6fc0\u6d3b\u4ec5 \u00a519.9\uff0c\u4e00\u6b21\u8d2d\u4e70\u65e0\u9650\u4f7f\u7528\u3001\u4e0d\u518d\u6253\u6270\u3002"
            else
                "\u672c\u6b21\u4e3a\u514d\u8d39\u8bd5\u7528\uff0c\u5269\u4f59 $remaining \u6b21\uff08\u8bd5\u7528\u671f\u5171 3 \u5929\uff0c\u5148\u5230\u8005\u4e3a\u51c6\uff09\u3002\u6c38\u4e45\u6fc0\u6d3b\u4ec5 \u00a519.9\uff0c\u5373\u53ef\u65e0\u9650\u4f7f\u7528\u3002"

            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = { callType.startPurchase(context, launcher) }) { Text("立即激活") }
                },
                dismissButton = {
                    TextButton(onClick = onDismiss) { Text(if (isExpiring) "稍后再说" else "继续试用") }
                },
                title = { Text(buttonText) },
                text = { Text(bodyText) }
            )
        }

        /**
         * Brackets the network call with setVerifying(true) and setVerifying(false) so the UI can
         * lock its input. A successful response calls onSuccess only if ActivationState also
         * reports the device as activated afterwards; otherwise the outcome goes to
         * onNetworkError. A failed response is turned into one error message and passed to
         * setErrorMsg.
         */
        suspend fun activateCode(
            context: Context,
            code: String,
            setVerifying: (Boolean) -> Unit,
            setErrorMsg: (String) -> Unit,
            onSuccess: () -> Unit,
            onNetworkError: () -> Unit
        ) {
            setVerifying(true)
            // The blocking request runs on Dispatchers.IO. withContext then resumes on the
            // caller's dispatcher, so the callbacks below update Compose state on the thread that
            // launched this coroutine.
            val result = withContext(Dispatchers.IO) {
                ActivationApi.activate(context, code)
            }
            setVerifying(false)
            if (result.success) {
                // A success flag alone is not trusted: the stored activation state is checked
                // again, and a mismatch is handled as a network problem rather than as an invalid
                // code.
                if (ActivationState.isActivated(context)) {
                    onSuccess()
                } else {
                    onNetworkError()
                }
            } else {
                // Known server error codes map to fixed messages. Any other code falls through to
                // the server's own errorMessage.
                val msg = when (result.errorCode) {
                    "LIMIT_EXCEEDED" -> "\u6fc0\u6d3b\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u5904\u7406"
                    "INVALID_CODE" -> "\u6fc0\u6d3b\u7801\u65e0\u6548\uff0c\u8bf7\u6838\u5bf9\u540e\u91cd\u8bd5"
                    "BLACKLISTED" -> "\u8be5\u6fc0\u6d3b\u7801\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d"
                    "NETWORK_ERROR" -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
                    "DEVICE_MISMATCH" -> "\u8be5\u6fc0\u6d3b\u7801\u5df2\u7ed1\u5b9a\u5176\u4ed6\u8bbe\u5907"
                    "EMAIL_LIMIT_EXCEEDED" -> "\u8be5\u90ae\u7bb1\u5df2\u7ed1\u5b9a5\u4e2a\u6fc0\u6d3b\u7801\uff0c\u8bf7\u6362\u7528\u5176\u4ed6\u90ae\u7bb1\u6216\u7559\u7a7a\u8df3\u8fc7"
                    else -> {
                        // A blank server message is replaced by a generic fallback so the error
                        // line is never shown empty.
                        if (result.errorMessage.isBlank()) {
                            "\u6fc0\u6d3b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                        } else {
                            result.errorMessage
                        }
                    }
                }
                setErrorMsg(msg)
            }
        }

        /**
         * Trims the input, uppercases it with Locale.ROOT so the result does not depend on the
         * device language, and keeps only characters for which isLetterOrDigit is true. That
         * removes dashes and spaces but keeps non-ASCII letters. At most 24 characters are kept,
         * and a dash is placed before index 8 and index 16. The function is idempotent: a
         * formatted code loses its dashes and gets them back in the same places. An 8-character
         * input has no dash, and 9 characters give "XXXXXXXX-X".
         */
        @JvmStatic
        fun formatActivationCode(raw: String): String {
            val valid = raw.trim()
                .uppercase(Locale.ROOT)
                .filter { char -> char.isLetterOrDigit() }
            val chunks = valid.take(24)

            // Groups of 8: XXXXXXXX-XXXXXXXX-XXXXXXXX
            return chunks.mapIndexed { index, char ->
                if (index == 8 || index == 16) "-$char" else char.toString()
            }.joinToString("")
        }

        /**
         * Removes every entry whose value is the LOCK marker in one in-place pass and keeps the
         * survivors in order. Vacated value slots are nulled so removed objects are not retained,
         * but keys past the new size are left as they were. For example, keys [1,2,5] with values
         * [A,LOCK,B] become keys [1,5,5] with values [A,B,null] and size 2.
         */
        fun compact(array: SparseObjectArray) {
            val size = array.size
            val keys = array.keys
            val values = array.values
            var newSize = 0
            for (index in 0 until size) {
                val value = values[index]
                if (value !== LOCK) {
                    if (index != newSize) {
                        keys[newSize] = keys[index]
                        values[newSize] = value
                        values[index] = null
                    }
                    newSize++
                }
            }
            // Clearing garbage and setting size only after the loop means size counts exactly the
            // entries that were moved to the front.
            array.garbage = false
            array.size = newSize
        }

        /**
         * Marks the builder read-only after the mutability check. An empty builder (length <= 0)
         * is still flagged, but the shared MutableListBuilder.Empty is returned in its place, so
         * callers must use the return value rather than the argument.
         */
        fun build(builder: MutableListBuilder): MutableListBuilder {
            builder.checkIsMutable()
            builder.isReadOnly = true
            return if (builder.length <= 0) MutableListBuilder.Empty else builder
        }

        /**
         * Wraps the standard library call. The returned continuation runs block with receiver when
         * it is resumed with Unit and delivers the result or the exception to completion. It is
         * neither started nor intercepted, so resuming it runs the block on the current thread.
         */
        fun <R, T> createUnintercepted(
            receiver: R,
            completion: Continuation<T>,
            block: suspend R.() -> T
        ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

        /**
         * Returns exactly what createUnintercepted returns, with no interceptor applied. Pass the
         * result through intercepted when resumption must go through the context's dispatcher.
         */
        @JvmStatic
        fun <R, T> createCoroutine(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
            createUnintercepted(receiver, completion, block)

        /**
         * Each call returns the standard immutable empty set.
         */
        @JvmStatic
        fun createSet(): Set<IntArray> = emptySet()

        fun createListBuilder(): MutableListBuilder = MutableListBuilder(10)

        // Doubles a 16-byte block in GF(2^128)
        fun doubleBlock(value: ByteArray): ByteArray {
            // Only 16-byte input is accepted. Other lengths throw before any output is allocated.
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            // Shifts the whole 128-bit value left by one bit with byte 0 as the most significant
            // byte. Each byte moves up one bit and takes the top bit of the following byte as its
            // new low bit.
            for (i in 0 until 16) {
                // Masking with 0xfe removes the sign-extended high bits of the shifted Int and
                // leaves the low bit clear for the carry.
                result[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
                if (i < 15) {
                    result[i] = (result[i].toInt() or (value[i + 1].toInt() shr 7 and 1)).toByte()
                }
            }
            // Byte.toInt keeps the sign, so value[0] shr 7 is -1 when the top bit was set and 0
            // otherwise. Masking with 0x87 therefore gives 0x87 or 0, and the reduction is applied
            // without a branch. For example, value[0] = 0x80 XORs 0x87 into the last byte.
            result[15] = (result[15].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
            return result
        }

        /**
         * True when the strings are equal. Otherwise current must be wrapped in exactly one outer
         * pair of parentheses: the first character is '(' and the depth first returns to zero at
         * the last character. Then the trimmed inner text is compared with other. "(0)" matches
         * "0", and "((x))" matches "(x)", but "((0))" does not match "0" because only one layer is
         * removed. "(a)+(b)" fails because the depth reaches zero early, and an empty current only
         * matches through the first equality.
         */
        fun defaultValueEquals(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                var openParentheses = 0
                for (index in current.indices) {
                    val c = current[index]
                    if (index == 0 && c != '(') {
                        return false
                    }
                    if (c == '(') {
                        openParentheses++
                    } else if (c == ')') {
                        openParentheses--
                        if (openParentheses == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                }
                // A string whose parentheses never close, such as "((a)", ends with a nonzero
                // depth and is rejected here.
                if (openParentheses == 0) {
                    return current.substring(1, current.length - 1).trim() == other
                }
                return false
            }
            return false
        }

        /**
         * A non-positive time returns immediately without suspending or checking for cancellation.
         * Long.MAX_VALUE suspends with nothing scheduled, so only cancellation ends the wait. Any
         * other value is handed to the Delay found in the coroutine context, which resumes cont
         * when the time has passed.
         */
        @OptIn(InternalCoroutinesApi::class)
        suspend fun delay(timeMillis: Long) {
            if (timeMillis <= 0) {
                return
            }
            return suspendCancellableCoroutine { cont ->
                if (timeMillis < Long.MAX_VALUE) {
                    contextDelay(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
                }
            }
        }

        /**
         * Emits every element until the channel closes. A FailedCollector throws its stored error
         * before the channel is read. When consume is true the channel is cancelled afterwards in
         * every case: with no cause after normal completion, or with a CancellationException if
         * the emission or the iteration failed. When consume is false the channel is left open for
         * other readers, and the original exception is always rethrown.
         */
        suspend fun <T> emitAll(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
            if (collector is FailedCollector) {
                throw collector.error
            }
            var cause: Throwable? = null
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                if (consume) {
                    val failure = cause
                    if (failure == null) {
                        channel.cancel(null)
                    } else {
                        // An existing CancellationException is passed on unchanged. Any other
                        // failure is wrapped, with the original as its cause, so the channel still
                        // sees a cancellation.
                        val cancellation = failure as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply {
                                initCause(failure)
                            }
                        channel.cancel(cancellation)
                    }
                }
            }
        }

        /**
         * A null result is turned into the same checked exception type, so callers only need to
         * handle GeneralSecurityException for an unknown template name.
         */
        fun getKeyTemplate(name: String): KeyTemplate {
            return KeyTemplates.get(name)
                ?: throw GeneralSecurityException("cannot find key template: $name")
        }

        /**
         * Uses the context's dispatcher when it implements Delay. Otherwise it falls back to
         * FallbackDelay, so delay always has a scheduler.
         */
        @OptIn(InternalCoroutinesApi::class)
        fun contextDelay(context: CoroutineContext): Delay {
            return context[ContinuationInterceptor] as? Delay ?: FallbackDelay
        }

        /**
         * Looks up the platform method by reflection so the code still runs where the class does
         * not exist. A null result, any element that is not an IntArray, or any throwable (a
         * missing class or method, or a failed cast) gives an empty set. Otherwise the platform's
         * own set is returned.
         */
        fun getEmojiExclusions(): Set<*> {
            return try {
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                set
            } catch (e: Throwable) {
                Collections.emptySet<Any>()
            }
        }

        /**
         * Passes the exception to the CoroutineExceptionHandler in the context when there is one.
         * With no handler, it goes to the current thread's uncaught-exception handler. If the
         * handler itself throws a different exception, that one is wrapped with the original added
         * as suppressed, so neither is lost. A handler that rethrows the same exception has it
         * passed on unchanged.
         */
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                val handler = context[CoroutineExceptionHandler]
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                val ex = if (exception !== t) {
                    RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                        addSuppressed(exception)
                    }
                } else exception
                Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, ex) }
                return
            }
            Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, exception) }
        }

        /**
         * Wraps the continuation with the ContinuationInterceptor of its context, so resuming it
         * dispatches instead of running inline. It pairs with createCoroutine, which applies no
         * interception.
         */
        @JvmStatic
        fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

        /**
         * The block runs lazily: each hasNext or next call resumes it only until the next yield.
         */
        fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

        /**
         * The list is immutable and fixed at one element; attempts to modify it throw.
         */
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        /**
         * Delegates to the navigation library's builder, which runs the block on a fresh
         * NavOptionsBuilder and builds the result.
         */
        fun navOptions(builder: NavOptionsBuilder.() -> Unit): NavOptions {
            return androidx.navigation.navOptions(builder)
        }

        /**
         * Deletes the older channel id if it exists and creates the new one only once. A channel's
         * importance, vibration and light settings cannot be changed by the app after creation, so
         * later calls keep whatever the user has set on the existing channel. Then it posts a
         * notification with call and SMS actions for contact.number.
         */
        fun showRelationGuardNotification(
            context: Context,
            contact: KeyContact,
            title: String,
            content: String,
            id: Int
        ) {
            val nm = context.getSystemService(NotificationManager::class.java)!!
            if (nm.getNotificationChannel("relation_guard") != null) {
                nm.deleteNotificationChannel("relation_guard")
            }
            if (nm.getNotificationChannel("relation_guard_v2") == null) {
                val channel = NotificationChannel(
                    "relation_guard_v2",
                    "\u5173\u7cfb\u5b88\u62a4\u63d0\u9192",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    setDescription("\u63d0\u9192\u4f60\u8054\u7cfb\u8bb8\u4e45\u672a\u901a\u8bdd\u7684\u91cd\u8981\u7684\u4eba")
                    enableVibration(true)
                    vibrationPattern = VIBRATION_PATTERN
                    enableLights(true)
                    setLightColor(Color.rgb(255, 111, 97))
                    setShowBadge(true)
                }
                nm.createNotificationChannel(channel)
            }
            val manager = context.getSystemService(NotificationManager::class.java)!!
            // Request codes id*10+1 and id*10+2 keep the two PendingIntents of one notification
            // apart. For example, id 7 gives 71 and 72. With FLAG_UPDATE_CURRENT, reposting the
            // same id replaces the stored intents, so a changed number takes effect.
            val baseRequestCode = id * 10
            val phoneNumber = contact.number
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            val callPending = PendingIntent.getActivity(
                context,
                baseRequestCode + 1,
                callIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            val smsPending = PendingIntent.getActivity(
                context,
                baseRequestCode + 2,
                smsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Tapping the notification body opens the same dial intent as the call action, and
            // auto-cancel removes the notification afterwards. The builder's priority, defaults
            // and vibration apply where the system does not take them from the channel.
            val builder = NotificationCompat.Builder(context, "relation_guard_v2")
                .setSmallIcon(android.R.drawable.ic_menu_call)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setColor(Color.rgb(255, 111, 97))
                .setDefaults(Notification.DEFAULT_ALL)
                .setVibrate(VIBRATION_PATTERN)
                .setContentIntent(callPending)
                .setAutoCancel(true)
                .addAction(
                    NotificationCompat.Action(
                        android.R.drawable.ic_menu_call, "\u6253\u7535\u8bdd", callPending
                    )
                )
                .addAction(
                    NotificationCompat.Action(
                        android.R.drawable.ic_dialog_email,
                        "\u53d1\u77ed\u4fe1",
                        smsPending
                    )
                ).build()

            // Posting with an id that is already showing replaces that notification instead of
            // adding a second one.
            manager.notify(id, builder)
        }

        /**
         * Walks a big-endian font table directory in the mapped buffer to find the emoji metadata
         * and returns it as a MetadataList rooted at that entry. Every structural mismatch (more
         * than 100 tables, no matching table, no matching entry) throws IOException.
         */
        @Throws(IOException::class)
        fun readMetadata(mappedByteBuffer: MappedByteBuffer): MetadataList {
            // The duplicate shares the content but has its own position and byte order, so parsing
            // does not move the caller's buffer.
            val buffer = mappedByteBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)

            // Skips the first 4-byte header field and reads the table count as an unsigned 16-bit
            // value.
            buffer.position(buffer.position() + 4)
            val stringBlockCount = buffer.getShort().toInt() and 0xFFFF
            if (stringBlockCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the rest of the directory header. Each table record is 16 bytes: a tag, 4
            // skipped bytes, an offset read as unsigned 32-bit, and 4 more skipped bytes.
            buffer.position(buffer.position() + 6)
            var stringBlockOffset: Long = -1L
            for (nt in 0 until stringBlockCount) {
                val stringBlockType: Int = buffer.getInt()
                buffer.position(buffer.position() + 4)
                val blockOffset: Long = buffer.getInt().toLong() and 0xFFFFFFFFL
                buffer.position(buffer.position() + 4)

                // Table tag "meta"
                if (1835365473 == stringBlockType) {
                    stringBlockOffset = blockOffset
                    break
                }
            }
            if (stringBlockOffset == -1L) {
                throw IOException("Cannot read metadata.")
            }

            // Moving forward by offset minus the current position puts the buffer at the table's
            // absolute offset. The next 12 bytes of the table header are skipped before the entry
            // count.
            val skipCount = (stringBlockOffset - buffer.position()).toInt()
            buffer.position(buffer.position() + skipCount)
            buffer.position(buffer.position() + 12)
            val offsetCount: Long = buffer.getInt().toLong() and 0xFFFFFFFFL
            // Each entry is 12 bytes: an id, an offset relative to the table start, and one
            // ignored int. For example, a table at 1000 with an entry offset of 40 starts the
            // metadata at position 1040.
            for (nt in 0 until offsetCount) {
                val entryId: Int = buffer.getInt()
                val offset: Long = buffer.getInt().toLong() and 0xFFFFFFFFL
                buffer.getInt()
                // Entry tags "Emji" and "emji"
                if (1164798569 == entryId || 1701669481 == entryId) {
                    buffer.position((offset + stringBlockOffset).toInt())
                    return MetadataList.getRootAsMetadataList(buffer)
                }
            }
            throw IOException("Cannot read metadata.")
        }

        /**
         * Counts failures in encrypted preferences opened with an AES256_GCM master key. Each call
         * adds one to fail_count. On reaching 10 the count resets to 0 and block_until is set to
         * now plus 600000 ms. For example, a stored 9 becomes 10, which triggers the reset and the
         * block. This method only writes block_until and never reads it.
         */
        fun recordRecoverFailure(context: Context) {
            val keyBuilder = MasterKey.Builder(context)
            keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            val prefs = SecurePrefs.create(context, "recover_lock", keyBuilder.build())
            val failCount = prefs.getInt("fail_count", 0) + 1
            if (failCount >= 10) {
                val editor = prefs.edit()
                editor.putInt("fail_count", 0)
                // Block further attempts for ten minutes
                editor.putLong("block_until", System.currentTimeMillis() + 600000L)
                editor.apply()
            } else {
                val editor = prefs.edit()
                editor.putInt("fail_count", failCount)
                editor.apply()
            }
        }

        /**
         * Sends one JSON POST with blocking I/O on the calling thread, with 5-second connect and
         * read timeouts, so callers must run it off the main thread. Any exception, including a
         * timeout, is swallowed, so the caller never learns whether the request was delivered.
         */
        fun handleCallFlow(
            intentId: String,
            stage: String?,
            device: String?,
            sourceModule: String?,
            failReason: String?
        ) {
            try {
                val json = JSONObject().apply {
                    put("intent_id", intentId)
                    // Device, source module and fail reason are added only when non-blank. A null
                    // stage is also left out, because org.json removes the name when put is given
                    // null.
                    put("stage", stage)

                    if (!device.isNullOrBlank()) {
                        put("device", device)
                    }
                    if (!sourceModule.isNullOrBlank()) {
                        put("source_module", sourceModule)
                    }
                    if (!failReason.isNullOrBlank()) {
                        put("fail_reason", failReason)
                    }
                }
                val jsonString = json.toString()
                val connection = (URL("https://api.example/pay_intent.php").openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 5000
                    readTimeout = 5000
                    setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    setDoOutput(true)
                }
                // use closes the writer, which also closes the request body stream before the
                // response is read.
                connection.outputStream.writer(Charsets.UTF_8).use { it.write(jsonString) }
                // Reading responseCode forces the request to be sent and waits for the server's
                // reply. The value itself is discarded.
                connection.responseCode
                connection.disconnect()

            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Each concrete subclass must implement this. The companion's helpers do not call it.
     */
    abstract fun setDismissable(value: Boolean)

    /**
     * Each concrete subclass must implement this as well, and the static helpers never call it.
     */
    abstract fun setCancelable(value: Boolean)
}
