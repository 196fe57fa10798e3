/*
 * Renders one Material component per kind value: invoke takes the Composer and change flags, then
 * either skips or emits a single component wired to the stored onClick. Top-bar kinds 2, 7, 9, 18,
 * 20, 22 and 24 build a TopAppBar. Its navigation slot is another ScreenContentLambda of the
 * paired kind 1, 6, 8, 17, 19, 21 or 23, built with the same onClick, so one callback reaches the
 * nested icon button. Kinds 3, 10 and 25 wrap onClick in a ClickForwarder that is remembered in
 * the composition. The other kinds hand onClick straight to an IconButton, Button, TextButton or
 * floating action button, and any kind outside 0 to 25 falls to the default branch.
 */
package app.core;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable bodies for top bars, icon buttons and dialog buttons of several screens, selected by kind.
public final class ScreenContentLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 25 have their own body, and any other value,
     * negatives included, runs the default branch. It is final, so one instance always renders the
     * same component on every composition.
     */
    public final int kind;
    /**
     * Callback for the clickable component. For top-bar kinds it is passed into the nested
     * navigation instance instead. invoke never calls it directly, it only hands it on; kinds 3,
     * 10 and 25 also use it as the value checked by composer.changed.
     */
    public final Function0 onClick;

    /**
     * Neither argument is checked. An unknown kind is not an error: it quietly selects the default
     * branch. A null onClick is passed on as is.
     */
    public ScreenContentLambda(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * Called by Compose with the current Composer as p1 and the boxed change flags as p2. Other
     * argument types fail with ClassCastException at the casts, and a null p2 fails with
     * NullPointerException on intValue. Every branch returns Unit.INSTANCE, as a Unit-returning
     * Kotlin Function2 must.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch follows the same frame: unpack, skip test, optional trace start, one
        // component call, matching trace end. Only the trace key and label, and the component call
        // in the middle, differ between kinds.
        switch (this.kind) {
            // Plain icon button: onClick goes to IconButton unchanged, with
            // ActivationInputScreenLambdas.iconButtonContent as the icon.
            case 0:
                {
                    // The composer drives slot storage for everything emitted below, so every call
                    // in this branch must use this same instance.
                    Composer composer = (Composer) p1;
                    // Only the low two bits are tested below. The full value is also handed to the
                    // tracer as its change argument.
                    int intValue = ((Number) p2).intValue();
                    // By Compose's convention a low-bit value of 2 means nothing changed, and the
                    // group is skipped only if the composer also allows skipping. Example: flags 6
                    // give 6 & 3 = 2 and skip while getSkipping is true. Flags 7 give 3, so the
                    // body always recomposes.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        // Needed on the skip path: it moves the composer past this group's stored
                        // slots, so later siblings still line up with their recorded state and the
                        // earlier output stays on screen.
                        composer.skipToGroupEnd();
                    } else {
                        // The trace hooks run only while a trace is active. Start and end stay
                        // paired inside the same else branch, so a skipped group records neither.
                        if (ComposerKt.isTraceInProgress()) {
                            // The integer key and the text label identify this group in trace
                            // output only. They have no effect on layout or state.
                            ComposerKt.traceEventStart(1019669792, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.ActivationInputScreen.<anonymous>.<anonymous>.<anonymous> (ActivationInputScreen.kt:81)");
                        }
                        ComposableLambda content = ActivationInputScreenLambdas.iconButtonContent;
                        // Passes the constructor's onClick through unwrapped, so a caller who
                        // builds a new instance with a new lambda gets the new callback. The last
                        // two ints go to IconButton as its change and default flags, so changing
                        // which arguments are left null or false means revising them as well.
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // The same Unit result is returned whether the group was skipped or rendered.
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 2. Kind 2 constructs this instance with its own
            // onClick, so a tap here fires the callback that kind 2 was given.
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key 471474145 is the same key that kind 2 passes to
                            // rememberComposableLambda when it wraps this body, which keeps the
                            // wrapper and its traced group consistent.
                            ComposerKt.traceEventStart(471474145, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.AddCallScreen.<anonymous>.<anonymous> (AddCallScreen.kt:241)");
                        }
                        ComposableLambda content = AddCallScreenLambdas.navigationIconContent;
                        // Same IconButton call and flags as kind 0, differing only in the icon
                        // content supplied from AddCallScreenLambdas.
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar: the title is a shared static lambda, the navigation slot holds a remembered
            // kind 1 instance, and the colours are read from the current MaterialTheme on each
            // composition.
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(841955943, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.AddCallScreen.<anonymous> (AddCallScreen.kt:238)");
                        }
                        ComposableLambda title = AddCallScreenLambdas.topBarTitle;
                        // rememberComposableLambda keeps one wrapper at this position and updates
                        // it with the fresh ScreenContentLambda each time. A recomposition with a
                        // different onClick therefore reaches the icon, rather than the icon
                        // keeping the first callback. Its key, 471474145, matches kind 1's trace
                        // key.
                        ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(471474145, true,
                                new ScreenContentLambda(1, this.onClick), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        // MaterialTheme.$stable is used as the change flags for all three
                        // getColorScheme calls in this branch.
                        int stable = MaterialTheme.$stable;
                        // Colours travel as long values. getColorScheme reads the theme from the
                        // composition, so a theme change recolours the bar on the next
                        // recomposition without any other input.
                        long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
                        long onPrimary_0d7_KjU = ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable));
                        // topAppBarColors receives primary first, then onPrimary twice: once read
                        // again from the scheme and once from the local variable, both from the
                        // same scheme. Defaults, the composer and ComposeBridge's flags fill the
                        // remaining slots. TopAppBar then gets the title, the remembered
                        // navigation icon and these colours, with null for the slots not used
                        // here.
                        ComposeBridge.TopAppBar((Function2) title, null, (Function2) navigationIcon, null, 0.0F, null,
                                ComposeBridge.topAppBarColors(defaults, primary_0d7_KjU, 0L,
                                ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable)), onPrimary_0d7_KjU, 0L,
                                composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Icon button whose click goes through a variant-1 ClickForwarder built around
            // onClick. The forwarder is remembered, so the same object is reused for as long as
            // onClick stays unchanged.
            case 3:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1609585115, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.AddCallScreen.<anonymous>.<anonymous>.<anonymous> (AddCallScreen.kt:273)");
                        }
                        // The replace group, with its own key, scopes the remembered slot used
                        // below. startReplaceGroup and endReplaceGroup must stay balanced, or
                        // later groups read the wrong slots.
                        composer.startReplaceGroup(-2079063684);
                        Function0 action = this.onClick;
                        // changed compares onClick with the value recorded at this position on the
                        // previous composition, and records the new value for the next comparison.
                        boolean changed = composer.changed(action);
                        Object remembered = composer.rememberedValue();
                        // A new forwarder is built when the slot holds the Empty marker (the first
                        // composition) or when onClick has changed. Otherwise the stored forwarder
                        // is reused. Example: the first pass stores forwarder A; a recomposition
                        // with the same onClick keeps A; a recomposition with a new onClick
                        // replaces A with B.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ClickForwarder(1, action);
                            // Storing the forwarder is what lets the next composition find it.
                            // Skipping this write would build a fresh forwarder on every pass.
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 rememberedClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The button receives the remembered forwarder, not onClick itself, so its
                        // click parameter keeps the same identity between compositions.
                        IconButtonKt.IconButton(rememberedClick, null, false, null, null, (Function2) AddCallScreenLambdas.iconButtonContent, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Filled Button for the disclaimer dialog's confirm action, with onClick passed
            // through unchanged.
            case 4:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-560067011, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.DisclaimerDialog.<anonymous> (DisclaimerDialog.kt:21)");
                        }
                        ComposableLambda content = DisclaimerDialogLambdas.confirmButtonContent;
                        // Button's content is a Function3 that receives the row scope, which is
                        // why the cast differs from the icon-button kinds. The last two ints are
                        // Button's change and default flags and depend on which arguments are left
                        // null or false.
                        ButtonKt.Button(this.onClick, null, false, null, null, null, null, null, null, (Function3) content, composer, 805306368,
                                510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Same shape as kind 4, but as a TextButton showing the dismiss content.
            case 5:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-994572609, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.DisclaimerDialog.<anonymous> (DisclaimerDialog.kt:24)");
                        }
                        ComposableLambda content = DisclaimerDialogLambdas.dismissButtonContent;
                        // TextButton takes the same argument list and flags as Button, so only the
                        // function called and the content lambda differ from kind 4.
                        ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) content, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 7. Like kind 1, it receives the top bar's onClick
            // unchanged.
            case 6:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key -596002055 is the key kind 7 passes to rememberComposableLambda
                            // when it wraps this body.
                            ComposerKt.traceEventStart(-596002055, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.EditCallScreen.<anonymous>.<anonymous> (EditCallScreen.kt:127)");
                        }
                        ComposableLambda content = EditCallScreenLambdas.navigationIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar with the same layout and colour source as kind 2. Only the title content and
            // the nested kind (6) differ.
            case 7:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(480740275, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.EditCallScreen.<anonymous> (EditCallScreen.kt:124)");
                        }
                        ComposableLambda title = EditCallScreenLambdas.topBarTitle;
                        // Wraps a kind 6 instance sharing this onClick. The key must stay equal to
                        // kind 6's trace key, -596002055.
                        ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-596002055, true,
                                new ScreenContentLambda(6, this.onClick), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int stable = MaterialTheme.$stable;
                        long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
                        long onPrimary_0d7_KjU = ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable));
                        // Same colour arrangement as kind 2: primary first, then onPrimary read
                        // again and then taken from the local variable, with the same flags.
                        ComposeBridge.TopAppBar((Function2) title, null, (Function2) navigationIcon, null, 0.0F, null,
                                ComposeBridge.topAppBarColors(defaults, primary_0d7_KjU, 0L,
                                ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable)), onPrimary_0d7_KjU, 0L,
                                composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 9, using FakeCallScreenLambdas.navigationIconContent.
            case 8:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key -1427283081 is the key kind 9 gives to rememberComposableLambda
                            // for this body.
                            ComposerKt.traceEventStart(-1427283081, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous>.<anonymous> (FakeCallScreen.kt:219)");
                        }
                        ComposableLambda content = FakeCallScreenLambdas.navigationIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar pairing FakeCallScreenLambdas.topBarTitle with a remembered kind 8
            // navigation icon. The colours are read from the theme exactly as in kind 2.
            case 9:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(608553725, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous> (FakeCallScreen.kt:216)");
                        }
                        ComposableLambda title = FakeCallScreenLambdas.topBarTitle;
                        // The wrapper key -1427283081 ties this remembered lambda to kind 8's
                        // traced group.
                        ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-1427283081, true,
                                new ScreenContentLambda(8, this.onClick), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int stable = MaterialTheme.$stable;
                        long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
                        long onPrimary_0d7_KjU = ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable));
                        ComposeBridge.TopAppBar((Function2) title, null, (Function2) navigationIcon, null, 0.0F, null,
                                ComposeBridge.topAppBarColors(defaults, primary_0d7_KjU, 0L,
                                ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable)), onPrimary_0d7_KjU, 0L,
                                composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Remembered-forwarder icon button like kind 3, but using forwarder variant 2 and its
            // own replace-group key, 1258758551.
            case 10:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(19541947, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous>.<anonymous>.<anonymous> (FakeCallScreen.kt:299)");
                        }
                        // This key is distinct from the keys used by kinds 3 and 25, so each
                        // remembered forwarder sits in its own keyed group.
                        composer.startReplaceGroup(1258758551);
                        Function0 action = this.onClick;
                        boolean changed = composer.changed(action);
                        Object remembered = composer.rememberedValue();
                        // As in kind 3, a forwarder is rebuilt only on the first pass or after
                        // onClick changes. Otherwise the stored one is reused.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ClickForwarder(2, action);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 rememberedClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The remembered forwarder is used as the click handler, with
                        // FakeCallScreenLambdas.iconButtonContent as the icon.
                        IconButtonKt.IconButton(rememberedClick, null, false, null, null, (Function2) FakeCallScreenLambdas.iconButtonContent, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // TextButton for the contact editor dialog, with onClick passed through unchanged.
            case 11:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1407102643, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.ContactEditorDialog.<anonymous> (GuardScreen.kt:385)");
                        }
                        ComposableLambda content = GuardScreenLambdas.contactEditorButtonContent;
                        // Same argument list and flags as the other text-button kinds. Only the
                        // content comes from GuardScreenLambdas.
                        ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) content, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Plain icon button like kind 0, showing GuardScreenLambdas.navigationIconContent. No
            // top-bar kind in this class nests it.
            case 12:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2054119168, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.GuardScreen.<anonymous>.<anonymous> (GuardScreen.kt:85)");
                        }
                        ComposableLambda content = GuardScreenLambdas.navigationIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // TextButton for the export format dialog. It has the same structure as kinds 5, 11
            // and 16.
            case 13:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1841852293, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.ExportFormatDialog.<anonymous> (HomeScreen.kt:418)");
                        }
                        ComposableLambda content = HomeScreenLambdas.exportFormatButtonContent;
                        ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) content, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Plain icon button like kind 0, with HomeScreenLambdas.topBarIconContent as its icon.
            case 14:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2005566832, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:192)");
                        }
                        ComposableLambda content = HomeScreenLambdas.topBarIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Floating action button that receives onClick directly.
            case 15:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2020238631, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.HomeScreen.<anonymous> (HomeScreen.kt:224)");
                        }
                        ComposableLambda content = HomeScreenLambdas.fabContent;
                        // Built through ComposeBridge.FloatingActionButton with the fab content.
                        // The other slots are passed as null or 0L, together with the flags
                        // 12582912 and 126.
                        ComposeBridge.FloatingActionButton(this.onClick, null, null, 0L, 0L, null, null, (Function2) content,
                                composer, 12582912, 126);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // TextButton for the about dialog, with onClick passed through unchanged.
            case 16:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(892308810, intValue, -1,
                                    "com.jalnedex.callhelper.AboutDialog.<anonymous> (MainActivity.kt:198)");
                        }
                        ComposableLambda content = MainActivityLambdas.aboutDialogButtonContent;
                        ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) content, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 18, showing ComposeLambdas.secondaryContent.
            case 17:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key -1814285397 matches the key kind 18 uses when it wraps this
                            // body.
                            ComposerKt.traceEventStart(-1814285397, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.OperationLogScreen.<anonymous>.<anonymous> (OperationLogScreen.kt:41)");
                        }
                        ComposableLambda content = ComposeLambdas.secondaryContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar whose title is ComposeLambdas.primaryContent rather than a screen-specific
            // title. The navigation icon and colours are built as in kind 2.
            case 18:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-822524955, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.OperationLogScreen.<anonymous> (OperationLogScreen.kt:38)");
                        }
                        ComposableLambda title = ComposeLambdas.primaryContent;
                        // The wrapper for kind 17 uses key -1814285397, equal to kind 17's trace
                        // key.
                        ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-1814285397, true,
                                new ScreenContentLambda(17, this.onClick), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int stable = MaterialTheme.$stable;
                        long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
                        long onPrimary_0d7_KjU = ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable));
                        ComposeBridge.TopAppBar((Function2) title, null, (Function2) navigationIcon, null, 0.0F, null,
                                ComposeBridge.topAppBarColors(defaults, primary_0d7_KjU, 0L,
                                ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable)), onPrimary_0d7_KjU, 0L,
                                composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 20, using RecoverScreenLambdas.navigationIconContent.
            case 19:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key 1783861887 is the key kind 20 passes when it builds its
                            // navigation wrapper.
                            ComposerKt.traceEventStart(1783861887, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.RecoverScreen.<anonymous>.<anonymous>.<anonymous> (RecoverScreen.kt:99)");
                        }
                        ComposableLambda content = RecoverScreenLambdas.navigationIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar without explicit colours: the colours argument is null, so unlike the other
            // top-bar kinds it never reads the colour scheme here. Its final flag argument is 250,
            // not the 186 the other top bars pass.
            case 20:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1667915961, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.RecoverScreen.<anonymous>.<anonymous> (RecoverScreen.kt:96)");
                        }
                        // The kind 19 navigation wrapper is built inline inside the TopAppBar
                        // call, but still through rememberComposableLambda with kind 19's key.
                        ComposeBridge.TopAppBar((Function2) RecoverScreenLambdas.topBarTitle, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(1783861887, true, new ScreenContentLambda(19, this.onClick),
                                composer, 54), null, 0.0F, null, null, null, composer, 390, 250);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 22, with ReportScreenLambdas.navigationIconContent as
            // its icon.
            case 21:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key 1593759535 matches the key kind 22 uses to wrap this body.
                            ComposerKt.traceEventStart(1593759535, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.ReportScreen.<anonymous>.<anonymous> (ReportScreen.kt:74)");
                        }
                        ComposableLambda content = ReportScreenLambdas.navigationIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar for the report screen, pairing ReportScreenLambdas.topBarTitle with a
            // remembered kind 21 icon and theme-derived colours.
            case 22:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1471858071, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.ReportScreen.<anonymous> (ReportScreen.kt:71)");
                        }
                        ComposableLambda title = ReportScreenLambdas.topBarTitle;
                        // The wrapper key 1593759535 must stay equal to kind 21's trace key.
                        ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(1593759535, true,
                                new ScreenContentLambda(21, this.onClick), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int stable = MaterialTheme.$stable;
                        long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
                        long onPrimary_0d7_KjU = ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable));
                        ComposeBridge.TopAppBar((Function2) title, null, (Function2) navigationIcon, null, 0.0F, null,
                                ComposeBridge.topAppBarColors(defaults, primary_0d7_KjU, 0L,
                                ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable)), onPrimary_0d7_KjU, 0L,
                                composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Navigation icon nested by kind 24, using SmsScreenLambdas.navigationIconContent.
            case 23:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key -81763892 is shared with kind 24's rememberComposableLambda call
                            // for this body.
                            ComposerKt.traceEventStart(-81763892, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous>.<anonymous> (SmsScreen.kt:211)");
                        }
                        ComposableLambda content = SmsScreenLambdas.navigationIconContent;
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Top bar pairing SmsScreenLambdas.topBarTitle with a remembered kind 23 navigation
            // icon. The colours are read from the theme as in kind 2.
            case 24:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1280611666, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous> (SmsScreen.kt:208)");
                        }
                        ComposableLambda title = SmsScreenLambdas.topBarTitle;
                        // The wrapper key -81763892 ties the remembered lambda to kind 23's group.
                        ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-81763892, true,
                                new ScreenContentLambda(23, this.onClick), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int stable = MaterialTheme.$stable;
                        long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
                        long onPrimary_0d7_KjU = ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable));
                        ComposeBridge.TopAppBar((Function2) title, null, (Function2) navigationIcon, null, 0.0F, null,
                                ComposeBridge.topAppBarColors(defaults, primary_0d7_KjU, 0L,
                                ComposeBridge.getOnPrimary(theme.getColorScheme(composer, stable)), onPrimary_0d7_KjU, 0L,
                                composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Remembered-forwarder icon button like kinds 3 and 10, using forwarder variant 3 and
            // the replace-group key 1551837814.
            case 25:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1650865680, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous>.<anonymous>.<anonymous> (SmsScreen.kt:264)");
                        }
                        composer.startReplaceGroup(1551837814);
                        Function0 action = this.onClick;
                        boolean changed = composer.changed(action);
                        Object remembered = composer.rememberedValue();
                        // The forwarder is rebuilt only when the slot is Empty or onClick has
                        // changed, so repeated recompositions with one callback reuse a single
                        // instance.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ClickForwarder(3, action);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 rememberedClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The remembered forwarder drives the click, and
                        // SmsScreenLambdas.iconButtonContent supplies the icon.
                        IconButtonKt.IconButton(rememberedClick, null, false, null, null, (Function2) SmsScreenLambdas.iconButtonContent, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Reached for kind 26 and for every value outside 0 to 25, negatives included. A wrong
            // kind therefore renders this icon button rather than failing.
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Key 1279259414 labels this group in traces. No branch in this class
                            // wraps the default body in rememberComposableLambda.
                            ComposerKt.traceEventStart(1279259414, intValue, -1,
                                    "com.jalnedex.callhelper.ui.screen.WebViewScreen.<anonymous>.<anonymous> (WebViewActivity.kt:63)");
                        }
                        ComposableLambda content = WebViewActivityLambdas.navigationIconContent;
                        // Plain icon button with WebViewActivityLambdas.navigationIconContent and
                        // the same flags as kind 0.
                        IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) content, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
