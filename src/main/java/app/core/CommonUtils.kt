/*
 * Collects top-level helpers that JVM callers reach through the CommonUtils class. These cover
 * channel construction from integer codes, string and equality helpers for array slices,
 * coroutine-context element helpers, cursor column lookup, reader and file reading, and per-period
 * call counting. The Compose part is a call-editing screen whose dialogs hand control to each
 * other only by flipping remembered MutableState flags, plus a back handler tied to the activity's
 * dispatcher. The only shared mutable state at file level is cachedMethods; everything else is
 * constant or created per call.
 */
@file:JvmName("CommonUtils")

package app.core

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.concurrent.futures.AbstractResolvableFuture
import app.core.CallHelperUtils.Companion.ActivationInputScreen
import app.core.CallHelperUtils.Companion.TrialRemainingDialog
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * Process-wide slot that starts as null and is not guarded by any lock here.
 */
var cachedMethods: ModuleMethods? = null

val NO_DECISION = DecisionState("NO_DECISION", 12)

/**
 * A zero-length array has no elements to change, so this one instance can be handed out wherever
 * an empty result is needed.
 */
val emptyBytes = ByteArray(0)

val emptyMethodHolder = ModuleMethods(null, null, null)

val versionTag015: ByteArray = byteArrayOf(48, 49, 53, 0)

val versionTag010: ByteArray = byteArrayOf(48, 49, 48, 0)

val versionTag009: ByteArray = byteArrayOf(48, 48, 57, 0)

val versionTag005: ByteArray = byteArrayOf(48, 48, 53, 0)

val versionTag001: ByteArray = byteArrayOf(48, 48, 49, 0)

/**
 * Holds the same contents as versionTag001 but is a separate array object, so only identity
 * comparison tells the two apart.
 */
val secondVersionTag001: ByteArray = byteArrayOf(48, 48, 49, 0)

val secondVersionTag002: ByteArray = byteArrayOf(48, 48, 50, 0)

/**
 * Clears the half-open range from..to-1; when from is not below to, nothing is written.
 */
public inline fun fillNulls(os: Array<Any?>, from: Int, to: Int) {
    var i = from
    while (i < to) {
        os[i] = null
        i++
    }
}

public inline fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

/**
 * Converts the 64 bits as an unsigned value: the top 53 bits and the low 11 bits each fit exactly
 * in a double before they are recombined. Example: -1 gives high 2^53-1, times 2048, plus 2047,
 * which rounds to about 1.8446744073709552E19.
 */
public inline fun toUnitDouble(l: Long): Double {
    var high: Double = (l ushr 11).toDouble()
    val low: Double = (l and 0x7ff).toDouble()
    high = high * 2048
    return high + low
}

// Bit 1 of flags resets the capacity to 0, bit 2 resets the overflow mode to 1.
public fun createChannel(capacity: Int, onBufferOverflow: Int, flags: Int): Channel<Any?> {
    var cap = capacity
    var ov = onBufferOverflow
    if (flags and 1 != 0) cap = 0
    if (flags and 2 != 0) ov = 1
    // After the flags: -2 with default overflow uses Channel.BUFFERED, -1 always needs default
    // overflow, and any non-default overflow mode (2 = drop oldest, 3 = drop latest) is passed on.
    return when (cap) {
        -2 -> {
            // With a non-default overflow mode, the buffered request is built as capacity 1 with
            // that mode, the same as the 0 case below.
            if (ov == 1) Channel<Any?>(Channel.BUFFERED) else Channel<Any?>(1, BufferOverflow.entries[ov - 1])
        }
        -1 -> {
            if (ov != 1) throw IllegalArgumentException(
                "CONFLATED capacity cannot be used with non-default onBufferOverflow")
            Channel<Any?>(1, BufferOverflow.DROP_OLDEST)
        }
        0 -> {
            if (ov == 1) Channel<Any?>(0) else Channel<Any?>(1, BufferOverflow.entries[ov - 1])
        }
        Int.MAX_VALUE -> Channel<Any?>(Int.MAX_VALUE)
        else -> {
            if (ov == 1) Channel<Any?>(cap) else Channel<Any?>(cap, BufferOverflow.entries[ov - 1])
        }
    }
}

