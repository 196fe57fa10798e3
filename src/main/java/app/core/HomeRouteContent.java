/*
 * Adapts the home route body to a four-argument function so navigation can call it with scope,
 * back-stack entry, composer and change flags. Only the composer argument is used: it renders
 * HomeRoute with the stored view model, controller and selected entry, wrapping the stored scope
 * and drawer state into an OpenDrawerAction.
 */
package app.core;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the "home" route: the call-log list.
 */
public final class HomeRouteContent implements Function4 {
    public final CallViewModel viewModel;
    public final NavHostController navController;
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final MutableState navMenuOpen;
    public final MutableState selectedEntry;

    public HomeRouteContent(CallViewModel viewModel, NavHostController navController, CoroutineScope scope, DrawerState drawerState, MutableState navMenuOpen, MutableState selectedEntry) {
        this.viewModel = viewModel;
        this.navController = navController;
        this.scope = scope;
        this.drawerState = drawerState;
        this.navMenuOpen = navMenuOpen;
        this.selectedEntry = selectedEntry;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // A new OpenDrawerAction is built on every invocation, and 0 is passed as change flags
        // instead of forwarding the caller's.
        RouteScreensKt.HomeRoute(this.viewModel, this.navController, new OpenDrawerAction(this.scope, this.drawerState), this.selectedEntry, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
