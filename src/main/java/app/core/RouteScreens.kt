/*
 * Composable screens for the home, edit, add and fake call routes; home and edit share
 * selectedEntry to pass the chosen record's id from one to the other.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The screens of the routes, as the route bodies (NavHostContent) call them.

/** "home": the call log; add and edit go to their routes, the edited record's id kept in selectedEntry. */
@Composable
fun HomeRoute(viewModel: CallViewModel, navController: NavHostController, openDrawer: () -> Unit, selectedEntry: MutableState<Any?>) {
    // The edit click stores the id before navigating, so EditRoute finds it on its first
    // composition.
    HomeScreen(
        viewModel,
        onAddClick = { navController.navigate("add") },
        onEditClick = { id ->
            selectedEntry.value = id
            navController.navigate("edit")
        },
        onSettingsClick = openDrawer
    )
}

/** "edit": the record whose id the call log kept; back returns. */
@Composable
fun EditRoute(viewModel: CallViewModel, navController: NavHostController, selectedEntry: MutableState<Any?>) {
    // A missing or non-Long selection draws nothing instead of an edit form.
    val id = selectedEntry.value as? Long ?: return
    editCallScreen(viewModel, id) { navController.popBackStack() }
}

/** "add": a new call-log record; back returns (on the main thread: the save ends off it). */
@Composable
fun AddRoute(viewModel: CallViewModel, navController: NavHostController) {
    val scope = rememberCoroutineScope()
    // Main.immediate pops at once when already on the main thread and otherwise dispatches the pop
    // there, since NavController must be used on the main thread.
    addCallScreen(viewModel) { scope.launch(Dispatchers.Main.immediate) { navController.popBackStack() } }
}

/** "fakecall": the fake incoming call settings, with their own view model. */
@Composable
fun FakeCallRoute(openDrawer: () -> Unit) {
    FakeCallScreen(viewModel(), openDrawer)
}