@Composable
fun EditCallScreen(
    viewModel: CallViewModel,
    entry: CallLogEntry,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val number = remember { mutableStateOf(entry.number) }
    // The number is checked again on every edit.
    val isSpecial = remember(number.value) { mutableStateOf(ServiceNumberChecker.checkNumber(number.value)) }
    val name = remember { mutableStateOf(entry.name) }
    val type = remember { mutableIntStateOf(entry.type) }
    val callTime = remember { mutableLongStateOf(entry.date) }
    val durationText = remember { mutableStateOf(entry.duration.toString()) }

    val deleteCall = remember { mutableStateOf(false) }
    val outcome = viewModel.editOutcome.collectAsState()
    val snackbarHost = remember { SnackbarHostState() }
    val showActivationTrial = remember { mutableStateOf(false) }
    val showContinueSuggestion = remember { mutableStateOf(false) }
    val trialValidatorAwaiting = remember { mutableStateOf(false) }
    val txnResultForSuggestion = remember { mutableStateOf("") }
    val trialTarget = remember { mutableStateOf<ActionTarget?>(null) }
    val trialPromptShown = remember { mutableStateOf(false) }
    val showTrialPrompt = remember { mutableStateOf<Int?>(null) }
    val showPendingActionDialog = remember { mutableStateOf(false) }
    val pendingTrialAction = remember { mutableStateOf<ActionTarget?>(null) }
    val lastMessage = remember { mutableStateOf("") }

    // Remembered so the formatter is built once per composition and not on every recomposition.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    // Runs again each time the outcome changes, and the previous run is cancelled.
    LaunchedEffect(outcome.value) {
        // onUsageChanged receives showTrialPrompt and lastMessage, so it is the path by which the
        // outcome can open the trial prompt handled further down.
        onUsageChanged(context, viewModel, onBack, snackbarHost, outcome, lastMessage, showTrialPrompt)
    }

    Scaffold(
        topBar = { EditCallTopBar(onBack) },
        snackbarHost = { SnackbarHost(snackbarHost) }
    ) { padding ->
        EditCallContent(
            padding,
            dateFormat,
            viewModel,
            entry,
            coroutineScope,
            context,
            number,
            isSpecial,
            name,
            deleteCall,
            type,
            durationText,
            callTime,
            outcome,
            showTrialPrompt,
            trialTarget,
            trialPromptShown,
            showActivationTrial,
            lastMessage,
            pendingTrialAction,
            showPendingActionDialog
        )
    }
    if (showPendingActionDialog.value) {
        // Both buttons do the same thing: they close the dialog and drop the pending action.
        ConfirmationDialog(
            {
                showPendingActionDialog.value = false
                pendingTrialAction.value = null
            },
            {
                pendingTrialAction.value = null
                showPendingActionDialog.value = false
            }
        )
    }
    val promptValue = showTrialPrompt.value
    // Whichever way this prompt closes, it clears itself and leaves the screen through onBack.
    if (promptValue != null) {
        TrialRemainingDialog(
            remaining = promptValue,
            onDismiss = {
                showTrialPrompt.value = null
                onBack()
            },
            onActivated = {
                showTrialPrompt.value = null
                onBack()
            },
            callType = CallType.CALL_LOG
        )
    }
    if (showActivationTrial.value) {
        // The four callbacks lead, in order, to the continue suggestion, to closing with the
        // target cleared, to a plain close, and to the number input dialog.
        TrialRemainingDialog(
            {
                showActivationTrial.value = false
                showContinueSuggestion.value = true
            },
            {
                showActivationTrial.value = false
                trialTarget.value = null
            },
            { showActivationTrial.value = false },
            {
                showActivationTrial.value = false
                trialValidatorAwaiting.value = true
            },
            trialPromptShown.value,
            CallType.CALL_LOG
        )
    }
    if (showContinueSuggestion.value) {
        // Shows the result from the number input dialog; the second callback goes back to the
        // trial dialog, while the first closes and clears the target.
        ActivationInputScreen(
            {
                showContinueSuggestion.value = false
                trialTarget.value = null
            },
            {
                showContinueSuggestion.value = false
                showActivationTrial.value = true
            },
            txnResultForSuggestion.value
        )
    }
    if (trialValidatorAwaiting.value) {
        // Cancelling returns to the trial dialog. Submitting stores the entered text and opens the
        // continue suggestion with it.
        NumberInputDialog(
            {
                trialValidatorAwaiting.value = false
                showActivationTrial.value = true
            },
            { result: String ->
                txnResultForSuggestion.value = result
                trialValidatorAwaiting.value = false
                showContinueSuggestion.value = true
            }
        )
    }
}

