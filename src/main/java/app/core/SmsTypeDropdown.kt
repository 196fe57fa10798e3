/*
 * Renders the anchor field and the menu of an exposed dropdown box for choosing an SMS status
 * type. The field shows the label matching the config's statusType. Whether the menu is open lives
 * in expandedState, which the trailing icon, the dismiss handler and the menu content holder all
 * share.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalnedex.callhelper.data.SmsConfig

@Composable
fun SmsTypeDropdown(
    boxScope: ExposedDropdownMenuBoxScope,
    smsConfigState: State<SmsConfig>,
    expandedState: MutableState<Boolean>,
    typeRegistry: SmsSettingsViewModel
) {
    // If no entry's type matches the stored statusType, the first entry is used, so an unknown
    // type still shows a label.
    val selectedLabel =
        (SmsSettingsViewModel.types.firstOrNull { it.type == smsConfigState.value.statusType }
            ?: SmsSettingsViewModel.types[0]).label

    // readOnly together with the PrimaryNotEditable anchor makes the field act only as the menu
    // trigger. Wrapping the change handler in remember keeps one instance across recompositions.
    OutlinedTextField(
        value = selectedLabel,
        onValueChange = remember { TextFieldHandler(27) },
        readOnly = true,
        modifier = with(boxScope) { Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable) },
        label = SmsLambdas.typeLabel,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value) },
    )

    // Dismissing only sets expandedState to false. The item list comes from
    // ComposableLambdaHolder, which receives the view model and expandedState.
    with(boxScope) {
        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
            content = ComposableLambdaHolder(3, typeRegistry, expandedState)
        )
    }
}
