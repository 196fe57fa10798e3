/*
 * Builds the content of one button on several screens, with kind choosing which. Each invoke
 * either skips when the composer reports no change, or remembers a click action built from the
 * stored fields. It then emits a Material3 IconButton, TextButton or Button whose inner content is
 * a fixed lambda from a per-screen holder. The remembered action is rebuilt only when a checked
 * input changes or the slot is still empty, so later recompositions reuse the same Function0.
 * Every case follows the same steps: skip check, optional trace start, replace group around the
 * remember step, button call, optional trace end.
 */
package app.core;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.ClipboardManager;

import com.jalnedex.callhelper.data.KeyContact;

import java.util.List;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Button content shared by several screens; kind selects the screen
public final class ScreenButtonContent implements Function2 {
    /**
     * Values 0 to 6 select a named case. Every other value, including negatives, falls to the
     * default case, which builds the dialog action.
     */
    public final int kind;
    /**
     * This is the object whose change rebuilds the remembered action in every kind. Depending on
     * kind, it is a clipboard manager, a view model, a result launcher or a State.
     */
    public final Object target;
    /**
     * The second captured input. For kinds 2 to 6 and the default it is also checked for change;
     * kinds 0 and 1 only read it when building the action.
     */
    public final Object argument;
    /**
     * The third captured input. Only kind 6 and the default check it for change, and there it
     * holds a Context. Elsewhere it is a MutableState that is read only when the action is built.
     */
    public final Object extra;

    /**
     * The state parameter is stored in extra, so with this constructor the second argument goes to
     * argument. The other constructor puts its second argument in extra instead; both set the same
     * four fields.
     */
    public ScreenButtonContent(Object target, Object argument, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = state;
    }

