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
   
   public final NavHostController appActions;
   public final ReportViewModel contactState;
   public final DrawerState drawerState;
   public final ContactViewModel homeState;
   public final CoroutineScope importScope;
   public final CallViewModel contactViewModel;
   public final MutableState navMenuOpen$delegate;
   public final MutableState snackbarHostState$delegate;
   
   public NavHostContent(DrawerState drawerState, MutableState navMenuOpen$delegate, MutableState snackbarHostState$delegate, CallViewModel contactViewModel, CoroutineScope importScope, ContactViewModel homeState, NavHostController appActions, ReportViewModel contactState) {
      this.contactViewModel = contactViewModel;
      this.appActions = appActions;
      this.importScope = importScope;
      this.drawerState = drawerState;
      this.navMenuOpen$delegate = navMenuOpen$delegate;
      this.snackbarHostState$delegate = snackbarHostState$delegate;
      this.homeState = homeState;
      this.contactState = contactState;
   }
   
   @Override
   public final Object invoke(Object builder) {
      NavGraphBuilder graph = (NavGraphBuilder)builder;
      Intrinsics.checkNotNullParameter(graph, "$this$NavHost");
      NavGraphBuilderKt.composable(graph, "home", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(366986717, true,
            new HomeRouteContent(this.contactViewModel, this.appActions, this.importScope, this.drawerState, this.navMenuOpen$delegate, this.snackbarHostState$delegate)));
      NavGraphBuilderKt.composable(graph, "add", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-568671084, true,
            new AddRouteContent(this.contactViewModel, this.appActions)));
      NavGraphBuilderKt.composable(graph, "edit", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(2030272853, true,
            new RouteContent(this.contactViewModel, this.appActions, this.snackbarHostState$delegate, 2)));
      NavGraphBuilderKt.composable(graph, "report", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(334249494, true,
            new ViewModelRouteContent(this.contactState, this.importScope, this.drawerState, this.navMenuOpen$delegate, 0)));
      NavGraphBuilderKt.composable(graph, "guard", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1361773865, true,
            new ViewModelRouteContent(this.homeState, this.importScope, this.drawerState, this.navMenuOpen$delegate, 1)));
      NavGraphBuilderKt.composable(graph, "fakecall", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1237170072, true,
            new RouteContent(this.importScope, this.drawerState, this.navMenuOpen$delegate, 0)));
      NavGraphBuilderKt.composable(graph, "fakesms", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-458853287, true,
            new RouteContent(this.importScope, this.drawerState, this.navMenuOpen$delegate, 1)));
      NavGraphBuilderKt.composable(graph, "oplog", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(2140090650, true,
            new OpLogRouteContent(this.appActions)));
      return Unit.INSTANCE;
   }
}
