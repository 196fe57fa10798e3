package app.core;

import androidx.navigation.NavHostController;

import kotlin.Unit;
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
        // The screen of this route is drawn by its feature; nothing is drawn yet.
        return Unit.INSTANCE;
    }
}
