/*
 * Builds the navigation graph and is run as the NavHost builder lambda. It registers eight routes:
 * home, add, edit, report, guard, fakecall, fakesms and oplog, each with its own composable
 * content object. The view models, nav controller, coroutine scope, drawer state and two Compose
 * state holders captured by the constructor go to whichever route contents need them, so all
 * routes share the same instances. Any destination string used for navigation must match one of
 * these routes exactly, or navigation fails at runtime.
 */
package app.core;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class NavHostContent implements Function1 {
   
   public final NavHostController navController;
   public final ReportViewModel reportViewModel;
   public final DrawerState drawerState;
   public final ContactViewModel contactViewModel;
   public final CoroutineScope scope;
   public final CallViewModel callViewModel;
   /**
    * These state holders are passed by reference, so a route that writes them changes the state
    * seen by every other holder of them.
    */
   public final MutableState navMenuOpen$delegate;
   public final MutableState snackbarHostState$delegate;
   
   public NavHostContent(DrawerState drawerState, MutableState navMenuOpen$delegate, MutableState snackbarHostState$delegate, CallViewModel callViewModel, CoroutineScope scope, ContactViewModel contactViewModel, NavHostController navController, ReportViewModel reportViewModel) {
      this.callViewModel = callViewModel;
      this.navController = navController;
      this.scope = scope;
      this.drawerState = drawerState;
      this.navMenuOpen$delegate = navMenuOpen$delegate;
      this.snackbarHostState$delegate = snackbarHostState$delegate;
      this.contactViewModel = contactViewModel;
      this.reportViewModel = reportViewModel;
   }
   
   @Override
   public final Object invoke(Object builder) {
      NavGraphBuilder graph = (NavGraphBuilder)builder;
      Intrinsics.checkNotNullParameter(graph, "$this$NavHost");
      // Each route gets empty argument and deep-link lists, so none takes arguments or opens from
      // a link, and the nulls leave its transition settings unset. The integer key gives each
      // composable lambda a stable identity across recompositions, so each key must stay distinct.
      NavGraphBuilderKt.composable(graph, "home", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(366986717, true,
            new HomeRouteContent(this.callViewModel, this.navController, this.scope, this.drawerState, this.navMenuOpen$delegate, this.snackbarHostState$delegate)));
      NavGraphBuilderKt.composable(graph, "add", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-568671084, true,
            new AddRouteContent(this.callViewModel, this.navController)));
      // RouteContent serves edit, fakecall and fakesms with different constructor arguments and
      // trailing codes 2, 0 and 1.
      NavGraphBuilderKt.composable(graph, "edit", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(2030272853, true,
            new RouteContent(this.callViewModel, this.navController, this.snackbarHostState$delegate, 2)));
      // Report and guard share ViewModelRouteContent but receive different view models and codes 0
      // and 1.
      NavGraphBuilderKt.composable(graph, "report", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(334249494, true,
            new ViewModelRouteContent(this.reportViewModel, this.scope, this.drawerState, this.navMenuOpen$delegate, 0)));
      NavGraphBuilderKt.composable(graph, "guard", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1361773865, true,
            new ViewModelRouteContent(this.contactViewModel, this.scope, this.drawerState, this.navMenuOpen$delegate, 1)));
      NavGraphBuilderKt.composable(graph, "fakecall", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1237170072, true,
            new RouteContent(this.scope, this.drawerState, this.navMenuOpen$delegate, 0)));
      NavGraphBuilderKt.composable(graph, "fakesms", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-458853287, true,
            new RouteContent(this.scope, this.drawerState, this.navMenuOpen$delegate, 1)));
      // The operation-log route needs only the nav controller.
      NavGraphBuilderKt.composable(graph, "oplog", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(2140090650, true,
            new OpLogRouteContent(this.navController)));
      return Unit.INSTANCE;
   }
}
