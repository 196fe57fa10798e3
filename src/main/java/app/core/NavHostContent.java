package app.core;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class NavHostContent implements ValueCallback {
   
   public final AppNavActions appActions;
   public final ContactViewModel contactState;
   public final DrawerState drawerState;
   public final HomeViewModel homeState;
   public final CoroutineScope importScope;
   public final CallViewModel contactViewModel;
   public final MutableState navMenuOpen$delegate;
   public final MutableState snackbarHostState$delegate;
   
   public NavHostContent(DrawerState drawerState, MutableState navMenuOpen$delegate, MutableState snackbarHostState$delegate, CallViewModel contactViewModel, CoroutineScope importScope, HomeViewModel homeState, AppNavActions appActions, ContactViewModel contactState) {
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
      RouteGraphBuilder graph = (RouteGraphBuilder)builder;
      KtHelpers.checkNotNullParameter(graph, "$this$NavHost");
      KtHelpers.composable(graph, "home", ComposableLambdaKt.composableLambdaInstance(366986717, true,
            new HomeRouteContent(this.contactViewModel, this.appActions, this.importScope, this.drawerState, this.navMenuOpen$delegate, this.snackbarHostState$delegate)));
      KtHelpers.composable(graph, "add", ComposableLambdaKt.composableLambdaInstance(-568671084, true,
            new AddRouteContent(this.contactViewModel, this.appActions)));
      KtHelpers.composable(graph, "edit", ComposableLambdaKt.composableLambdaInstance(2030272853, true,
            new RouteContent(this.contactViewModel, this.appActions, this.snackbarHostState$delegate, 2)));
      KtHelpers.composable(graph, "report", ComposableLambdaKt.composableLambdaInstance(334249494, true,
            new ViewModelRouteContent(this.contactState, this.importScope, this.drawerState, this.navMenuOpen$delegate, 0)));
      KtHelpers.composable(graph, "guard", ComposableLambdaKt.composableLambdaInstance(-1361773865, true,
            new ViewModelRouteContent(this.homeState, this.importScope, this.drawerState, this.navMenuOpen$delegate, 1)));
      KtHelpers.composable(graph, "fakecall", ComposableLambdaKt.composableLambdaInstance(1237170072, true,
            new RouteContent(this.importScope, this.drawerState, this.navMenuOpen$delegate, 0)));
      KtHelpers.composable(graph, "fakesms", ComposableLambdaKt.composableLambdaInstance(-458853287, true,
            new RouteContent(this.importScope, this.drawerState, this.navMenuOpen$delegate, 1)));
      KtHelpers.composable(graph, "oplog", ComposableLambdaKt.composableLambdaInstance(2140090650, true,
            new OpLogRouteContent(this.appActions)));
      return Unit.INSTANCE;
   }
}
