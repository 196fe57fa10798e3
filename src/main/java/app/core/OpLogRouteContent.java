/*
 * Route body that draws the operation log screen with a back action that pops the controller's
 * back stack; the scope, entry and changed arguments go unused and the composer is passed through.
 */
package app.core;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Body of the "oplog" route: the operation log, back pops the stack.
 */
public final class OpLogRouteContent implements Function4 {
    public final NavHostController navController;

    public OpLogRouteContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // Returns Unit.INSTANCE because a Function0<Unit> written in Java must return a value.
        Function0<Unit> back = () -> {
            navController.popBackStack();
            return Unit.INSTANCE;
        };
        OperationLogsKt.OperationLogScreen(back, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
