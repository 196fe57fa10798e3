/*
 * Builds the scrolling form where the user sets up a simulated incoming call: the caller's number
 * and name, an optional caller option menu, when the call fires, the ringtone, vibration, voice
 * audio and the call screen style. The screen keeps no form values of its own. Every field reads
 * from config, and every edit goes to a viewModel setter or to a callback or launcher passed in by
 * the caller, so a change appears only after the caller recomposes with a new config. All three
 * dropdown menus also take their expanded flag and their items from the caller. The start button
 * is gated on the number check and on both loading signals.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalnedex.callhelper.data.FakeCallConfig

/**
 * 来电演示主页面内容
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FakeCallContent(
    padding: PaddingValues,
    viewModel: FakeCallViewModel,
    config: FakeCallConfig,
    options: List<CallerOption>,
    keepAliveReady: Boolean,
    uiState: ActionResult,
    isLoading: Boolean,
    simMenuExpanded: Boolean,
    onSimMenuExpandedChange: (Boolean) -> Unit,
    delayStyleMenuExpanded: Boolean,
    onDelayStyleMenuExpandedChange: (Boolean) -> Unit,
    delayStyleMenuContent: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    ringtoneLauncher: ActivityResultLauncher<String>,
    simMenuContent: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    voiceLauncher: ActivityResultLauncher<String>,
    themeMenuExpanded: Boolean,
    onThemeMenuExpandedChange: (Boolean) -> Unit,
    themeMenuContent: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    context: Context,
    onPickContact: () -> Unit,
    onStartFakeCall: () -> Unit,
    onCancel: () -> Unit
) {
    // The scaffold padding is applied before verticalScroll, so it insets the scrolling viewport
    // itself. The 16dp padding comes after it, so that margin scrolls along with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.tertiaryContainer
        ) {
            // This info surface and the notice card below are always shown at the top of the form,
            // whatever the config holds.
            TtsConfigInfoContent()
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer
            )
        ) {
            NoticeCardContent()
        }

        // ========== 来电方信息 ==========
        Text(
            "来电方信息",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary
        )

        // 来电方号码
        val callerNumberError = ServiceNumberChecker.checkNumber(config.callerNumber)
        // checkNumber returns an error message, or null when the number passes. That same result
        // drives isError and supportingText here, and it is checked again for the start button, so
        // the field and the button always agree.
        OutlinedTextField(
            value = config.callerNumber,
            onValueChange = { viewModel.setCallerNumber(it) },
            label = { Text("来电号码 *") },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                IconButton(onClick = onPickContact) {
                    // A null contentDescription means screen readers do not announce this
                    // contact-picker icon.
                    Icon(Icons.Default.Person, contentDescription = null)
                }
            },
            isError = callerNumberError != null,
            supportingText = if (callerNumberError != null) {
                { Text(callerNumberError) }
            } else {
                // With no error, supportingText is null instead of an empty lambda, so no
                // supporting-text line is drawn under the field.
                null
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true
        )

        // 来电方名称
        OutlinedTextField(
            value = config.callerName,
            onValueChange = { viewModel.setCallerName(it) },
            label = { Text("来电名称") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )

        // 选项下拉框
        if (options.isNotEmpty()) {
            // The whole option dropdown is left out when options is empty, so no empty menu can be
            // opened.
            ExposedDropdownMenuBox(
                expanded = simMenuExpanded,
                onExpandedChange = onSimMenuExpandedChange
            ) {
                // The menu content is supplied by the caller, which also owns the expanded state
                // through onSimMenuExpandedChange.
                simMenuContent()
            }
        }

        // ========== 触发时间 ==========
        Text(
            "触发时间",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary
        )

        // 触发风格选择
        ExposedDropdownMenuBox(
            expanded = delayStyleMenuExpanded,
            onExpandedChange = onDelayStyleMenuExpandedChange
        ) {
            // The caller supplies the delay-style items and owns their expanded state, in the same
            // way as the option menu.
            delayStyleMenuContent()
        }

        // 保活警告
        if (!keepAliveReady && config.delaySeconds > 0L) {
            // This warning appears only when keep-alive is not ready and a delay is set. For
            // example, delaySeconds = 0 hides it and delaySeconds = 30 shows it.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
            ) {
                WarningCardContent(context = context)
            }
        }

        // ========== 多媒体设置 ==========
        Text(
            "多媒体设置",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val ringtoneName = if (config.ringtoneUri.isBlank()) {
                "系统默认铃声"
            } else {
                Uri.parse(config.ringtoneUri).lastPathSegment ?: "已选择"
            }
            OutlinedTextField(
                value = ringtoneName,
                onValueChange = { },
                label = { Text("铃声音频") },
                modifier = Modifier.weight(1f),
                readOnly = true,
                trailingIcon = {
                    TextButton(onClick = { ringtoneLauncher.launch("audio/*") }) {
                        Text("选择", style = MaterialTheme.typography.bodyMedium)
                    }
                }
            )
            // The clear button is shown only when a ringtone is set. Clearing it blanks the URI,
            // and the label then returns to the default-ringtone text.
            if (config.ringtoneUri.isNotBlank()) {
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(onClick = { viewModel.clearRingtone() }) {
                    Icon(Icons.Default.Clear, contentDescription = "清除")
                }
            }
        }

        // 震动开关
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("来电振动", style = MaterialTheme.typography.bodyLarge)
            // The switch shows config.vibrate and sends each toggle to the viewModel. It moves
            // only once the caller passes back an updated config.
            Switch(checked = config.vibrate, onCheckedChange = { viewModel.setVibrate(it) })
        }

        // 语音音频
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Names are built the same way as for the ringtone, but a blank URI here means no
            // voice is played during the call.
            val voiceName = if (config.voiceAudioUri.isBlank()) {
                "不播放（静音通话）"
            } else {
                Uri.parse(config.voiceAudioUri).lastPathSegment ?: "已选择"
            }
            OutlinedTextField(
                value = voiceName,
                onValueChange = { },
                label = { Text("语音音频") },
                modifier = Modifier.weight(1f),
                readOnly = true,
                trailingIcon = {
                    TextButton(onClick = { voiceLauncher.launch("audio/*") }) {
                        Text("选择", style = MaterialTheme.typography.bodyMedium)
                    }
                }
            )
            // The clear button is shown only when a voice file is set. Clearing it blanks the URI,
            // and the label returns to the silent-call text.
            if (config.voiceAudioUri.isNotBlank()) {
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(onClick = { viewModel.clearVoice() }) {
                    Icon(Icons.Default.Clear, contentDescription = "清除")
                }
            }
        }

        // ========== 来电界面风格 ==========
        Text(
            "来电界面风格",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary
        )

        ExposedDropdownMenuBox(
            expanded = themeMenuExpanded,
            onExpandedChange = onThemeMenuExpandedChange
        ) {
            // The caller supplies the theme menu items and owns the expanded state through
            // onThemeMenuExpandedChange.
            themeMenuContent()
        }

        // This 8dp spacer adds to the column's 16dp spacing, so there is a wider gap before the
        // action area.
        Spacer(modifier = Modifier.height(8.dp))

        // The progress bar follows only uiState being Loading, while the start button checks both
        // uiState and isLoading. The button is enabled only when the number is not blank,
        // checkNumber returns null, uiState is not Loading and isLoading is false.
        if (uiState is ActionResult.Loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }

        // 开始演示按钮
        Button(
            onClick = onStartFakeCall,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = config.callerNumber.isNotBlank() && ServiceNumberChecker.checkNumber(config.callerNumber) == null && uiState !is ActionResult.Loading && !isLoading
        ) { Text("开始演示") }

        // 取消演示按钮
        if (isLoading) {
            // The cancel button shows exactly when isLoading is true. That is also when the start
            // button is disabled, so only one of the two can be pressed.
            Spacer(modifier = Modifier.height(8.dp))
            // Tinting the outlined button's content with the error colour sets cancel apart from
            // the filled start button above it.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.error
                )
            ) {
                Text("取消演示")
            }
        }
    }
}
