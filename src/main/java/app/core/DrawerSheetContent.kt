/*
 * Builds the content of a modal navigation drawer: a spaced title, one drawer item per entry of
 * AppScreens.navItems, a weighted spacer, a divider, then an optional settings item and an about
 * item at the bottom. Each item's click handler is cached in the composer's remembered slots and
 * rebuilt only when the values it captures change, so recomposition doesn't hand the drawer a new
 * lambda each time. The state objects passed in are shared with whoever hosts the drawer. The item
 * equal to selectedRoute's value is drawn as selected, and reading that state here makes changes
 * to it recompose the list.
 */
package app.core

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * 侧边栏抽屉的内容（ModalDrawerSheet 的 content lambda）。
 * 上方为导航项列表，下方为其他菜单项。
 */
class DrawerSheetContent(
    val showSettings: Boolean,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val navController: NavHostController,
    val selectedRoute: MutableState<LabeledIcon?>,
    val pendingRoute: MutableState<Any?>
) {
    /**
     * Draws the sheet's column: the title, the navigation items and the lower menu items.
     */
    @Composable operator fun invoke(o: ColumnScope) {
        // This local shadows the class's scope property, which is why the coroutine scope below is
        // always written as this.scope.
        val scope: ColumnScope = o as ColumnScope
        val composer = currentComposer
            val companion = Modifier
            Spacer(companion.height(24.dp))
            val theme = MaterialTheme
            val titleMedium: TextStyle = theme.typography.titleMedium
            val modifier = companion.padding(
                16.dp,
                8.dp
            )
            val onSurfaceVariant = theme.colorScheme.onSurfaceVariant
            // Positional arguments follow Material3 Text's order: color onSurfaceVariant, no line
            // limit (maxLines Int.MAX_VALUE, minLines 1), Clip overflow, and titleMedium supplying
            // every value left unspecified or null.
            Text(
                "功能菜单",
                modifier,
                onSurfaceVariant,
                TextUnit.Unspecified,
                null,
                null,
                null,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                TextOverflow.Clip,
                true,
                Int.MAX_VALUE,
                1,
                null,
                titleMedium,
            )
            // Each startReplaceGroup needs its matching endReplaceGroup in the same order; the
            // distinct keys keep the loop's slots apart from the settings and about regions when
            // the item count or showSettings changes.
            composer.startReplaceGroup(-1625171954)

            for (m in AppScreens.navItems) {
                // Selection uses equals, so only the item equal to the current route is
                // highlighted, and a null route highlights none.
                val e1 = selectedRoute.value == m
                val modifier1 = Modifier.padding(
                    NavigationDrawerItemDefaults.ItemPadding
                )
                // The same content class fills both slots: 0 for the label here, 1 for the icon
                // passed below.
                val lambda = LabeledIconContent(m, 0)
                composer.startReplaceGroup(923735987)
                // changed compares with equals, while changedInstance compares identity; any true
                // result discards the cached handler.
                val changed: Boolean =
                    composer.changed(m) or
                            composer.changedInstance(this.scope)
                val n: Boolean = changed or
                        composer.changed(drawerState)
                val n1: Boolean = n or
                        composer.changedInstance(navController)
                var o3 = composer.rememberedValue()
                // Composer.Empty means this slot has never been written, as on the first
                // composition.
                if (n1 || o3 == Composer.Empty) {
                    o3 = NavigateOnClick(m, this.scope, navController, selectedRoute, drawerState)
                    composer.updateRememberedValue(o3)
                }
                val mc = o3 as Callback
                composer.endReplaceGroup()
                NavigationDrawerItem(
                    lambda,
                    e1,
                    mc,
                    modifier1,
                    LabeledIconContent(m, 1),
                    null,
                )
            }
            composer.endReplaceGroup()
            val modifier2 = Modifier
            // Weight 1 takes all of the column's remaining height, pushing the divider and the
            // items after it to the bottom.
            Spacer(with(scope) { modifier2.weight(1.0f) })
            HorizontalDivider(
                modifier2.padding(
                    16.dp,
                    0.dp
                ),
            )
            composer.startReplaceGroup(-1625118545)
            // When showSettings flips, this replace group is swapped out, so the settings
            // handler's remembered slot is dropped or created along with it.
            if (showSettings) {
                val modifier1 = modifier2.padding(
                    NavigationDrawerItemDefaults.ItemPadding
                )
                val l = AboutDialogLambdas.settingsLabel
                composer.startReplaceGroup(-1625110062)
                val n2: Boolean =
                    composer.changedInstance(this.scope) or
                            composer.changed(drawerState)
                val n3: Boolean = n2 or
                        composer.changedInstance(navController)
                var o4 = composer.rememberedValue()
                if (n3 || o4 == Composer.Empty) {
                    // Built with tag 12 from the coroutine scope, controller and drawer state; the
                    // settings item is always drawn unselected.
                    o4 = ClickAction2(this.scope, navController, drawerState, 12)
                    composer.updateRememberedValue(o4)
                }
                val mc2 = o4 as Callback
                composer.endReplaceGroup()
                NavigationDrawerItem(
                    l,
                    false,
                    mc2,
                    modifier1,
                    AboutDialogLambdas.settingsIcon,
                    null,
                )
            }
            composer.endReplaceGroup()
            val modifier3 = modifier2.padding(
                NavigationDrawerItemDefaults.ItemPadding
            )
            val n = AboutDialogLambdas.aboutLabel
            composer.startReplaceGroup(-1625093385)
            val changed2: Boolean =
                composer.changedInstance(this.scope) or
                        composer.changed(drawerState)
            var o5 = composer.rememberedValue()
            if (changed2 || o5 == Composer.Empty) {
                // The about handler captures pendingRoute instead of the controller and uses tag
                // 13.
                o5 = ClickAction2(this.scope, drawerState, pendingRoute, 13)
                composer.updateRememberedValue(o5)
            }
            val mc3 = o5 as Callback
            composer.endReplaceGroup()
            NavigationDrawerItem(
                n,
                false,
                mc3,
                modifier3,
                AboutDialogLambdas.aboutIcon,
                null,
            )
            Spacer(
                modifier2.height(8.dp)
            )
    }
}
