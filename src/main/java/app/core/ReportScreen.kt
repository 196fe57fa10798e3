/*
 * Builds the Compose call-statistics report screen. reportScreen reads the tab, report, loading,
 * date-range and unlock flows from ReportViewModel, then picks what to show below a tab row. When
 * not unlocked, the quarter, year and custom tabs can fall back to lockedReport, whose trial and
 * activation paths lead back to controller calls. Otherwise periodReportBody lays out a
 * PeriodReport as metric and chart cards, while the year tab uses yearReportContent, which records
 * yearCard into a graphics layer so it can be shared as a bitmap. Permission requests, the custom
 * date pickers and ActivationInputScreen all end in ViewModel calls such as startAnalysis or
 * selectCustomRange, and formatDuration renders the durations shown here.
 */
package app.core

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.widget.DatePicker
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import app.core.CallHelperUtils.Companion.ActivationInputScreen
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Stacks label, value and hint in white tones of fixed sizes, so it only reads well on a colored
 * background such as the gradient in yearCard; no line is hidden when its text is empty.
 */
@Composable
fun bigStat(
    label: String,
    value: String,
    hint: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(label, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
        Text(value, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(hint, color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
    }
}

/**
 * Wraps one report section in a rounded, translucent surfaceVariant panel with the title first and
 * children spaced 10dp apart; content runs in ColumnScope so sections can use column modifiers.
 */
@Composable
fun chartCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        content()
    }
}

/**
 * Shows two buttons that each open a date dialog for one end of the range. A pick reports the new
 * value together with the unchanged other end through onChange, so the caller owns both values and
 * must pass them back for the labels to update. No ordering between start and end is enforced
 * here.
 */
@Composable
fun customRangePicker(startMillis: Long, endMillis: Long, onChange: (Long, Long) -> Unit) {
    val context = LocalContext.current
    // Remembered so the formatter is not rebuilt on each recomposition; it uses the default locale
    // and formats in the default time zone.
    val fmt = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedButton(
            onClick = {
                showDatePicker(context, startMillis) { picked -> onChange(picked, endMillis) }
            },
            modifier = Modifier.weight(1f),
        ) { Text("开始 ${fmt.format(Date(startMillis))}") }
        Text("至")
        OutlinedButton(
            onClick = {
                showDatePicker(context, endMillis) { picked -> onChange(startMillis, picked) }
            },
            modifier = Modifier.weight(1f),
        ) { Text("结束 ${fmt.format(Date(endMillis))}") }
    }
}

/**
 * Opens a platform DatePickerDialog preset to the day of initialMillis and, on confirmation,
 * returns that calendar day at 12:00:00.000 local time. For example, picking the 3rd of a month
 * returns the millis of noon on the 3rd, whatever time of day initialMillis held. Cancelling the
 * dialog calls nothing.
 */
fun showDatePicker(context: Context, initialMillis: Long, onPicked: (Long) -> Unit) {
    // Default time zone, so the preset day is the local calendar day of initialMillis.
    val cal = Calendar.getInstance().apply { timeInMillis = initialMillis }
    // Both Calendar.MONTH and the dialog's month argument count from zero, so the month passes
    // through with no offset in either direction.
    DatePickerDialog(
        context,
        { _: DatePicker, year: Int, month: Int, day: Int ->
            val picked = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            onPicked(picked.timeInMillis)
        },
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH),
    ).show()
}

/**
 * Placeholder for a premium tab that is not unlocked. It only forwards the two button taps, so
 * whether a trial or activation actually unlocks the tab is decided by the caller. The heading
 * begins with the tab label.
 */
@Composable
fun lockedReport(
    tab: ReportTab,
    onTrial: () -> Unit,
    onUpgrade: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Default.Lock,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(16.dp))
        Text("${tab.label}是会员功能", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(
            "周报、月报免费查看。激活后解锁季报、年度关系报告和自定义时间段统计。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onTrial) { Text("试用一次") }
            Button(onClick = onUpgrade) { Text("解锁会员") }
        }
    }
}

/**
 * Unlike the other helpers it takes a modifier, so callers sharing a Row can pass weight(1f). The
 * modifier is applied before clipping and padding, so the weight sizes the whole card.
 */
