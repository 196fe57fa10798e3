/*
 * Draws the fake-call settings screen and wires its actions to FakeCallViewModel. The view model's
 * config, progress and exact-alarm flows are collected as state, while menu, dialog and picker
 * state lives in holders remembered here. Starting goes through the gate built from
 * ActionCallback: a refusal raises the trial dialog, from which code entry or recovery can open,
 * and a successful activation runs pendingStart. Picked audio is copied into app storage before
 * its path enters the config.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.launch

/**
 * The "fakecall" route: settings of the fake incoming call, started through the trial gate.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FakeCallScreen(viewModel: FakeCallViewModel, onOpenDrawer: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val config = viewModel.mutableConfig.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val exactAlarmPrompt = viewModel.exactAlarmPrompt.collectAsState()
    val simExpanded = remember { mutableStateOf(false) }
    val delayExpanded = remember { mutableStateOf(false) }
    val brandExpanded = remember { mutableStateOf(false) }
    val customDelay = remember { mutableStateOf(false) }
    val customDelayText = remember { mutableStateOf("") }
    // Starts as true; LifecycleLaunchContinuation receives this holder, which reaches
    // FakeCallContent as keepAliveReady.
    val alarmGranted = remember { mutableStateOf(true) }
    // The number of the started call and a flag raised after start(); the third effect watches the
    // flag.
    val startedNumber = remember { mutableStateOf("") }
    val started = remember { mutableStateOf(false) }
    val gateError = remember { mutableStateOf<Int?>(null) }
    // The action run after a successful activation; it starts as a no-op, so activating before any
    // start attempt starts nothing.
    val pendingStart = remember { mutableStateOf<() -> Unit>({}) }
    // Null until the gate has reported; only true marks the trial as used up for the dialog.
    val usesSpent = remember { mutableStateOf<Boolean?>(null) }
    val showTrial = remember { mutableStateOf(false) }
    // The code entry (with the code to start from) and the code recovery, opened from the trial dialog.
    val codeEntry = remember { mutableStateOf<String?>(null) }
    val recovering = remember { mutableStateOf(false) }
    // Result holders shared by both audio copies, each read right after its own copy.
    val copiedPath = remember { mutableStateOf("") }
    val copied = remember { mutableStateOf(false) }

    // Keyed on the view model, so the sync runs once per instance and is cancelled when the screen
    // leaves composition.
    LaunchedEffect(viewModel) { FakeCallConfigSyncer(viewModel).sync() }
    LaunchedEffect(lifecycleOwner) { LifecycleLaunchContinuation(lifecycleOwner, context, viewModel, alarmGranted).invoke() }
    // Restarts on every change of started, including the reset to false at its end, which leaves
    // the flag ready for the next start.
    LaunchedEffect(started.value) {
        AutoDialTestContinuation(context, started, startedNumber).invoke()
        started.value = false
    }

    // The lambda runs when the gate lets a start through; gateError, pendingStart, usesSpent and
    // showTrial are the holders through which a refusal reaches the dialogs below.
    val gate = ActionCallback(scope, context, {
        viewModel.start()
        started.value = true
    }, gateError, pendingStart, usesSpent, showTrial, 1)

    // A cancelled pick yields null and loads nothing; otherwise the load runs in the screen's
    // scope.
    val contactLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) scope.launch { UriLoadJob(context, uri, viewModel).load() }
    }
    // The config gets the copy's path only when the copy reports success, so a failed copy leaves
    // the previous ringtone in place.
    val ringtoneLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            copyUriCoroutine(context, uri, copiedPath, copied)
            if (copied.value) viewModel.setRingtoneUri(copiedPath.value)
        }
    }
    // Same flow as the ringtone picker, storing the copy as the voice audio.
    val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            copyUriCoroutine(context, uri, copiedPath, copied)
            if (copied.value) viewModel.setVoiceUri(copiedPath.value)
        }
    }

    Scaffold(topBar = { ScreenContentLambda(9, onOpenDrawer).invoke(currentComposer, 0) }) { padding ->
        FakeCallContent(
            padding = padding,
            viewModel = viewModel,
            config = config.value,
            options = FakeCallViewModel.simOptions,
            keepAliveReady = alarmGranted.value,
            uiState = uiState.value,
            isLoading = isLoading.value,
            simMenuExpanded = simExpanded.value,
            onSimMenuExpandedChange = { simExpanded.value = it },
            delayStyleMenuExpanded = delayExpanded.value,
            onDelayStyleMenuExpandedChange = { delayExpanded.value = it },
            delayStyleMenuContent = { FakeCallDropdownContent(config, delayExpanded, viewModel, customDelay) },
            ringtoneLauncher = ringtoneLauncher,
            simMenuContent = {
                MenuField(FakeCallViewModel.simOptions.firstOrNull { it.value == config.value.simSlot }?.label.orEmpty(), "来电卡", simExpanded, 7)
                ExposedDropdownMenu(expanded = simExpanded.value, onDismissRequest = { simExpanded.value = false }) {
                    // Each SIM option writes its slot and closes the menu; the field above shows
                    // the label whose value matches simSlot, or nothing if none does.
                    FakeCallViewModel.simOptions.forEach { option ->
                        DropdownMenuItem(text = { Text(option.label) }, onClick = { viewModel.updateConfig { copy(simSlot = option.value) }; simExpanded.value = false })
                    }
                }
            },
            voiceLauncher = voiceLauncher,
            themeMenuExpanded = brandExpanded.value,
            onThemeMenuExpandedChange = { brandExpanded.value = it },
            themeMenuContent = {
                MenuField((Brand.entries.firstOrNull { it.name == config.value.brand } ?: Brand.DEFAULT).label, "界面风格", brandExpanded, 6)
                ExposedDropdownMenu(expanded = brandExpanded.value, onDismissRequest = { brandExpanded.value = false }) {
                    // Brands are stored by name; an unknown stored name shows Brand.DEFAULT's
                    // label.
                    Brand.entries.forEach { brand ->
                        DropdownMenuItem(text = { Text(brand.label) }, onClick = { viewModel.updateConfig { copy(brand = brand.name) }; brandExpanded.value = false })
                    }
                }
            },
            context = context,
            onPickContact = { contactLauncher.launch(null) },
            onStartFakeCall = { ClickAction2(gate, config, startedNumber, 5).invoke() },
            onCancel = { viewModel.cancel() }
        )
    }

    // The confirm parses whole seconds, and text that isn't a number, such as an empty field or
    // 1.5, becomes 0, which start() treats as ringing at once; the typed text stays between
    // openings.
    if (customDelay.value) {
        AlertDialog(
            onDismissRequest = { customDelay.value = false },
            confirmButton = { TextButton(onClick = { viewModel.updateConfig { copy(delaySeconds = customDelayText.value.toLongOrNull() ?: 0L) }; customDelay.value = false }) { Text("确定") } },
            dismissButton = { ScreenLambda(customDelay, 5).invoke(currentComposer, 0) },
            title = { Text("自定义触发时间") },
            text = {
                OutlinedTextField(value = customDelayText.value, onValueChange = { customDelayText.value = it },
                    label = { Text("秒数") }, singleLine = true)
            }
        )
    }
    // Opening settings leaves this prompt up; only cancel or dismissal lowers it, and the user
    // starts again after granting.
    if (exactAlarmPrompt.value) {
        AlertDialog(
            onDismissRequest = { viewModel.exactAlarmPrompt.value = false },
            confirmButton = { TextButton(onClick = { openExactAlarmSettings(context) }) { Text("去设置") } },
            dismissButton = { TextButton(onClick = { viewModel.exactAlarmPrompt.value = false }) { Text("取消") } },
            title = { Text("需要精确闹钟权限") },
            text = { Text("延时来电需要允许\"闹钟和提醒\"权限，授权后请重新开始演示。") }
        )
    }
    // Only one activation dialog shows at a time: the trial dialog hides while code entry or
    // recovery is open, and since showTrial stays set it returns if they close without activating.
    if (showTrial.value && codeEntry.value == null && !recovering.value) {
        TrialRemainingDialog(
            onActivate = { codeEntry.value = "" },
            onCancel = { showTrial.value = false },
            onActivated = {
                showTrial.value = false
                pendingStart.value()
            },
            onEnterCode = { recovering.value = true },
            exhausted = usesSpent.value == true,
            callType = CallType.FAKE_CALL
        )
    }
    // A non-null code opens the entry prefilled with it; on success the entry and the trial dialog
    // close and the pending start runs.
    codeEntry.value?.let { code ->
        CallHelperUtils.ActivationInputScreen({
            codeEntry.value = null
            showTrial.value = false
            pendingStart.value()
        }, { codeEntry.value = null }, code)
    }
    // Recovery hands back a code, which swaps this dialog for the prefilled code entry.
    if (recovering.value) {
        confirmationDialog({ recovering.value = false }, { code -> recovering.value = false; codeEntry.value = code })
    }
}

/** The read-only field that opens a fake-call menu; ScreenLambda draws its trailing icon. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.MenuField(value: String, label: String, expanded: MutableState<Boolean>, icon: Int) {
    OutlinedTextField(
        value = value,
        onValueChange = { },
        readOnly = true,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        trailingIcon = { ScreenLambda(expanded, icon).invoke(currentComposer, 0) }
    )
}

/** The delay menu's items: the presets, then a custom delay. */
@Composable
fun ColumnScope.MenuContent(viewModel: FakeCallViewModel, expanded: MutableState<Boolean>, customDelay: MutableState<Boolean>) {
    // Presets set delaySeconds directly; the last item closes the menu and opens the custom delay
    // dialog instead.
    FakeCallViewModel.delayPresets.forEach { option ->
        DropdownMenuItem(text = { Text(option.label) }, onClick = { viewModel.updateConfig { copy(delaySeconds = option.seconds) }; expanded.value = false })
    }
    DropdownMenuItem(text = { Text("自定义…") }, onClick = {
        expanded.value = false
        customDelay.value = true
    })
}

object FakeCallComposables {
    val delayLabel: @Composable () -> Unit = { Text("触发时间") }
}

@Composable
fun TtsConfigInfoContent() {
    Text(
        "模拟一通来电：到点后响铃、振动并弹出来电界面，接听后可播放预先选好的录音。",
        modifier = Modifier.padding(12.dp)
    )
}

@Composable
fun NoticeCardContent() {
    Text(
        "仅供演示与自我保护使用，请勿用于欺诈或骚扰他人；紧急与公共服务号码不可使用。",
        modifier = Modifier.padding(12.dp)
    )
}

/** Warns that a delayed call needs the exact-alarm permission, with a way to grant it. */
@Composable
fun WarningCardContent(context: Context) {
    Column(modifier = Modifier.padding(12.dp)) {
        Text("未允许\"闹钟和提醒\"权限，延时来电可能无法准时触发。")
        TextButton(onClick = { openExactAlarmSettings(context) }) { Text("去设置") }
    }
}

/**
 * The exact-alarm settings page exists from API 31; below that this does nothing.
 */
private fun openExactAlarmSettings(context: Context) {
    if (Build.VERSION.SDK_INT >= 31) {
        // The package URI opens the page for this app, and FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it.
        context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
