/*
 * Adapts the add route's composable to the four-argument function the navigation graph calls. Only
 * the composer is passed on, with a changed mask of 0; the scope and the back-stack entry are
 * ignored.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the "add" route: the add-record screen.
 */
public final class AddRouteContent implements Function4 {
    public final CallViewModel viewModel;
    public final NavHostController navController;

    public AddRouteContent(CallViewModel viewModel, NavHostController navController) {
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        RouteScreensKt.AddRoute(this.viewModel, this.navController, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