    public ScreenButtonContent(Object target, Object extra, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // changed arrives boxed as a Number and is unboxed for the bit test.
                    int changed = ((Number) changedArg).intValue();
                    // If the low two bits of changed equal 2 and the composer permits skipping,
                    // skipToGroupEnd keeps the previous output, and nothing is remembered or
                    // emitted. For example, changed = 6 (binary 110) skips, while changed = 3 or 0
                    // runs the body.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace calls run only while a trace is in progress; otherwise the body
                        // does no trace work.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1880925788, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.ActivationInputScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivationInputScreen.kt:115)");
                        }
                        // The replace group brackets the remember step, so rememberedValue and
                        // updateRememberedValue address this group's slot. endReplaceGroup closes
                        // it before the button is emitted.
                        composer.startReplaceGroup(1518868866);
                        // target is cast to the type this kind expects; a target of another type
                        // fails with ClassCastException here.
                        ClipboardManager clipboardManager = (ClipboardManager) this.target;
                        boolean changedInstance = composer.changedInstance(clipboardManager);
                        Object remembered = composer.rememberedValue();
                        // The action is rebuilt when the clipboard manager is a different
                        // instance, or on first composition while the slot still holds the Empty
                        // marker. Otherwise the stored ClickAction2 is reused. The two
                        // MutableState fields take no part in this check; they are only read when
                        // building.
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            MutableState localHost = (MutableState) this.extra;
                            MutableState localCode = (MutableState) this.argument;
                            remembered = new ClickAction2((Object) clipboardManager, (Object) localHost, (Object) localCode, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        // Kind 0 is the only case that emits an IconButton; its content comes from
                        // the paste button lambda.
                        IconButtonKt.IconButton(clickAction, null, false, null, null, (Function2) ActivationInputScreenLambdas.pasteButtonContent, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Unit is returned whether the body ran or was skipped.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-184172794, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous> (FakeCallScreen.kt:666)");
                        }
                        composer.startReplaceGroup(-1843869905);
                        FakeCallViewModel model = (FakeCallViewModel) this.target;
                        // Only the view model's identity is checked. A new model instance rebuilds
                        // the action, while the two states are captured as they are at build time.
                        boolean changedInstance = composer.changedInstance(model);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            MutableState argumentState = (MutableState) this.argument;
                            MutableState extraState = (MutableState) this.extra;
                            // ClickAction2 receives extra before argument here, the reverse of the
                            // field order.
                            remembered = new ClickAction2((Object) model, (Object) extraState, (Object) argumentState, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) FakeCallScreenLambdas.textButtonContent, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(227548988, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.GuardScreen.<anonymous>.<anonymous> (GuardScreen.kt:175)");
                        }
                        composer.startReplaceGroup(-1091740838);
                        ContactViewModel model = (ContactViewModel) this.target;
                        boolean changedInstance = composer.changedInstance(model);
                        KeyContact contact = (KeyContact) this.argument;
                        // The non-short-circuit | makes both comparisons run on every composition,
                        // so each stores its current input in the composer. With ||, a true first
                        // result would leave the contact comparison unrecorded. The model is
                        // compared by identity and the contact by equality.
                        boolean invalid = changedInstance | composer.changed(contact);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            MutableState state = (MutableState) this.extra;
                            remembered = new ClickAction2(model, contact, state, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) GuardScreenLambdas.textButtonContent, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-665001065, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:310)");
                        }
                        composer.startReplaceGroup(944394296);
                        CallViewModel model = (CallViewModel) this.target;
                        boolean changedInstance = composer.changedInstance(model);
                        CallLogEntry entry = (CallLogEntry) this.argument;
                        // The call log entry is compared by equality. A new CallLogEntry with the
                        // same seven field values keeps the remembered action, while any differing
                        // field, such as a new duration, rebuilds it.
                        boolean invalid = changedInstance | composer.changed(entry);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            MutableState state = (MutableState) this.extra;
                            remembered = new ClickAction2(model, entry, state, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) HomeScreenLambdas.textButtonContent, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2092819437, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.rememberMultiPermissionRequester.<anonymous> (PermissionGateScreen.kt:173)");
                        }
                        composer.startReplaceGroup(976127038);
                        ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                        boolean changedInstance = composer.changedInstance(launcher);
                        List permissions = (List) this.argument;
                        // The permission list is compared by identity with changedInstance. An
                        // equal list built anew on each recomposition would therefore rebuild the
                        // action each time, while kind 5 compares its single string by equality.
                        boolean invalid = changedInstance | composer.changedInstance(permissions);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            MutableState state = (MutableState) this.extra;
                            remembered = new ClickAction2(launcher, permissions, state, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        // Kinds 4 and 5 emit a filled Button rather than a TextButton.
                        ButtonKt.Button(clickAction, null, false, null, null, null, null, null, null, (Function3) PermissionGateLambdas.multiPermissionButtonContent, composer, 805306368,
                                510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-947857350, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.rememberPermissionRequester.<anonymous> (PermissionGateScreen.kt:113)");
                        }
                        composer.startReplaceGroup(1671837323);
                        ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                        boolean changedInstance = composer.changedInstance(launcher);
                        String permission = (String) this.argument;
                        // A permission string equal to the previous one keeps the action, even if
                        // it is a different String object.
                        boolean invalid = changedInstance | composer.changed(permission);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            MutableState state = (MutableState) this.extra;
                            remembered = new ClickAction2(launcher, permission, state, 15);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.Button(clickAction, null, false, null, null, null, null, null, null, (Function3) PermissionGateLambdas.permissionButtonContent, composer, 805306368,
                                510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1309021431, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous>.<anonymous>.<anonymous> (SmsScreen.kt:333)");
                        }
                        composer.startReplaceGroup(1551930777);
                        State state = (State) this.target;
                        // Three inputs are checked here: the State by equality, and the context
                        // and view model by identity. They are combined with | so each comparison
                        // runs and records its input.
                        boolean stateChanged = composer.changed(state);
                        Context context = (Context) this.extra;
                        boolean invalid = stateChanged | composer.changedInstance(context);
                        SmsSettingsViewModel model = (SmsSettingsViewModel) this.argument;
                        boolean invalidAll = invalid | composer.changedInstance(model);
                        Object remembered = composer.rememberedValue();
                        if (invalidAll || remembered == Composer.Companion.getEmpty()) {
                            // The action takes context, then state, then view model, an order
                            // different from the target, extra and argument fields.
                            remembered = new ClickAction2(context, state, model, 21);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) SmsScreenLambdas.textButtonContent, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1912560104, changed, -1,
                                    "com.jalnedex.callhelper.ui.screen.TrialRemainingDialog.<anonymous> (TrialRemainingDialog.kt:50)");
                        }
                        composer.startReplaceGroup(-473655124);
                        ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                        boolean changedInstance = composer.changedInstance(launcher);
                        Context context = (Context) this.extra;
                        boolean invalid = changedInstance | composer.changedInstance(context);
                        // The launcher and context are compared by identity and the trial state by
                        // equality; the combined result drives the rebuild.
                        CallType trialState = (CallType) this.argument;
                        boolean invalidAll = invalid | composer.changed(trialState);
                        Object remembered = composer.rememberedValue();
                        if (invalidAll || remembered == Composer.Companion.getEmpty()) {
                            // The default kind is the only one that builds a DialogClickAction
                            // instead of a ClickAction2.
                            remembered = new DialogClickAction(launcher, context, trialState, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) TrialRemainingLambdas.textButtonContent, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
