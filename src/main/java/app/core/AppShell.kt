/*
 * Connects the navigation drawer to the navigation host. AppNavigation's selection and About flag
 * reach DrawerSheetContent and NavHostContent as CallbackState objects. These read and write
 * through lambdas that rememberUpdatedState keeps current, so the remembered sheet and graph never
 * hold stale values. A drawer click runs NavigateOnClick, which closes the drawer, records the
 * item and navigates; OpenDrawerAction opens the drawer from a screen.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The app shell: the drawer's items and their routes, the drawer and the navigation host.

typealias NavItem = LabeledIcon

/** The call log, the first item of the drawer. */
object HomeNavItem : LabeledIcon("通话记录", Icons.Default.Call)

/**
 * NavigateOnClick compares the clicked item with this instance to pick the fakesms route.
 */
val LastNavItem: LabeledIcon = SmsSimulationLabel.INSTANCE

/** A drawer item's label (kind 0) or icon (kind 1). */
fun LabeledIconContent(item: LabeledIcon, kind: Int): @Composable () -> Unit = {
    if (kind == 0) Text(item.label) else Icon(item.icon, contentDescription = null)
}

/** Drawer item click: closes the drawer, marks the item selected and goes to the item's route. */
class NavigateOnClick(
    private val item: LabeledIcon,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val selectedRoute: MutableState<LabeledIcon?>,
    private val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        // Closing runs in a coroutine, so the navigation below does not wait for the drawer to
        // close.
        scope.launch { drawerState.close() }
        selectedRoute.value = item
        // Items are matched by equality against the known instances; any other item, HomeNavItem
        // included, goes home. Each route carries its own LambdaDispatcher kind as its navigation
        // options.
        val (route, options) = when (item) {
            ReportMenuItem.instance -> "report" to 20
            VipGuardCategory.VIP_GUARD -> "guard" to 21
            ForwardedCallItem.FORWARDED -> "fakecall" to 22
            LastNavItem -> "fakesms" to 23
            else -> "home" to 19
        }
        @Suppress("UNCHECKED_CAST")
        navController.navigate(route, LambdaDispatcher(options) as NavOptionsBuilder.() -> Unit)
    }
}

/**
 * Fixed label and icon lambdas held once each; the RowScope ones are button contents with the
 * agreement, privacy and activation-code texts.
 */
object AboutDialogLambdas {
    @JvmField val settingsLabel: @Composable () -> Unit = { Text("操作记录") }
    @JvmField val settingsIcon: @Composable () -> Unit = { Icon(Icons.Default.Settings, contentDescription = null) }
    @JvmField val aboutLabel: @Composable () -> Unit = { Text("关于") }
    @JvmField val aboutIcon: @Composable () -> Unit = { Icon(Icons.Default.Info, contentDescription = null) }
    @JvmField val g: @Composable RowScope.() -> Unit = { Text("用户协议") }
    @JvmField val h: @Composable RowScope.() -> Unit = { Text("隐私政策") }
    @JvmField val i: @Composable RowScope.() -> Unit = { Text("输入激活码") }
    @JvmField val j: @Composable RowScope.() -> Unit = { Text("购买激活码") }
    @JvmField val k: @Composable RowScope.() -> Unit = { Text("更新激活码") }
}

/** A value kept elsewhere, read and written through two functions where a MutableState is taken. */
class CallbackState<T>(private val read: () -> T, private val write: (T) -> Unit) : MutableState<T> {
    /**
     * Every access goes to the backing lambdas and nothing is cached, so a read reflects the
     * source at that moment.
     */
    override var value: T
        get() = read()
        set(value) = write(value)

    override fun component1(): T = value

    /**
     * Returns the write lambda itself, so writing through destructuring behaves the same as
     * assigning value.
     */
    override fun component2(): (T) -> Unit = write
}

/** The drawer: AppNavigation keeps the selection and the About flag, the sheet sets them. */
@Composable
fun AppDrawerContent(
    showOpLog: Boolean,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavHostController,
    selectedScreen: NavItem,
    onScreenSelected: (NavItem) -> Unit,
    onAboutClick: () -> Unit
) {
    val selected = rememberUpdatedState(selectedScreen)
    val select = rememberUpdatedState(onScreenSelected)
    val about = rememberUpdatedState(onAboutClick)
    // Built again only when one of these four keys changes. The selection and the callbacks are
    // read through the updated states, so a new selection does not rebuild the sheet.
    val content = remember(showOpLog, coroutineScope, drawerState, navController) {
        DrawerSheetContent(
            showOpLog, coroutineScope, drawerState, navController,
            CallbackState<LabeledIcon?>({ selected.value }, { it?.let(select.value) }),
            CallbackState<Any?>({ false }, { if (it == true) about.value() })
        )
    }
    ModalDrawerSheet { content(this) }
}

/** The navigation host; the graph is NavHostContent's, starting on the call log. */
@Composable
fun AppMainContent(
    drawerState: DrawerState,
    selectedScreen: NavItem,
    currentDeviceId: Any?,
    onDeviceIdChange: (Any?) -> Unit,
    mainViewModel: CallViewModel,
    coroutineScope: CoroutineScope,
    contentViewModel: ContactViewModel,
    navController: NavHostController,
    statusViewModel: ReportViewModel
) {
    val selected = rememberUpdatedState(selectedScreen)
    val entry = rememberUpdatedState(currentDeviceId)
    val setEntry = rememberUpdatedState(onDeviceIdChange)
    // The selection's CallbackState ignores writes, so the graph can read the selected item but
    // cannot change it. The device id reads and writes through AppNavigation's callback.
    val graph = remember(drawerState, mainViewModel, coroutineScope, contentViewModel, navController, statusViewModel) {
        NavHostContent(
            drawerState,
            CallbackState<Any?>({ selected.value }, {}),
            CallbackState({ entry.value }, { setEntry.value(it) }),
            mainViewModel, coroutineScope, contentViewModel, navController, statusViewModel
        )
    }
    // The start destination is home, the same route NavigateOnClick falls back to.
    @Suppress("UNCHECKED_CAST")
    NavHost(navController, "home", builder = graph as NavGraphBuilder.() -> Unit)
}

/** A screen's menu button: opens the drawer. */
class OpenDrawerAction(private val scope: CoroutineScope, private val drawerState: DrawerState) : () -> Unit {
    /**
     * Runs in a coroutine from scope, so the click handler returns at once.
     */
    override fun invoke() {
        scope.launch { openDrawerCoroutine(drawerState) }
    }
}
