/*
 * Builds the app's root Compose UI: a modal navigation drawer whose selected item drives the main
 * content, and an about dialog that shows activation state and lets the user enter or update an
 * activation code. AppNavigation creates the nav controller, three view models, the drawer state
 * and a coroutine scope once. It passes them, with the selected screen and current device id, to
 * AppDrawerContent and AppMainContent, which report changes back through callbacks. AboutDialog
 * keeps its activation flags in remembered state objects shared with AboutDialogContent, so an
 * activity result, the activation input screen and the content can all change them.
 */
package app.core

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.core.CallHelperUtils.Companion.ActivationInputScreen

object AppScreens {

    // 侧边栏导航项
    val navItems = listOf(
        HomeNavItem,
        ReportMenuItem.instance,
        VipGuardCategory.VIP_GUARD,
        ForwardedCallItem.FORWARDED,
        LastNavItem
    )

    /**
     * Root composable that holds all shared state, so the drawer and the main content read the
     * same values and recompose together when any of them changes.
     */
    @Composable
    fun AppNavigation() {

        val navController = rememberNavController()

        // viewModel() scopes each view model to the current ViewModelStoreOwner, so these
        // instances survive recomposition and configuration changes instead of being recreated.
        val mainViewModel: CallViewModel = viewModel()
        val contentViewModel: ContactViewModel = viewModel()
        val statusViewModel: ReportViewModel = viewModel()

        // Typed Any? and starting as null; only AppMainContent changes it, through
        // onDeviceIdChange.
        var currentDeviceId by remember {
            mutableStateOf<Any?>(null)
        }

        // Starts on HomeNavItem; the drawer writes it through onScreenSelected and the main
        // content reads it.
        var selectedScreenClass by remember {
            mutableStateOf<NavItem>(HomeNavItem)
        }

        val drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed)
        val coroutineScope = rememberCoroutineScope()

        val context2 = LocalContext.current

        var showAboutDialog by remember { mutableStateOf(false) }

        // Keyed on Unit, so this runs once when AppNavigation enters composition, not on every
        // recomposition. Sync runs only when isActivated already reports true, while the guard
        // service is configured either way.
        LaunchedEffect(Unit) {
            if (PermissionUtils.isActivated(context2)) {
                PermissionUtils.syncActivation(context2)
            }

            AppContent.configureActiveGuardService(context2)
        }

        // 从加密的 activation_prefs 中读取是否显示操作日志
        val showOpLog = remember {
            // Runs once inside remember, so a later change to show_op_log is not seen until
            // AppNavigation leaves and re-enters composition. applyDefaults runs before build, and
            // the stored value falls back to false when the entry is missing.
            val keyBuilder = KeyBuilder(context2)
            keyBuilder.applyDefaults()
            val key = keyBuilder.build()
            val prefs = SecurePrefs.create(context2, "activation_prefs", key)
            prefs.getBoolean("show_op_log", false)
        }

        // The only path back to false is the dialog's dismiss callback.
        if (showAboutDialog) {
            AboutDialog {
                showAboutDialog = false
            }
        }

        // drawerState and coroutineScope go to both the drawer content and the main content, so
        // either side can open or close the same drawer.
        ModalNavigationDrawer(
            drawerContent = {
                AppDrawerContent(
                    showOpLog = showOpLog,
                    coroutineScope = coroutineScope,
                    drawerState = drawerState,
                    navController = navController,
                    selectedScreen = selectedScreenClass,
                    onScreenSelected = { selectedScreenClass = it },
                    onAboutClick = { showAboutDialog = true }
                )
            },
            drawerState = drawerState
        ) {
            AppMainContent(
                drawerState = drawerState,
                selectedScreen = selectedScreenClass,
                currentDeviceId = currentDeviceId,
                onDeviceIdChange = { currentDeviceId = it },
                mainViewModel = mainViewModel,
                coroutineScope = coroutineScope,
                contentViewModel = contentViewModel,
                navController = navController,
                statusViewModel = statusViewModel
            )
        }
    }

    /**
     * onDismiss is called both by an outside tap and by the close button.
     */
    @Composable
    fun AboutDialog(
        onDismiss: () -> Unit
    ) {

        val context = LocalContext.current

        // 激活状态，首次显示时读取
        val activatedState = remember {
            // Read once when the dialog first composes. After that it changes only through the
            // launcher result, onActivated, or AboutDialogContent writing the shared state object.
            mutableStateOf(PermissionUtils.isActivated(context))
        }
        // The state object itself is kept because AboutDialogContent receives it and can write it.
        // This delegate gives the dialog's own code plain read and write access to the same value.
        var isActivated by activatedState

        // Read once per dialog instance and never refreshed while the dialog stays open.
        val isBound = remember { PermissionUtils.isBound(context) }

        // 激活流程状态 
        val showActivationInput = remember { mutableStateOf(false) }
        // Same pattern: AboutDialogContent gets the object and can open the input screen, and this
        // delegate lets the callbacks below close it.
        var showActivationDialog by showActivationInput
        val activationCode = remember { mutableStateOf("") }
        var isUpdateMode by remember { mutableStateOf(false) }

        var showOpLogDialog by remember { mutableStateOf(false) }

        // 注册 Activity 结果回调
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK marks activation; any other result code leaves isActivated
                // unchanged.
                isActivated = true
            }
        }

        // When already activated, the title switches to the update wording. A successful
        // activation closes the input screen and immediately opens the operation log dialog.
        if (showActivationDialog) {
            ActivationInputScreen(
                title = if (isActivated) "更新激活码" else "输入激活码",
                initialCode = activationCode.value,
                onBack = {
                    showActivationDialog = false
                    isUpdateMode = false
                },
                onActivated = {
                    isActivated = true
                    showActivationDialog = false
                    isUpdateMode = false
                    showOpLogDialog = true
                }
            )
        }

        // Opened only from onActivated. Both the confirm button and an outside dismissal just
        // clear the flag.
        if (showOpLogDialog) {
            AlertDialog(
                onDismissRequest = { showOpLogDialog = false },
                confirmButton = {
                    TextButton(onClick = { showOpLogDialog = false }) {
                        Text("确定")
                    }
                },
                title = {
                    OpLogDialogTitle()
                },
                text = {
                    UnifiedAppScreenWrapper()
                }
            )
        }

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onDismiss) {
                    Text("关闭")
                }
            },
            icon = {
                Icon(Icons.Default.Info, contentDescription = null)
            },
            title = {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("")
                }
            },
            text = {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 10.dp)
                ) {
                    // environmentAbnormal is true only when the device is bound but not activated.
                    // For example, isBound=true and isActivated=false gives true, and it turns
                    // false once an activation sets isActivated. The launcher is passed on so the
                    // content can start the activity whose OK result sets isActivated.
                    AboutDialogContent(
                        environmentAbnormal = isBound && !isActivated,
                        context = context,
                        activatedState = activatedState,
                        licenseManager = launcher,
                        showActivationInput = showActivationInput,
                        activationCode = activationCode,
                    ).Content()
                }
            }
        )
    }

}
