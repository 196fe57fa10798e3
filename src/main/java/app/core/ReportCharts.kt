/*
 * Compose chart widgets for a call-statistics report: a call-type donut, contact ranking bars,
 * per-contact trend bars, a list of overdue contacts, a duration-split bar, an expandable group
 * comparison, a monthly bar chart and a weekday-by-hour heatmap. Each composable takes data that
 * is already aggregated. It draws shapes on a Canvas and puts Text legends beside them, using the
 * shared colors declared at the top of the file. Most charts check for empty or zero data first
 * and then show a message or nothing, so no later step divides by zero. The only state is the
 * expanded group name in GroupCompareChart, and formatDuration turns average minutes into display
 * text for the two contact views.
 */
package app.core

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 图表颜色：来电 / 去电 / 未接 */
private val IncomingC = Color(0xFF4CAF50)
/**
 * The three call-type colors are shared by the donut, its legend and the ranking chips, and
 * MissedC also tints the overdue rows, so changing one changes all of these views together.
 */
private val OutgoingC = Color(0xFF2196F3)
private val MissedC = Color(0xFFF44336)
/**
 * AccentC is the single-series color for the ranking, trend and monthly bars; the heatmap declares
 * its own local color with the same value.
 */
private val AccentC = Color(0xFF6A5AE0)

/** 分类配色板（分组） */
private val ChartPalette = listOf(
    Color(0xFF6A5AE0), // 靛紫
    Color(0xFFEA6A9E), // 粉
    Color(0xFF4CAF50), // 绿
    Color(0xFFFFA726)  // 橙
)

/**
 * 来电 / 去电 / 未接 环形比例图 + 图例。
 */
@Composable
fun CallTypeDonut(incoming: Int, outgoing: Int, missed: Int, modifier: Modifier = Modifier) {
    // The same total drives the arc sweeps, the number in the center and the legend percentages;
    // when it is zero the ring stays empty and every legend line shows 0%.
    val total = incoming + outgoing + missed
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Box(
            modifier = Modifier.size(120.dp),
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Returning early when the total is zero keeps the sweep division below from
                // dividing by zero; the center text still shows 0.
                if (total == 0) return@Canvas
                // -90 degrees puts the first segment at twelve o'clock; drawArc angles grow
                // clockwise, so the segments follow each other clockwise.
                var startAngle = -90f
                // The local function captures startAngle, so each segment begins where the
                // previous one ended; the call order below fixes the clockwise order incoming,
                // outgoing, missed.
                fun drawSegment(value: Int, color: Color) {
                    // A zero-sweep arc with a round cap would still paint a dot, so empty
                    // categories are skipped.
                    if (value == 0) return
                    // Example: counts 6, 3, 1 give total 10 and sweeps of 216, 108 and 36 degrees,
                    // starting at -90, 126 and 234.
                    val sweep = 360f * value / total
                    drawArc(
                        color = color,
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = false,
                        style = Stroke(width = 26f, cap = StrokeCap.Round)
                    )
                    startAngle += sweep
                }
                drawSegment(incoming, IncomingC)
                drawSegment(outgoing, OutgoingC)
                drawSegment(missed, MissedC)
            }
            // Inside the Box this Column is stacked over the Canvas and centered, so the total
            // sits in the hole of the ring.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    total.toString(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    "总次数",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            LegendItem(IncomingC, "来电", incoming, total)
            LegendItem(OutgoingC, "去电", outgoing, total)
            LegendItem(MissedC, "未接", missed, total)
        }
    }
}

@Composable
private fun LegendItem(color: Color, label: String, count: Int, total: Int) {
    // Integer division truncates, so 1 of 3 shows 33% and three equal parts add up to 99%; a zero
    // total gives 0 instead of dividing.
    val pct = if (total == 0) 0 else (count * 100 / total)
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Canvas(modifier = Modifier.size(12.dp)) { drawCircle(color = color) }
        Text("$label  $count 次 ($pct%)", fontSize = 13.sp)
    }
}

