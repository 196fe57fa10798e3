/*
 * Builds the add-record form and hands its values to CallViewModel.addCallLog when Save is
 * pressed. The view model answers through addState. Collecting addState here and keying a
 * LaunchedEffect on it runs SnackbarEffect once for each new outcome, and SnackbarEffect either
 * shows the message or goes back. ServiceNumberChecker checks the number again on every
 * recomposition, and addCallLog runs the same check once more.
 */
package app.core

import android.provider.CallLog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The add-record screen: number (refused while the service-number check names it), name, call
 * type, date and time, duration. Saving adds the record to the system call log; SnackbarEffect
 * then logs it and leaves, or shows why it failed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun addCallScreen(viewModel: CallViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val number = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    // A new record starts as an incoming call dated now, with a duration of zero.
    val type = remember { mutableIntStateOf(CallLog.Calls.INCOMING_TYPE) }
    val date = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val durationText = remember { mutableStateOf("0") }
    // Handed to SnackbarEffect, which may set it; nothing else on this screen reads it.
    val errorText = remember { mutableStateOf<Int?>(null) }
    // Computed again from the current text on each recomposition. A non-null value is the reason
    // shown under the field; it also marks the field as an error and disables Save.
    val refused = ServiceNumberChecker.checkNumber(number.value)
    val snackbarHostState = remember { SnackbarHostState() }
    val uiState = viewModel.addState.collectAsState()
    // Remembered so the format is not built again on every recomposition; CallEntryFields uses it
    // to show and edit the date.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    // Keyed on the outcome, so the effect starts again whenever addState changes, including when
    // it goes back to null.
    LaunchedEffect(uiState.value) {
        SnackbarEffect(context, viewModel, onBack, snackbarHostState, uiState, number, errorText, null).invoke(this, null)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("新增通话记录") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            OutlinedTextField(
                value = number.value,
                onValueChange = { number.value = it },
                label = { Text("号码") },
                isError = refused != null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            refused?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            CallEntryFields(name, type, date, durationText, dateFormat)
            Spacer(Modifier.height(16.dp))
            // Duration text that is not a whole number falls back to 0: "90" saves 90 seconds,
            // while "1.5" or an empty field saves 0. Save also stays disabled while the number is
            // blank, not only while it is refused.
            Button(
                onClick = {
                    viewModel.addCallLog(number.value, name.value, type.intValue, date.longValue, durationText.value.toLongOrNull() ?: 0L)
                },
                enabled = refused == null && number.value.isNotBlank(),
                modifier = Modifier.fillMaxWidth()
            ) { Text("保存") }
        }
    }
}