@Composable
fun metricCard(label: String, value: String, hint: String, modifier: Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(label, color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text(value, color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // A blank hint adds nothing, which lets the duration card show only formatDuration's
            // text while the count card gets a unit suffix.
            if (hint.isNotBlank()) {
                Text(" $hint", color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Renders a PeriodReport as a run of cards laid out by the caller's scrolling Column.
 * Disconnect-risk rows come first and appear even for a period with no calls, because the empty
 * check returns only after them. After that, the call-type, category, heatmap and duration charts
 * always appear. The trend, top-contact, neglected-contact and longest-call sections appear only
 * when their data is non-empty or non-null.
 */
@Composable
fun periodReportBody(report: PeriodReport) {
    val ctx = LocalContext.current

    if (report.disconnectRisks.isNotEmpty()) {
        chartCard("该联系一下了") {
            report.disconnectRisks.forEach { risk ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even if the local
                            // context is not an Activity. The contact is passed as its number hash
                            // plus display name, not as a phone number.
                            ctx.startActivity(
                                Intent(ctx, CallDetailActivity::class.java)
                                    .putExtra(CallDetailActivity.EXTRA_NUMBER_HASH, risk.numberHash)
                                    .putExtra(CallDetailActivity.EXTRA_NAME, risk.name)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                        }
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(risk.name, fontWeight = FontWeight.Medium, maxLines = 1)
                        // Shows the peak call count against the count within the last
                        // REPORT_REF_DAYS days; declinePercent comes precomputed in the risk and
                        // is displayed as is.
                        Text(
                            "曾达 ${risk.peakCalls} 次 → 近 ${REPORT_REF_DAYS} 天 ${risk.refCalls} 次",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Text("${risk.declinePercent}%", color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
                }
            }
        }
    }

    // An early return inside a composable just stops emitting. Everything below is skipped, so a
    // zero-call period shows only the risk card, if any, and this message.
    if (report.totalCalls == 0) {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 32.dp), contentAlignment = Alignment.Center) {
            Text("这段时间还没有通话记录。", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        return
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        metricCard("通话总次数", "${report.totalCalls}", "次", Modifier.weight(1f))
        // The empty hint keeps the duration card to formatDuration's own units.
        metricCard("通话总时长", formatDuration(report.totalDurationSec), "", Modifier.weight(1f))
    }

    chartCard("通话类型占比") {
        CallTypeChart(report = report)
    }

    chartCard("各类关系通话对比") {
        CategoryChart(report = report)
    }

    if (report.contactTrends.isNotEmpty()) {
        // The title reuses the range label minus a trailing 报 character; a label without that
        // suffix is shown unchanged.
        chartCard("关系温度趋势（${report.range.label.removeSuffix("报")}内）") {
            TrendChart(report = report)
        }
    }

    chartCard("联系时段热力图") {
        HeatmapChart(report = report)
    }

    chartCard("通话时长分布") {
        DurationChart(report = report)
    }

    if (report.topContacts.isNotEmpty()) {
        chartCard("联系最多的人") {
            TopContactsChart(report = report)
        }
    }

    if (report.neglectedKeyContacts.isNotEmpty()) {
        chartCard("这段时间被冷落的重点联系人") {
            NeglectedChart(report = report)
        }
    }

    // longestCall is nullable, and the section is omitted when the report has none.
    report.longestCall?.let { longest ->
        chartCard("最长的一通电话") { PeakCallContent(peak = longest) }
    }

    Text(
        text = "统计基于系统通话记录，部分手机仅保留近期记录，历史趋势与里程碑可能不完整。" +
            "仅统计电话通话，不含微信等网络通话。",
        modifier = Modifier.padding(top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Lays out the year view: yearCard inside a recording Box, two year charts, and a button that
 * exports the recorded card. Only the card is captured; the charts below it are not part of the
 * shared image.
 */
@Composable
fun yearReportContent(report: PeriodReport) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val graphicsLayer = rememberGraphicsLayer()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card is recorded into a graphics layer so it can be exported as an image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawWithContent {
                    // Each draw pass re-records the card into graphicsLayer and then draws the
                    // layer. The card therefore still appears on screen, and the layer holds the
                    // latest frame. Without drawLayer the card would be recorded but vanish from
                    // the screen.
                    graphicsLayer.record { this@drawWithContent.drawContent() }
                    drawLayer(graphicsLayer)
                },
        ) {
            yearCard(report)
        }

        chartCard("每月通话分布") { YearMonthChart(report = report) }
        chartCard("通话类型占比") { YearCallTypeChart(report = report) }

        Button(
            onClick = {
                scope.launch {
                    // toImageBitmap is a suspend call, hence the coroutine scope. It captures
                    // whatever was last recorded, so the card must have been drawn at least once.
                    // shareYearReport receives the result converted to an android.graphics.Bitmap.
                    val bitmap = graphicsLayer.toImageBitmap()
                    shareYearReport(ctx, bitmap.asAndroidBitmap())
                }
            },
        ) { Text("生成分享海报") }
        Text(
            "分享卡片只包含昵称与统计数字，不含手机号码。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Builds the shareable card from report fields only: totals, the first entry of topContacts,
 * longestCall, the late-night count, busiestMonth and the first milestone. Each optional line is
 * skipped when its data is absent or zero, so a sparse year still renders a card with just the
 * title, the total line and the footer.
 */
@Composable
fun yearCard(report: PeriodReport) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF6A5AE0), Color(0xFF9C6ADE), Color(0xFFEA6A9E)),
                ),
            )
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("我的年度关系报告", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        HorizontalDivider(color = Color.White.copy(alpha = 0.3f))

        bigStat("这一年通话", "${report.totalCalls} 次", "总时长 ${formatDuration(report.totalDurationSec)}")

        // Only the first entry of topContacts is used; a blank name is shown as TA in both the
        // stat and the direction sentence.
        report.topContacts.firstOrNull()?.let { top ->
            val who = top.name.ifBlank { "TA" }
            bigStat("最常联系的人", who, "通话 ${top.total} 次")
            // Direction counts are shown when either is positive; when both are zero the sentence
            // is dropped rather than printing 0 and 0.
            if (top.outgoing > 0 || top.incoming > 0) {
                Text(
                    "你主动打给 $who ${top.outgoing} 次，$who 打给你 ${top.incoming} 次",
                    color = Color.White.copy(alpha = 0.92f),
                    fontSize = 13.sp,
                )
            }
        }

        report.longestCall?.let { longest ->
            bigStat("最长的一通", longest.name, formatDuration(longest.durationSec))
        }

        if (report.lateNightCount > 0) {
            bigStat("深夜煲电话粥", "${report.lateNightCount} 次", "22点后的深夜通话")
        }

        // busiestMonth is treated as 1-based; 0 or any value outside 1..12 hides the sentence.
        if (report.busiestMonth in 1..12) {
            Text(
                text = "你在 ${report.busiestMonth} 月最常打电话",
                color = Color.White.copy(alpha = 0.92f),
                fontSize = 13.sp,
            )
        }

        // Despite the local name, this is the first milestone entry, labelled as the longest
        // companion; it is separate from the report.longestCall used above.
        val longest = report.milestones.firstOrNull()
        if (longest != null) {
            HorizontalDivider(color = Color.White.copy(alpha = 0.3f))
            val fmt = remember { SimpleDateFormat("yyyy年M月", Locale.getDefault()) }
            val who = longest.name
            val totalDuration = formatDuration(longest.totalDurationSec)
            val since = "累计通话 $totalDuration · ${longest.totalCalls} 次"
            bigStat("陪伴最久的人", who, since)
            // A firstCallAt of zero or less is treated as no timestamp, so the first-call sentence
            // is omitted. Otherwise it is formatted as year and month in the default locale.
            if (longest.firstCallAt > 0) {
                Text(
                    text = "你们的第一通电话在 ${fmt.format(Date(longest.firstCallAt))}",
                    color = Color.White.copy(alpha = 0.92f),
                    fontSize = 13.sp,
                )
            }
        }

        Spacer(Modifier.height(4.dp))
        Text(
            "—— 通话记录助手",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp,
        )
    }
}

/**
 * Top-level screen bound to the ReportViewModel state flows; each collectAsState recomposes the
 * screen on new values. Analysis starts once on first composition, and again after a permission
 * grant or a successful activation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun reportScreen(
    controller: ReportViewModel,
    onClose: () -> Unit,
) {
    val tab by controller.selectedTab.collectAsState()
    val report by controller.reportState.collectAsState()
    val busy by controller.isLoading.collectAsState()
    val startMillis by controller.startMillis.collectAsState()
    val endMillis by controller.endMillis.collectAsState()
    val unlocked by controller.unlocked.collectAsState()
    val context = LocalContext.current

    // hasPermission is only refreshed by the permission result and is read only in the activation
    // callback. The banner below re-checks the system directly instead.
    var hasPermission by remember { mutableStateOf(hasCallLogPermission(context)) }
    var showActivation by remember { mutableStateOf(false) }

    val requestPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { results ->
        val callLogGranted = results[Manifest.permission.READ_CALL_LOG] == true
        // Analysis restarts only if both call log and contacts were granted; denying either leaves
        // hasPermission false.
        val contactsGranted = results[Manifest.permission.READ_CONTACTS] == true
        hasPermission = callLogGranted && contactsGranted
        if (hasPermission) {
            controller.startAnalysis()
        }
    }

    // compact is true only when not unlocked and the tab is quarter, year or custom. Example: tab
    // YEAR with unlocked false gives compact true, while with unlocked true every tab is treated
    // as non-compact and renders its report.
    val compact = !unlocked && (tab == ReportTab.QUARTER || tab == ReportTab.YEAR || tab == ReportTab.CUSTOM)

    // Runs once per entry into composition, whether or not permission is granted yet.
    LaunchedEffect(Unit) { controller.startAnalysis() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("日周月季年报") },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            controller.errorMessage.collectAsState().value?.let { error ->
                Text(error, color = Color.Red)
                Spacer(Modifier.height(8.dp))
            }

            // Checked live rather than through hasPermission, so the banner follows the current
            // grant whenever the screen recomposes.
            if (!hasCallLogPermission(context)) {
                Text(
                    "读取通话记录用于生成通话统计、关系占比、联系时段与里程碑。" +
                            "通话与联系人数据仅在本设备内分析，不会上传。",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(8.dp))
                Button(
                    onClick = {
                        requestPermission.launch(
                            arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS),
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("允许读取通话记录与联系人") }
                Spacer(Modifier.height(12.dp))
            }

            // 周月免费；季/年/自定义需会员
            ScrollableTabRow(
                selectedTabIndex = tab.ordinal,
                edgePadding = 0.dp,
            ) {
                // selectedTabIndex uses tab.ordinal, so the tabs must be emitted in values() order
                // for the highlight to match. Premium tabs get a lock emoji appended to the label
                // even when unlocked.
                ReportTab.values().forEachIndexed { idx, t ->
                    val label = if (t.isPremium) "${t.label}🔒" else t.label
                    Tab(selected = tab == t, onClick = { controller.selectReportTab(t) }, text = { Text(label) })
                }
            }

            // The lock panel needs both compact and isPremium. A tab in the compact set whose
            // isPremium is false falls through to its report instead.
            if (compact && tab.isPremium) {
                lockedReport(
                    tab = tab,
                    onTrial = { controller.startTrial() },
                    onUpgrade = { showActivation = true },
                )
            } else {
                // The custom tab swaps the heading for the range picker, and new bounds go
                // straight to selectCustomRange.
                if (tab == ReportTab.CUSTOM) {
                    customRangePicker(startMillis, endMillis) { s, e -> controller.selectCustomRange(s, e) }
                    Spacer(Modifier.height(8.dp))
                } else {
                    Text(tab.label, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(8.dp))
                }

                // While busy, any previous report is hidden. After loading, a null report shows a
                // placeholder.
                if (busy) {
                    Text("正在分析通话与联系人…")
                } else {
                    val current = report
                    if (current == null) {
                        Text("暂无分析数据")
                    } else if (tab == ReportTab.YEAR && !compact) {
                        yearReportContent(current)
                    } else {
                        periodReportBody(current)
                    }
                }
            }
        }
    }

    // The activation screen is composed after the Scaffold, over it, while showActivation is true.
    // A successful activation closes it and reruns analysis only if hasPermission is true.
    if (showActivation) {
        ActivationInputScreen(
            onActivated = {
                showActivation = false
                if (hasPermission) {
                    controller.startAnalysis()
                }
            },
            onBack = { showActivation = false },
        )
    }
}

// Seconds are only shown for durations under an hour
fun formatDuration(seconds: Long): String {
    // Zero and negative inputs both give this fixed text.
    if (seconds <= 0L) {
        return "0 秒"
    }
    // Worked example: 3725 s gives hours 1, minutes 2 and secs 5, rendered as 1小时2分. 45 s gives
    // 45秒, and 3600 s gives 1小时 because zero minutes are not printed.
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    val secs = seconds % 60
    val sb = StringBuilder()
    if (hours > 0L) {
        sb.append("${hours}小时")
    }
    if (minutes > 0L) {
        sb.append("${minutes}分")
    }
    if (hours == 0L && secs > 0L) {
        sb.append("${secs}秒")
    }
    val text = sb.toString()
    return if (text.isBlank()) "${seconds}秒" else text
}