/**
 * 联系人通话排行：每人一行，显示总次数、比例条、来电 / 去电 / 未接次数与平均时长。
 */
@Composable
fun ContactRankChart(data: List<ContactSummary>, modifier: Modifier = Modifier) {
    // maxOf would throw on an empty list, so an empty ranking renders nothing at all, with no
    // placeholder text.
    if (data.isEmpty()) return
    // Bars are scaled to the busiest contact, so a contact with 5 calls draws at a quarter width
    // when the top contact has 20; the floor of 1 keeps all-zero data from dividing by zero.
    val maxCount = data.maxOf { it.total }.coerceAtLeast(1)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        data.forEach { c ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // A blank name falls back to fallbackName so the row never has an empty label.
                    val name = if (c.name.isBlank()) c.fallbackName else c.name
                    Text(name, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    Text(
                        "共 ${c.total} 次",
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Canvas(modifier = Modifier.fillMaxWidth().height(10.dp)) {
                    val frac = c.total.toFloat() / maxCount
                    // The faint full-width track is drawn first and the filled part is painted
                    // over it; swapping the two calls would hide the fill.
                    drawRoundRect(
                        color = AccentC.copy(alpha = 0.15f),
                        cornerRadius = CornerRadius(5f)
                    )
                    drawRoundRect(
                        color = AccentC,
                        topLeft = Offset(0f, 0f),
                        size = Size(size.width * frac, size.height),
                        cornerRadius = CornerRadius(5f)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    ContactStatChip(IncomingC, "来电", c.incoming.toString())
                    ContactStatChip(OutgoingC, "去电", c.outgoing.toString())
                    ContactStatChip(MissedC, "未接", c.missed.toString())
                    // The average counts only connected calls, total minus missed, and converts
                    // seconds to minutes: 12 calls with 2 missed and 1500 seconds give 150 s each,
                    // which is 2.5 minutes.
                    val connected = c.total - c.missed
                    // When no call connected, 0.0 is passed on and formatDuration shows "0 分钟".
                    val avg = if (connected <= 0) 0.0 else c.durationSeconds.toDouble() / connected / 60.0
                    Text(
                        "均时长 ${formatDuration(avg)}",
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}

@Composable
private fun ContactStatChip(color: Color, label: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Canvas(modifier = Modifier.size(8.dp)) { drawCircle(color = color) }
        Text("$label $value", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * 联系人通话趋势：每个联系人一行柱状图，右上角标出升温 / 降温 / 稳定。
 */
@Composable
fun ContactTrendChart(trends: List<ContactTrend>, modifier: Modifier = Modifier) {
    if (trends.isEmpty()) {
        Text(
            text = "近半年还没有足够的通话数据来看趋势。",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        return
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // maxV is taken from each contact's own values, so every row is scaled on its own and bar
        // heights are not comparable between contacts; the floor of 1 covers empty or all-zero
        // rows.
        trends.forEach { t ->
            val maxV = (t.values.maxOrNull() ?: 0).coerceAtLeast(1)
            val (dirText, dirColor) = when (t.direction) {
                TrendDirection.RISING -> "升温 ↑" to Color(0xFF4CAF50)
                TrendDirection.COOLING -> "降温 ↓" to Color(0xFFF44336)
                TrendDirection.STABLE -> "稳定 →" to MaterialTheme.colorScheme.onSurfaceVariant
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(t.label, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    Text(dirText, fontSize = 11.sp, fontWeight = FontWeight.Medium, color = dirColor)
                }
                Canvas(modifier = Modifier.fillMaxWidth().height(48.dp)) {
                    // An empty values list draws nothing here; this also keeps the cell width
                    // below from dividing by zero.
                    if (t.values.isEmpty()) return@Canvas
                    // Each value gets an equal cell with a centered bar at 60% of its width: a 300
                    // px canvas with 6 values gives 50 px cells, 30 px bars and 10 px side
                    // margins.
                    val cellW = size.width / t.values.size
                    val barW = cellW * 0.6f
                    // Bars grow up from the bottom edge in proportion to the row maximum; a zero
                    // value draws a rectangle of zero height.
                    t.values.forEachIndexed { i, v ->
                        val h = size.height * v / maxV
                        drawRoundRect(
                            color = AccentC,
                            topLeft = Offset(i * cellW + (cellW - barW) / 2, size.height - h),
                            size = Size(barW, h),
                            cornerRadius = CornerRadius(4f)
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The notes are spread evenly with SpaceBetween, so where each one sits
                    // depends only on how many notes there are, not on the bar positions.
                    t.notes.forEach { txt ->
                        Text(txt, fontSize = 9.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}

/**
 * 联系动态提醒：列出超过约定节奏仍未联系的人，
 * 每条显示"已 N 天没联系"，并可点按钮发起联系。
 */
@Composable
fun DisconnectRiskList(
    risks: List<ContactStat>,
    onCall: (ContactStat) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty risk list shows a reassurance line instead of an empty column.
    if (risks.isEmpty()) {
        Text(
            text = "目前重点联系人都在正常联系中 👍",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        return
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        risks.forEach { r ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(MissedC.copy(alpha = 0.08f))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the text column take the width left over, which keeps the button
                // pinned at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(r.name, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                        Text(
                            text = r.group.label,
                            fontSize = 10.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    // Int.MAX_VALUE in daysSince is treated as never having called, which gets its
                    // own message instead of a day count.
                    val status = if (r.daysSince == Int.MAX_VALUE) "还没通过话"
                    else "已 ${r.daysSince} 天没联系（约定 ${r.expectedDays} 天）"
                    Text(status, fontSize = 11.sp, color = MaterialTheme.colorScheme.error)
                }
                // The whole ContactStat goes to onCall; this list does not start any call itself.
                TextButton(onClick = { onCall(r) }) { Text("去联系") }
            }
        }
    }
}

/**
 * 通话长度分布图：三段式水平横条（短聊/常聊/长谈）+ 图例。
 */
@Composable
fun DurationDistributionChart(buckets: Triple<Int, Int, Int>, modifier: Modifier = Modifier) {
    // The chart is drawn only when at least one bucket is non-zero; the three counts are already
    // bucketed by the caller, and the legend labels below state the thresholds.
    val total = buckets.first + buckets.second + buckets.third
    if (total == 0) {
        Text("暂无接通通话数据", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        return
    }
    val shortColor = Color(0xFF90CAF9)   // 短聊：浅蓝
    val midColor = Color(0xFF42A5F5)     // 常聊：蓝
    val longColor = Color(0xFF1565C0)    // 长谈：深蓝
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Canvas(modifier = Modifier.fillMaxWidth().height(16.dp)) {
            // The bar height is taken from the same 16.dp as the canvas height, converted to
            // pixels.
            val bh = 16.dp.toPx()
            var x = 0f
            // Segments are laid out left to right by moving x: a 300 px width with buckets 2, 5
            // and 3 gives widths of 60, 150 and 90. Empty buckets are skipped, and each segment
            // gets its own rounded corners, so the joins between segments show rounded ends.
            fun bar(value: Int, color: Color) {
                if (value == 0) return
                val w = size.width * value / total
                drawRoundRect(color = color, topLeft = Offset(x, 0f), size = androidx.compose.ui.geometry.Size(w, bh), cornerRadius = androidx.compose.ui.geometry.CornerRadius(8f))
                x += w
            }
            bar(buckets.first, shortColor)
            bar(buckets.second, midColor)
            bar(buckets.third, longColor)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top
        ) {
            DurationLegend("短聊 <1分", shortColor, buckets.first)
            DurationLegend("常聊 1-10分", midColor, buckets.second)
            DurationLegend("长谈 >10分", longColor, buckets.third)
        }
    }
}

@Composable
private fun DurationLegend(label: String, color: Color, count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Canvas(modifier = Modifier.size(8.dp)) { drawCircle(color = color) }
        Text("$label · $count", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * 分组对比卡：每个分组一行，用配色板颜色做进度条 + 通话次数
 * + 总时长 + 点击分组名可展开组内联系人明细。
 */
@Composable
fun GroupCompareChart(data: List<CallGroup>, modifier: Modifier = Modifier) {
    if (data.isEmpty()) {
        Text(
            text = "把重要的人加入关系守护并分组后，这里会显示各类关系的通话对比。",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        return
    }
    // Progress bars are relative to the group with the most calls; the floor of 1 guards against
    // all counts being zero.
    val maxCount = data.maxOf { it.count }.coerceAtLeast(1)
    // Holds the name of the one open group, or null when none is open; remember keeps it across
    // recompositions, so at most one group is expanded at a time.
    var expanded by remember { mutableStateOf<String?>(null) }  // name of expanded group
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        data.forEachIndexed { idx, g ->
            val color = ChartPalette[idx % ChartPalette.size]
            val isExpanded = expanded == g.group.name
            // The click target is the whole group block (header, bar and details); tapping the
            // open group closes it, and tapping another group switches to that one.
            Column(
                modifier = Modifier.fillMaxWidth().clickable { expanded = if (isExpanded) null else g.group.name },
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    val arrow = if (isExpanded) "▾" else "▸"
                    Text("${g.group.label} $arrow", fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    // Example: 3725 s gives h = 1 and m = 2, shown as "1小时2分"; 3600 s gives "1小时",
                    // 125 s gives "2分" and 45 s gives "45秒". Leftover seconds are dropped once
                    // minutes or hours are shown.
                    val timeText = if (g.seconds <= 0) "0秒" else {
                        val h = g.seconds / 3600; val m = (g.seconds % 3600) / 60
                        if (h > 0) "${h}小时" + (if (m > 0) "${m}分" else "") else if (m > 0) "${m}分" else "${g.seconds}秒"
                    }
                    Text(
                        "${g.count} 次 · $timeText",
                        fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Canvas(modifier = Modifier.fillMaxWidth().height(10.dp)) {
                    val frac = g.count.toFloat() / maxCount
                    drawRoundRect(
                        color = color.copy(alpha = 0.15f),
                        cornerRadius = androidx.compose.ui.geometry.CornerRadius(5f)
                    )
                    drawRoundRect(
                        color = color,
                        topLeft = androidx.compose.ui.geometry.Offset(0f, 0f),
                        size = androidx.compose.ui.geometry.Size(size.width * frac, size.height),
                        cornerRadius = androidx.compose.ui.geometry.CornerRadius(5f)
                    )
                }
                // 展开：组内联系人明细
                if (isExpanded) {
                    val contacts = g.contacts
                    // An expanded group with no contacts shows a short notice in place of the
                    // detail list.
                    if (contacts.isEmpty()) {
                        Text("该分组本周期暂无通话", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            contacts.forEach { c ->
                                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                                    val name = if (c.name.isBlank()) c.fallbackName else c.name
                                    Text(name, fontSize = 12.sp)
                                    val connected = c.total - c.missed
                                    // Same average as in ContactRankChart: seconds over connected
                                    // calls, converted to minutes.
                                    val avg = if (connected <= 0) 0.0 else c.durationSeconds.toDouble() / connected / 60.0
                                    val avgText = formatDuration(avg)
                                    Text(
                                        "共${c.total}次 · 来${c.incoming}/去${c.outgoing}/未接${c.missed} · 均$avgText",
                                        fontSize = 10.sp,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The hint is shown under the groups every time the list is non-empty.
        Text(
            text = "点分组名可展开组内联系人明细",
            fontSize = 10.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * 每月通话柱状图。
 * 柱高 = 该月通话数 / 最大值，底部按月份号标注。
 */
@Composable
fun MonthlyBarChart(monthCounts: List<Int>, modifier: Modifier = Modifier) {
    // 没有数据时不画图表
    if (monthCounts.isEmpty() || monthCounts.all { it == 0 }) return
    // max() is reached only after the empty check above, so it cannot throw; bars are scaled to
    // the busiest month.
    val maxV = monthCounts.max().coerceAtLeast(1)
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Canvas(modifier = Modifier.fillMaxWidth().height(80.dp)) {
            val w = size.width
            val h = size.height
            // The canvas is always split into 12 cells, so index 0 sits above label 1 and index 11
            // above label 12, whatever the list length.
            val cellW = w / 12f
            val barW = cellW * 0.6f
            val gap = (cellW - barW) / 2
            monthCounts.forEachIndexed { i, v ->
                val x = i * cellW + gap
                // Non-zero months get at least 2 px, so a month with 1 call against a maximum of
                // 500 stays visible; zero months are drawn transparent with zero height.
                val barH = (h * v / maxV).coerceAtLeast(if (v > 0) 2f else 0f).toFloat()
                drawRoundRect(
                    color = if (v > 0) AccentC else Color.Transparent,
                    topLeft = Offset(x, h - barH),
                    size = Size(barW, barH),
                    cornerRadius = CornerRadius(2f)
                )
            }
        }
        // The month labels 1 to 12 are fixed and spread with SpaceBetween, whatever data was
        // passed in.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            for (i in 1..12) {
                Text("$i", fontSize = 9.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * 一周 × 24 小时通话热力图，颜色越深通话越多。
 */
@Composable
fun WeekHourHeatmap(hourCounts: List<List<Int>>, modifier: Modifier = Modifier) {
    // The maximum is taken over the whole grid, so shading can be compared across days; an empty
    // or all-zero grid shows a message instead.
    val allVals = hourCounts.flatten()
    val maxV = allVals.maxOrNull() ?: 0
    if (maxV == 0) {
        Text("暂无时段数据", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        return
    }
    val days = listOf("一", "二", "三", "四", "五", "六", "日")
    val accentColor = Color(0xFF6A5AE0)
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(3.dp)) {
        // hourCounts needs at least 7 rows of at least 24 values, because both indexes are read
        // directly and there is no bounds check.
        for (d in 0..6) {  // 7 天（周一~周日）
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(days[d], fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.width(14.dp))
                // The canvas takes the width left after the 14.dp day label and 4.dp spacing,
                // which is why the tick row below starts with 18.dp of padding.
                Canvas(modifier = Modifier.weight(1f).height(12.dp)) {
                    // Each hour cell is inset by 0.5 px on each side, which leaves a 1 px gap
                    // between neighbours.
                    val cellW = size.width / 24f
                    for (hr in 0..23) {
                        val v = hourCounts[d][hr]
                        if (v == 0) continue
                        // The alpha runs from 0.15 up to 1 at the maximum: with a maximum of 20, a
                        // value of 5 gives lv 0.25 and alpha 0.3625. Zero cells are skipped and
                        // stay blank.
                        val lv = (v.toFloat() / maxV)  // 0~1，>0 即画
                        drawRoundRect(
                            color = accentColor.copy(alpha = 0.15f + 0.85f * lv),
                            topLeft = Offset(hr * cellW + 0.5f, 0f),
                            size = Size(cellW - 1f, size.height),
                            cornerRadius = CornerRadius(2f)
                        )
                    }
                }
            }
        }
        // 底部时段刻度
        Row(modifier = Modifier.fillMaxWidth().padding(start = 18.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // The five tick labels are spread evenly with SpaceBetween, so their positions only
            // roughly match the hour cells they name.
            for (h in listOf("0", "6", "12", "18", "23")) {
                Text(h, fontSize = 9.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** 时长格式化（入参为分钟，小数分） */
private fun formatDuration(minutes: Double): String {
    // Callers pass average minutes; zero or negative input reads "0 分钟".
    if (minutes <= 0) return "0 分钟"
    // Below 0.1 minutes (6 seconds) whole seconds are shown, truncated: 0.05 minutes becomes "3
    // 秒", and very small values become "0 秒".
    if (minutes < 0.1) {
        val sec = (minutes * 60).toInt()
        return "$sec 秒"
    }
    // Anything else is rounded to one decimal, so 2.46 gives "2.5 分钟"; format uses the default
    // locale, so the decimal separator follows the device settings.
    return "%.1f 分钟".format(minutes)
}
