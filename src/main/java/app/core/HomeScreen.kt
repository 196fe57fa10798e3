/*
 * Builds the Compose home screen: it lists call log entries from CallViewModel, shows a stats card
 * under rows that match a typed number, and runs the export, delete and unlock dialogs. HomeScreen
 * collects the view model's flows as state and draws each entry through CallLogItem. CallLogItem
 * picks StatsCard or LockedStatsCard from the showStats flag. An export goes through
 * ExportFormatDialog and then GuardHelper.check. A GuardPending result leads into the trial and
 * activation dialog chain; otherwise the export runs in a coroutine and its message appears as a
 * snackbar. Each dialog's visibility is a remembered local flag, and each callback clears its own
 * flag and sets the next one.
 */
package app.core

import android.provider.CallLog
import app.core.CallHelperUtils.Companion.ActivationInputScreen
import app.core.CallHelperUtils.Companion.TrialRemainingDialog
import app.core.CallHelperUtils.Companion.getLabel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws one entry as a clickable column, with an optional stats card below the main row. Tapping
 * the row calls onItemClick and tapping the person icon calls onIconClick. onCallClick is only
 * handed on to the locked card.
 */
@Composable
fun CallLogItem(entry: CallLogEntry, stats: CallStats?, showStats: Boolean, loading: Boolean, vip: Boolean, onCallClick: () -> Unit, onItemClick: () -> Unit, onIconClick: () -> Unit) {
    // Remembered so the formatter is built once per item composition rather than on every
    // recomposition; the pattern uses the device's default locale.
    val fmt = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
    // Outgoing calls use the primary colour and missed or rejected calls use the error colour;
    // every other type, incoming included, falls back to onSurface.
    val typeColor = when (entry.type) {
        CallLog.Calls.OUTGOING_TYPE -> MaterialTheme.colorScheme.primary
        CallLog.Calls.MISSED_TYPE, CallLog.Calls.REJECTED_TYPE -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.onSurface
    }
    Column(
        modifier = Modifier
            .clickable(onClick = onItemClick),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // A blank name, empty or only whitespace, falls back to the number, so a name of "
                // " with number 555 shows 555 here.
                Text(
                    text = entry.name.ifBlank { entry.number },
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium
                )
                // The number line is added only when the line above showed the name, so the number
                // never appears twice.
                if (entry.name.isNotBlank()) {
                    Text(
                        text = entry.number,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Date treats entry.date as epoch milliseconds, and the text is formatted in the
                // device time zone.
                Text(
                    text = fmt.format(Date(entry.date)),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = getLabel(entry.type),
                    style = MaterialTheme.typography.labelMedium,
                    color = typeColor
                )
                // Missed and rejected calls show a dash instead of a duration; other types show
                // the raw duration with a seconds suffix, so 75 stays 75 rather than becoming
                // minutes.
                Text(
                    text = if (entry.type == CallLog.Calls.MISSED_TYPE || entry.type == CallLog.Calls.REJECTED_TYPE) "-"
                           else "${entry.duration}秒",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(Modifier.width(8.dp))
            IconButton(onClick = onIconClick) {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = "备注/编辑",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // Null stats means this row's number is not the searched one, so no card and no padding
        // are drawn for it.
        if (stats != null) {
            val statsMod = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 10.dp)
            // True shows the real figures; false shows the locked card, whose click handler opens
            // the trial dialog.
            if (showStats) {
                StatsCard(stats, statsMod)
            } else {
                LockedStatsCard(loading, vip, onCallClick, statsMod)
            }
        }
    }
}

/** 导出格式选择对话框 */
@Composable
fun ExportFormatDialog(recordCount: Int, searchActive: Boolean, onFormatSelected: (ExportFormat) -> Unit, onDismiss: () -> Unit) {
    // The only button is the cancel action placed in the confirm slot. A format is picked inside
    // ExportFormatContent, which receives onFormatSelected along with the count and search flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Default.FileDownload, contentDescription = null) },
        title = { Text("选择导出格式") },
        text = { ExportFormatContent(searchActive, recordCount, onFormatSelected) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        dismissButton = null
    )
}

/**
 * Wraps ContactStatsCard in the same rounded, translucent surface that StatsCard uses, so locked
 * and unlocked cards share one frame.
 */
@Composable
fun LockedStatsCard(loading: Boolean, vip: Boolean, onCallClick: () -> Unit, modifier: Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
    ) { ContactStatsCard(loading, vip, onCallClick) }
}

/**
 * Full-figures variant; its surface styling matches LockedStatsCard's, and a change to one should
 * be copied to the other.
 */
@Composable
fun StatsCard(stats: CallStats, modifier: Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
    ) { StatsCardContent(stats) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(viewModel: CallViewModel, onAddClick: () -> Unit, onEditClick: (Long) -> Unit, onSettingsClick: () -> Unit) {
    // Each view model flow is collected as Compose state, so any emission recomposes the screen.
    // isRefreshing also serves as the stats loading flag.
    val callLogs by viewModel.callLogs.collectAsState()
    val actionResult by viewModel.actionResult.collectAsState()
    val phoneNumber by viewModel.phoneNumber.collectAsState()
    val stats by viewModel.contactStats.collectAsState()
    val loadingStats by viewModel.isRefreshing.collectAsState()
    val vip by viewModel.isVip.collectAsState()

    // ── 编辑弹窗状态 ──
    var editingLog by remember { mutableStateOf<CallLogEntry?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Seeded once from hasCallLogPermission(context) and then remembered; after that only the
    // dialog callbacks below change it, and each of them sets it to true.
    var hasCallLogPermission by remember { mutableStateOf(hasCallLogPermission(context)) }
    // Stats show unlocked when that flag is set, or while a refresh is in progress.
    val showStats = hasCallLogPermission || loadingStats

    // ── 导出状态 ──
    var showExportDialog by remember { mutableStateOf(false) }
    var isExporting by remember { mutableStateOf(false) }
    var showTrialDialog by remember { mutableStateOf(false) }
    var showActivationDialog by remember { mutableStateOf(false) }
    var showCodeInputDialog by remember { mutableStateOf(false) }
    var searchActivationCode by remember { mutableStateOf("") }
    var trialExhausted by remember { mutableStateOf(false) }
    // Non-null only after a passed guard check; it holds the count for the remaining-uses dialog,
    // and setting it back to null closes that dialog.
    var remainingUses by remember { mutableStateOf<Int?>(null) }
    // Holds the format chosen while the trial was exhausted; the cancel and activation callbacks
    // clear it.
    var pendingExportFormat by remember { mutableStateOf<ExportFormat?>(null) }
    var lockedFeature by remember { mutableStateOf(LockedFeature.CALL_LOG_EXPORT) }
    var showSearchInput by remember { mutableStateOf(false) }

    // Requests read and write call log permission; whatever the user answers, onResult refreshes
    // the call logs.
    val multiPermLauncher = rememberMultiPermissionRequester(
        permissions = listOf(
            android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.WRITE_CALL_LOG
        ),
        onResult = { viewModel.refreshCallLogs() }
    )

    // Keyed on Unit, so the permission request runs once when HomeScreen first enters composition
    // and not on later recompositions.
    LaunchedEffect(Unit) {
        multiPermLauncher()
    }

    // Restarts on each new actionResult. showSnackbar suspends until the snackbar is dismissed,
    // and then the result is cleared. The cleared null restarts the effect, and the let skips it,
    // so a message is shown once.
    LaunchedEffect(actionResult) {
        actionResult?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.setActionResult(null)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("通话记录") },
                actions = {
                    IconButton(onClick = { showSearchInput = !showSearchInput }) {
                        Icon(Icons.Default.Search, contentDescription = "按号码统计")
                    }
                    TextButton(
                        onClick = { showExportDialog = true },
                        enabled = !isExporting && callLogs.isNotEmpty()
                    ) {
                        // The button is disabled while an export is running and while the list is
                        // empty, so a second export cannot start on top of the first.
                        Icon(Icons.Default.FileDownload, contentDescription = null, Modifier.size(18.dp))
                        Spacer(Modifier.width(4.dp))
                        Text("导出", style = MaterialTheme.typography.labelMedium)
                    }
                    IconButton(onClick = onSettingsClick) {
                        Icon(Icons.Default.Settings, contentDescription = "设置")
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddClick) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The number whose calls are summed into the stats card on its rows.
            if (showSearchInput) item {
                // Input is trimmed before it is stored, so leading or trailing spaces never reach
                // the exact number comparison used for stats rows.
                OutlinedTextField(
                    value = phoneNumber,
                    onValueChange = { viewModel.setPhoneNumber(it.trim()) },
                    label = { Text("号码") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            // Stats go only to rows whose number equals phoneNumber exactly, so several calls from
            // one number all show the same card. trialExhausted is passed to the locked card as
            // its loading value.
            items(callLogs) { entry ->
                CallLogItem(
                    entry = entry,
                    stats = if (entry.number == phoneNumber) stats else null,
                    showStats = showStats,
                    loading = trialExhausted,
                    vip = vip,
                    onCallClick = { showTrialDialog = true },
                    onItemClick = { onEditClick(entry.id) },
                    onIconClick = { editingLog = entry }
                )
            }
        }
    }

    // ── 导出格式选择对话框 ──
    if (showExportDialog) {
        // recordCount is the full list size, and searchActive is true once a non-blank number is
        // set.
        ExportFormatDialog(
            recordCount = callLogs.size,
            searchActive = phoneNumber.isNotBlank(),
            onFormatSelected = { format ->
                showExportDialog = false
                val gate = GuardHelper.check(context, LockedFeature.CALL_LOG_EXPORT)
                trialExhausted = gate is GuardPending
                if (gate is GuardPassed) remainingUses = gate.value
                if (trialExhausted) {
                    // 试用已用完：记下待导出的格式，先走解锁流程
                    pendingExportFormat = format
                    // The locked feature is set to export before the trial dialog opens; that
                    // dialog also receives trialExhausted, which the GuardPending result just set.
                    lockedFeature = LockedFeature.CALL_LOG_EXPORT
                    showTrialDialog = true
                } else {
                    // Runs in the screen's coroutine scope, and isExporting disables the export
                    // button until the result message is shown. If the guard passed, remainingUses
                    // was also set above, so the remaining-uses dialog appears while the export
                    // runs.
                    scope.launch {
                        isExporting = true
                        val result = viewModel.exportCallLogs(context, format)
                        isExporting = false
                        snackbarHostState.showSnackbar(result)
                    }
                }
            },
            onDismiss = { showExportDialog = false }
        )
    }

    // ── 通话记录操作弹窗 ──
    editingLog?.let { log ->
        AlertDialog(
            onDismissRequest = { editingLog = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteCallLog(log)
                    editingLog = null
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { editingLog = null }) { Text("取消") }
            },
            title = { Text("删除通话记录") },
            text = { Text(log.name.ifBlank { log.number }) }
        )
    }

    // Shown whenever remainingUses is non-null. The first callback only closes it; the second also
    // sets the permission flag, which unlocks the stats cards.
    remainingUses?.let { count ->
        TrialRemainingDialog(
            count,
            { remainingUses = null },
            {
                remainingUses = null
                hasCallLogPermission = true
            },
            lockedFeature
        )
    }

    // Every callback first closes this dialog. In order, the callbacks open activation, cancel and
    // drop the pending format, set the permission flag, or open manual code entry.
    if (showTrialDialog) {
        TrialRemainingDialog(
            {
                showTrialDialog = false
                showActivationDialog = true
            },
            {
                showTrialDialog = false
                pendingExportFormat = null
            },
            {
                showTrialDialog = false
                hasCallLogPermission = true
            },
            {
                showTrialDialog = false
                showCodeInputDialog = true
            },
            trialExhausted,
            lockedFeature
        )
    }

    if (showActivationDialog) {
        // The first callback closes the dialog, sets the permission flag and drops the pending
        // format; the second goes back to the trial dialog. searchActivationCode passes in the
        // code typed in the input dialog, which is empty if none was entered.
        ActivationInputScreen(
            {
                showActivationDialog = false
                hasCallLogPermission = true
                pendingExportFormat = null
            },
            {
                showActivationDialog = false
                showTrialDialog = true
            },
            searchActivationCode
        )
    }

    // 输入的码保存后转入激活弹窗
    if (showCodeInputDialog) {
        // The first callback backs out to the trial dialog. The second stores the entered code
        // before it opens the activation dialog, so the code is already in state when
        // ActivationInputScreen first composes.
        confirmationDialog(
            {
                showCodeInputDialog = false
                showTrialDialog = true
            },
            { code: String ->
                searchActivationCode = code
                showCodeInputDialog = false
                showActivationDialog = true
            }
        )
    }
}