/**
 * Plain setter for callers that cannot write the state's value directly.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun BackHandler(
    enabled: Boolean,
    onBack: suspend (Any?) -> Unit
) {
    // Registers the back handler with the dispatcher and keeps the latest function and scope current.
    val currentOnBack = rememberUpdatedState(onBack)
    val scope = rememberCoroutineScope()
    val backCallback = remember {
        BackRegistration(enabled).also {
            it.scope = scope
            it.onBack = currentOnBack.value
        }
    }

    // Runs during composition whenever the function or scope changes, so the registered callback
    // always calls the latest lambda on a live scope without being re-registered.
    remember(currentOnBack.value, scope) {
        backCallback.onBack = currentOnBack.value
        backCallback.scope = scope
    }

    LaunchedEffect(enabled) {
        // The enabled flag is applied after composition, and again whenever it changes.
        backCallback.isEnabled = enabled
    }

    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")

    val lifecycleOwner = LocalLifecycleOwner.current
    // The callback is added with the lifecycle owner so the dispatcher only uses it while that
    // lifecycle is active. It is removed on dispose and added again if the owner or dispatcher
    // changes.
    DisposableEffect(lifecycleOwner, dispatcher) {
        dispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose { backCallback.remove() }
    }
}

// Web page screen with a title bar and a back action.
@Composable
fun WebViewScreen(title: String, url: String, onBack: () -> Unit) {
    Scaffold(
        topBar = { WebViewTopBar(title, onBack) }
    ) { padding ->
        Box(Modifier.padding(padding)) { WebViewContent(url) }
    }
}

/**
 * Compares length elements starting at offset with the list using ==. A size mismatch is false
 * without looking at elements, and length 0 with an empty list is true. No bounds are checked, so
 * a range past the array's end throws.
 */
fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    val size = other.size
    if (length == size) {
        for (i in 0 until length) {
            if (array[offset + i] != other[i]) {
                return false
            }
        }
        return true
    }
    return false
}

fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>?): String {
    // The capacity is only a starting guess; the builder grows as needed. Example: ["a", null]
    // gives "[a, null]".
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // An identity check puts a placeholder where the collection holds itself, so building the
        // text does not recurse into its own toString.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

/**
 * A given transform wins over every type. Null goes through the CharSequence branch and appends
 * "null", and a Char is appended as one character, not as a string of its code.
 */
fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        transform != null -> builder.append(transform(element))
        element == null || element is CharSequence -> builder.append(element as CharSequence?)
        element is Char -> builder.append(element)
        else -> builder.append(element.toString())
    }
}

fun invokeUndeliveredElementHandler(
    handler: (Any?) -> Unit,
    element: Any?,
    existing: UndeliveredElementException?
): UndeliveredElementException? {
    // If the handler succeeds, the existing exception, possibly null, is returned unchanged. The
    // first failure is wrapped in a new UndeliveredElementException. A later, different failure is
    // attached to the existing one as suppressed, so a single exception carries them all.
    try {
        handler(element)
    } catch (e: Throwable) {
        if (existing == null || existing.cause === e) {
            return UndeliveredElementException("Exception in undelivered element handler for $element", e)
        }
        existing.addSuppressed(e)
    }
    return existing
}

