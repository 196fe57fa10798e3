/*
 * One route body class serves three routes, chosen by kind. The edit route uses the view model,
 * controller and selection set by the first constructor. The fake call and fake SMS routes use the
 * scope and drawer state set by the second. Each constructor sets the other group's fields to
 * null.
 */
package app.core;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the "fakecall" (kind 0) and "fakesms" (kind 1) routes, which make their own view models,
 * and of the "edit" route (kind 2), which edits the record held in the shared selection state.
 */
public final class RouteContent implements Function4 {
    public final int kind;
    public final CallViewModel viewModel;
    public final NavHostController navController;
    public final MutableState selectedEntry;
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final MutableState navMenuOpen;

    /**
     * Pairs with kind 2; the drawer fields stay null.
     */
    public RouteContent(CallViewModel viewModel, NavHostController navController, MutableState selectedEntry, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
        this.selectedEntry = selectedEntry;
        this.scope = null;
        this.drawerState = null;
        this.navMenuOpen = null;
    }

    /**
     * Pairs with kinds 0 and 1; the edit fields stay null.
     */
    public RouteContent(CoroutineScope scope, DrawerState drawerState, MutableState navMenuOpen, int kind) {
        this.kind = kind;
        this.viewModel = null;
        this.navController = null;
        this.selectedEntry = null;
        this.scope = scope;
        this.drawerState = drawerState;
        this.navMenuOpen = navMenuOpen;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // Any kind other than 0, 1 or 2 draws nothing and still returns Unit.
        if (this.kind == 2) {
            RouteScreensKt.EditRoute(this.viewModel, this.navController, this.selectedEntry, (Composer) composer, 0);
        } else if (this.kind == 0) {
            // A new OpenDrawerAction is built on each invoke from the scope and drawer state given
            // at construction.
            RouteScreensKt.FakeCallRoute(new OpenDrawerAction(this.scope, this.drawerState), (Composer) composer, 0);
        } else if (this.kind == 1) {
            SmsScreenKt.SmsRoute(new OpenDrawerAction(this.scope, this.drawerState), (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
