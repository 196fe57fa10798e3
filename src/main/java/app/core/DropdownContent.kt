/*
 * Shows the selected contact group's label in a read-only outlined field, with a dropdown beneath
 * it listing every ContactGroup entry. The selection and the open/closed flag are MutableState
 * objects the caller supplies. The caller's ExposedDropdownMenuBox and this content therefore read
 * and write the same two values.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
class DropdownContent(
    val selectedGroup: MutableState<ContactGroup>,
    val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        with(scope) {
            // onValueChange does nothing and readOnly is true, so only a menu item click changes
            // the shown text.
            OutlinedTextField(
                value = selectedGroup.value.label,
                onValueChange = {},
                readOnly = true,
                label = { Text("类型") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value) },
                modifier = Modifier.menuAnchor().fillMaxWidth(),
            )
            // Dismissing the menu only clears the expanded flag and leaves the selection as it
            // was.
            ExposedDropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = { expandedState.value = false },
            ) {
                // There is one item per ContactGroup entry, in declaration order. Choosing one stores
                // it and closes the menu.
                ContactGroup.entries.forEach { type ->
                    DropdownMenuItem(
                        text = { Text(type.label) },
                        onClick = {
                            selectedGroup.value = type
                            expandedState.value = false
                        },
                    )
                }
            }
        }
    }
}
