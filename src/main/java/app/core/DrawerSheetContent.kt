package app.core

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * 侧边栏抽屉的内容（ModalDrawerSheet 的 content lambda）。
 * 上方为导航项列表，下方为其他菜单项。
 */
class DrawerSheetContent(
    val showSettings: Boolean,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val navController: InterceptorChain,
    val selectedRoute: MutableState<LabeledIcon?>,
    val pendingRoute: MutableState<Any?>
) : ComposeLambda3 {
    /**
     * o2 is the Compose changed mask for the ColumnScope parameter.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope: ColumnScope = o as ColumnScope
        val composer = o1 as Composer
        var intValue = (o2 as Number).toInt()
        // If the scope's bits are unset, record 4 when the composer sees it changed, otherwise 2.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(scope)) 4 else 2
        }
        // The body is skipped only when the mask reports the scope unchanged with no forced
        // recomposition and the composer allows skipping.
        if ((intValue and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start is paired with traceEventEnd at the bottom; both run only while
            // tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1589946265,
                    intValue,
                    -1,
                    "com.example.app.AppNavigation.<anonymous>.<anonymous> (MainActivity.kt:264)"
                )
            }

            val companion = Modifier.Companion_2
            // 24dp gap above the menu title.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(24f)), composer, 6)
            val theme = MaterialTheme.INSTANCE
            val stable = MaterialTheme.`$stable`
            val titleMedium: TextStyle = theme.getTypography(composer, stable).titleMedium
            // 16dp horizontal and 8dp vertical padding around the title.
            val modifier = PaddingKt.padding_VpY3zN4(
                companion,
                Dp.constructor_impl(16f),
                Dp.constructor_impl(8f)
            )
            val onSurfaceVariant = theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU()
            TextKt.Text__4IGK_g(
                "功能菜单",
                modifier,
                onSurfaceVariant,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleMedium,
                composer,
                54,
                0,
                65528
            )
            // The replace group wraps the loop, so a change in item count keeps the slot table
            // aligned. It must be closed after the loop.
            composer.startReplaceGroup(-1625171954)

            for (m in AppScreens.navItems) {
                // An item is marked selected when the stored route equals it.
                val e1 = selectedRoute.value == m
                val modifier1 = PaddingKt.padding(
                    Modifier.Companion_2,
                    NavigationDrawerItemDefaults.INSTANCE.itemPadding
                )
                val lambda: ComposableLambda =
                    ComposableLambdaKt.rememberComposableLambda(
                        831171543,
                        true,
                        LabeledIconContent(m, 0),
                        composer,
                        54
                    )
                composer.startReplaceGroup(923735987)
                // The click handler is rebuilt only when the item, scope, drawer state or
                // controller changed. Otherwise the remembered instance is reused and the item
                // keeps the same callback identity.
                val changed: Boolean =
                    composer.changed(m) or
                            composer.changedInstance(this.scope)
                val n: Boolean = changed or
                        composer.changed(drawerState)
                val n1: Boolean = n or
                        composer.changedInstance(navController)
                var o3 = composer.rememberedValue()
                if (n1 || o3 == Composer.Companion_2.empty) {
                    o3 = NavigateOnClick(m, this.scope, navController, selectedRoute, drawerState)
                    composer.updateRememberedValue(o3)
                }
                val mc = o3 as Callback
                composer.endReplaceGroup()
                NavigationDrawerKt.NavigationDrawerItem(
                    lambda,
                    e1,
                    mc,
                    modifier1,
                    ComposableLambdaKt.rememberComposableLambda(
                        1890173267,
                        true,
                        LabeledIconContent(m, 1),
                        composer,
                        54
                    ),
                    null,
                    null,
                    null,
                    null,
                    composer,
                    24582,
                    480
                )
            }
            composer.endReplaceGroup()
            val modifier2 = Modifier.Companion_2
            // The weight(1) spacer takes the leftover height, pushing the divider and lower items
            // to the bottom. It needs the ColumnScope receiver.
            SpacerKt.Spacer(with(scope) { modifier2.weight(1.0f) }, composer, 0)
            DividerKt.HorizontalDivider_9IZ8Weo(
                PaddingKt.padding_VpY3zN4(
                    modifier2,
                    Dp.constructor_impl(16f),
                    0.0f
                ),
                0.0f,
                0L,
                composer,
                6,
                6
            )
            // The group is opened even when showSettings is false, so the slot layout stays the
            // same whichever way the branch goes.
            composer.startReplaceGroup(-1625118545)
            if (showSettings) {
                val modifier1 = PaddingKt.padding(
                    modifier2,
                    NavigationDrawerItemDefaults.INSTANCE.itemPadding
                )
                val l = AboutDialogLambdas.settingsLabel
                composer.startReplaceGroup(-1625110062)
                // The settings handler depends on scope, drawer state and controller; a change in
                // any of them rebuilds it.
                val n2: Boolean =
                    composer.changedInstance(this.scope) or
                            composer.changed(drawerState)
                val n3: Boolean = n2 or
                        composer.changedInstance(navController)
                var o4 = composer.rememberedValue()
                if (n3 || o4 == Composer.Companion_2.empty) {
                    o4 = ClickAction2(this.scope, navController, drawerState, 12)
                    composer.updateRememberedValue(o4)
                }
                val mc2 = o4 as Callback
                composer.endReplaceGroup()
                NavigationDrawerKt.NavigationDrawerItem(
                    l,
                    false,
                    mc2,
                    modifier1,
                    AboutDialogLambdas.settingsIcon,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    24630,
                    480
                )
            }
            composer.endReplaceGroup()
            val modifier3 = PaddingKt.padding(
                modifier2,
                NavigationDrawerItemDefaults.INSTANCE.itemPadding
            )
            val n = AboutDialogLambdas.aboutLabel
            composer.startReplaceGroup(-1625093385)
            // The about handler is keyed only on scope and drawer state, the values it captures
            // besides pendingRoute.
            val changed2: Boolean =
                composer.changedInstance(this.scope) or
                        composer.changed(drawerState)
            var o5 = composer.rememberedValue()
            if (changed2 || o5 == Composer.Companion_2.empty) {
                o5 = ClickAction2(this.scope, drawerState, pendingRoute, 13)
                composer.updateRememberedValue(o5)
            }
            val mc3 = o5 as Callback
            composer.endReplaceGroup()
            NavigationDrawerKt.NavigationDrawerItem(
                n,
                false,
                mc3,
                modifier3,
                AboutDialogLambdas.aboutIcon,
                null,
                null,
                null,
                null,
                composer,
                24630,
                480
            )
            // 8dp gap below the last item.
            SpacerKt.Spacer(
                SizeKt.height_3ABfNKs(modifier2, Dp.constructor_impl(8f)),
                composer,
                6
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
