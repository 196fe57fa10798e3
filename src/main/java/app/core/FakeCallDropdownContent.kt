/*
 * Renders the delay picker of an exposed dropdown. A read-only anchor field shows the preset label
 * whose seconds match the configured delay, or a custom-seconds text when none match. MenuContent
 * supplies the items. expandedState controls visibility and is cleared on dismiss.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.jalnedex.callhelper.data.FakeCallConfig

/**
 * 假来电延迟选择下拉框内容
 */
@Composable
fun ExposedDropdownMenuBoxScope.FakeCallDropdownContent(
    configState: State<FakeCallConfig>,
    expandedState: MutableState<Boolean>,
    viewModel: FakeCallViewModel,
    customDelayState: MutableState<Boolean>
) {
    // firstOrNull gives null when delaySeconds matches no preset, which selects the custom
    // fallback text below. If several presets share the same seconds, the first one wins.
    val currentOption = FakeCallViewModel.delayPresets.firstOrNull { it.seconds == configState.value.delaySeconds }
    OutlinedTextField(
        value = currentOption?.label ?: "${configState.value.delaySeconds}秒后（自定义）",
        onValueChange = { },
        readOnly = true,
        label = FakeCallComposables.delayLabel,
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor(MenuAnchorType.PrimaryNotEditable),
        trailingIcon = { ScreenLambda(expandedState, 8).invoke(currentComposer, 0) }
    )
    // Opens and closes only through expandedState; the anchor field itself ignores edits.
    ExposedDropdownMenu(
        expanded = expandedState.value,
        onDismissRequest = { expandedState.value = false }
    ) {
        MenuContent(viewModel, expandedState, customDelayState)
    }
}