// Counts calls per period key: kind 0 uses the helper's key, any other kind the month (1-12).
fun countByPeriod(grouping: CallGrouping): Map<Int, Int> {
    // Values start as mutable IntCounter boxes and are swapped for plain counts at the end.
    // LinkedHashMap keeps keys in the order they were first seen. Example: with kind 1, calls in
    // March, March and May give {3=2, 5=1}.
    val counts = LinkedHashMap<Int, Any>()
    val iterator = grouping.calls.iterator()
    while (iterator.hasNext()) {
        val call = iterator.next() as CallLogEntry
        val key: Int = when (grouping.kind) {
            0 -> grouping.dateHelper(call.date)
            else -> {
                // Calendar.MONTH counts from 0 and uses the default time zone, so the month
                // depends on the device's zone setting.
                val instance = Calendar.getInstance()
                instance.timeInMillis = call.date
                instance.get(Calendar.MONTH) + 1
            }
        }
        var existing = counts[key]
        if (existing == null && !counts.containsKey(key)) {
            existing = IntCounter()
        }
        val counter = existing as IntCounter
        counter.count++
        counts[key] = counter
    }
    for (entry in counts.entries) {
        // Replaces each box with its Int in place, which is what makes the unchecked cast below
        // hold.
        entry.setValue((entry.value as IntCounter).count)
    }
    @Suppress("UNCHECKED_CAST")
    return counts as Map<Int, Int>
}

fun foldElement(
    element: CoroutineContext.Element,
    initial: Any?,
    operation: (Any?, CoroutineContext.Element) -> Any?
): Any? {
    // For a context with one element, folding is just one application of the operation.
    return operation(initial, element)
}

fun elementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    // A single element answers only for its own key.
    return if (element.key != key) null else element
}

/**
 * Tries the plain name first, then the name wrapped in backquotes.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    var columnIndex = c.getColumnIndex(name)
    if (columnIndex < 0) {
        columnIndex = c.getColumnIndex("`$name`")
        if (columnIndex < 0) {
            columnIndex = -1
        }
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    // Lists the cursor's columns joined by ", ", for example "id, date". If reading the names
    // fails, "unknown" is shown instead.
    val availableColumns = try {
        val columnNames = c.columnNames
        val builder = StringBuilder()
        builder.append("")
        var count = 0
        for (columnName in columnNames) {
            if (++count > 1) {
                builder.append(", ")
            }
            appendElement(builder, columnName, null)
        }
        builder.append("")
        builder.toString()
    } catch (e: Exception) {
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

fun resourceNameOf(context: Context, id: Int): String {
    // Android resource IDs carry their package in the top byte. Values up to 0x00FFFFFF, and
    // negative values, have none and are printed as numbers. A failed lookup also falls back to
    // the number.
    return if (id <= 16777215) {
        id.toString()
    } else {
        try {
            context.resources.getResourceName(id)
        } catch (e: Resources.NotFoundException) {
            id.toString()
        }
    }
}

fun ElementSource.elementSequence(): Sequence<ElementSource> {
    // Starts at the receiver and follows next; the sequence ends at the first null.
    return generateSequence(this) { it.next }
}

fun javaClassOf(kClass: KClass<*>): Class<*> {
    return kClass.java
}

// Maps a primitive class to its boxed class; other classes are returned unchanged.
fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
    val type = kClass.java
    if (!type.isPrimitive) {
        return type
    }
    // Example: Int::class has the Java primitive name "int" and maps to Integer.
    return when (type.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> type
    }
}

fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    // Removing an element's own key leaves an empty context; any other key leaves the element
    // unchanged.
    return if (element.key == key) EmptyCoroutineContext else element
}

fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    // Folding context onto element means that, under the standard plus rules, any element of
    // context with the same key replaces this one.
    return if (context !== EmptyCoroutineContext) context.fold<CoroutineContext>(element) { acc, e -> acc + e } else element
}

/**
 * Copies in 8192-char chunks until read returns -1. The reader is not closed here, so the caller
 * keeps ownership.
 */
fun readAll(reader: Reader): String {
    val writer = StringWriter()
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

fun readFileText(file: File): String {
    val charset = Charsets.UTF_8
    // use closes the stream even when reading throws; input is decoded as UTF-8.
    return InputStreamReader(FileInputStream(file), charset).use { readAll(it) }
}

/**
 * Abstract compare-and-set operations on a future's value, listener and waiter fields. The Boolean
 * results report whether the swap took place, while setNext and setThread are plain writes on a
 * waiter node.
 */
abstract class AtomicOperations {
    abstract fun updateListeners(owner: AbstractResolvableFuture<*>, listener: CompletionListener): Boolean

    abstract fun compareAndSetValue(owner: AbstractResolvableFuture<*>, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(owner: AbstractResolvableFuture<*>, expected: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun setNext(node: WaiterNode, next: WaiterNode?)

    abstract fun setThread(node: WaiterNode, thread: Thread?)
}
