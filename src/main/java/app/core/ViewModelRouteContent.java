package app.core;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the "report" (kind 0, a ReportViewModel) and "guard" (kind 1, a ContactViewModel) routes.
 */
public final class ViewModelRouteContent implements Function4 {
    public final Object viewModel;
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final MutableState navMenuOpen;
    public final int kind;

    public ViewModelRouteContent(Object viewModel, CoroutineScope scope, DrawerState drawerState, MutableState navMenuOpen, int kind) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.drawerState = drawerState;
        this.navMenuOpen = navMenuOpen;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        OpenDrawerAction openDrawer = new OpenDrawerAction(this.scope, this.drawerState);
        if (this.kind == 0) {
            ReportScreenKt.reportScreen((ReportViewModel) this.viewModel, openDrawer, (Composer) composer, 0);
        }
        if (this.kind == 1) {
            AppUtilsKt.guardScreen((ContactViewModel) this.viewModel, openDrawer, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
