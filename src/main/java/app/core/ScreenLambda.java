/*
 * Supplies the bodies of small composable slots as one Function2 object: a message line, a
 * dropdown trailing icon or a text button. The id picks the body and the single MutableState
 * supplies the value it shows or acts on. Compose calls invoke with a Composer and an int of
 * change flags. Every branch first tests those flags and may skip its whole group; otherwise it
 * emits one component, wrapped in trace start and end calls while a trace runs. Button branches
 * keep a click action in the composer's remembered slot, built once from the same state, and the
 * state's value type must suit the branch the id selects.
 */
package app.core;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields are final, so one instance always runs the same branch with the same state. A caller
 * therefore builds a separate instance for each slot, and with a fixed id, rather than switching
 * ids on a shared object.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 21 match the explicit cases. Any other value,
     * negative or above 21, runs the default branch, which draws a dropdown trailing icon just as
     * ids 1, 2, 4, 6, 7, 8, 9 and 21 do.
     */
    public final int id;
    /**
     * Read on every non-skipped call and never written in this class. The cast applied to its
     * value depends on id: a String where a Boolean is expected, or the reverse, throws
     * ClassCastException when that branch runs. Button branches only hand it to the click-action
     * constructor.
     */
    public final MutableState state;

    /**
     * Parameters arrive in the order state, id, the reverse of the field declarations, which is
     * easy to swap by mistake. Neither is checked, so a null state is first noticed when a text or
     * icon branch calls getValue on it.
     */
    public ScreenLambda(MutableState state, int id) {
        this.id = id;
        this.state = state;
    }

    /**
     * obj must be the Composer and obj2 a Number holding the change flags. Both are cast
     * unchecked, so other types throw ClassCastException before anything is drawn. Every branch
     * returns Unit.INSTANCE; the useful work is the composition side effect on the composer, not
     * the returned value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case returns from inside its own block, so no case falls through into the next.
        // Adding a case therefore needs its own return, or control would run into the following
        // branch and emit a second component into the same slot.
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Skips when the low two bits of the flags equal 2 and the composer reports
                // skipping is allowed. With flags 2 and skipping on, skipToGroupEnd runs and the
                // state is never read. With flags 3, 3 & 3 is 3, so the text is redrawn even while
                // skipping. Flags 6 give 6 & 3 = 2 and skip like flags 2.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start and end trace calls sit behind the same isTraceInProgress test, so
                    // a start is only recorded when its matching end will also run after the
                    // component is emitted. Each branch uses its own key and label so a trace can
                    // tell the slots apart.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(177381066, iIntValue, -1, "com.jalnedex.callhelper.ui.screen.ActivationInputScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivationInputScreen.kt:112)");
                    }
                    // Casts the state to String and draws it with the color ComposeBridge.getError
                    // takes from the MaterialTheme color scheme read through this composer. The
                    // color therefore follows whichever theme encloses the slot. No null check
                    // comes first, unlike id 3.
                    ComposeBridge.Text((String) this.state.getValue(), null, ComposeBridge.getError(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returned on both paths, skipped or drawn, so a caller sees the same result
                // whether or not the body ran.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                // Same skip rule as id 0. When it skips, the Boolean state is not unboxed at all,
                // so a state holding null only fails on a call that actually draws.
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2050523092, iIntValue2, -1, "com.jalnedex.callhelper.ui.screen.AddCallScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddCallScreen.kt:301)");
                    }
                    // Passes the state's Boolean as the expanded flag of the dropdown trailing
                    // icon, so switching the state between true and false changes how the arrow is
                    // drawn. A null value fails in booleanValue, and a non-Boolean fails at the
                    // cast, before the icon is emitted.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer2, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-340932145, iIntValue3, -1, "com.jalnedex.callhelper.ui.screen.AddCallScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddCallScreen.kt:331)");
                    }
                    // Same icon body as id 1. It only differs in trace key and label, which name
                    // another place in the screen's layout, so the two slots stay distinguishable
                    // in traces.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer3, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-665638749, iIntValue4, -1, "com.jalnedex.callhelper.ui.screen.EditCallScreen.<anonymous>.<anonymous>.<anonymous> (EditCallScreen.kt:157)");
                    }
                    // Unlike ids 0, 18 and 19, this branch checks the string first. A null state
                    // throws NullPointerException from checkNotNull here rather than being handed
                    // on to Text.
                    String str = (String) this.state.getValue();
                    Intrinsics.checkNotNull(str);
                    // Gets 0L as its third argument where the error-text branches pass the
                    // ComposeBridge.getError color. This line is therefore not drawn in the error
                    // color, and its final mask argument differs from theirs.
                    ComposeBridge.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1784989877, iIntValue5, -1, "com.jalnedex.callhelper.ui.screen.EditCallScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditCallScreen.kt:179)");
                    }
                    // Icon branch for another dropdown. The Boolean read here decides expanded or
                    // collapsed on each non-skipped call, so the arrow tracks the state without
                    // any remembered value.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer5, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Number) obj2).intValue();
                if ((iIntValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(154114756, iIntValue6, -1, "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous> (FakeCallScreen.kt:673)");
                    }
                    // The replace group, the empty check and the store act as remember without
                    // keys. On first composition rememberedValue returns the empty marker, a new
                    // StateActionLambda is built from the state and 10, and it is stored. Later
                    // recompositions at this slot get the same object back.
                    composer6.startReplaceGroup(-1843860417);
                    Object obj3 = composer6.rememberedValue();
                    // Compared by identity with the composer's empty marker, so only a slot never
                    // filled creates a new action. Once stored, the action keeps the state it
                    // captured. A later instance at the same slot holding another state still
                    // triggers the first one.
                    if (obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new StateActionLambda(this.state, 10);
                        composer6.updateRememberedValue(obj3);
                    }
                    // The remembered value is cast to Function0, so whatever is stored under
                    // this key must implement it or the cast throws on the next recomposition.
                    Function0 clickAction = (Function0) obj3;
                    // Closes the group opened above before the button is emitted, so the
                    // remembered slot and the button occupy separate groups. Dropping either call
                    // would unbalance the composer's group stack for everything composed after it.
                    composer6.endReplaceGroup();
                    // Emits a TextButton whose click runs the remembered action and whose content
                    // is the FakeCallScreenLambdas label lambda, cast to Function3. The nulls and
                    // false leave the button's other parameters to the values TextButton chooses.
                    ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) FakeCallScreenLambdas.contentButtonLabel, composer6, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int iIntValue7 = ((Number) obj2).intValue();
                if ((iIntValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1384648078, iIntValue7, -1, "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FakeCallScreen.kt:518)");
                    }
                    // Icon branch for one of the dropdowns drawn by the fake call content. It
                    // behaves exactly like id 1; only the trace key and label tell it apart.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer7, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int iIntValue8 = ((Number) obj2).intValue();
                if ((iIntValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(304386538, iIntValue8, -1, "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FakeCallScreen.kt:326)");
                    }
                    // Another fake call dropdown icon. The state here is separate from id 6's, so
                    // each dropdown opens and closes independently even though the code is
                    // identical.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer8, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int iIntValue9 = ((Number) obj2).intValue();
                if ((iIntValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-744593819, iIntValue9, -1, "com.jalnedex.callhelper.ui.screen.FakeCallContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FakeCallScreen.kt:362)");
                    }
                    // Fourth icon branch tied to the fake call content. Like the others, nothing
                    // is remembered here, so it costs one state read per non-skipped call.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer9, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int iIntValue10 = ((Number) obj2).intValue();
                if ((iIntValue10 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-903657401, iIntValue10, -1, "com.jalnedex.callhelper.ui.screen.ContactEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuardScreen.kt:347)");
                    }
                    // Icon branch for the contact editor dialog's dropdown. It uses the same
                    // expanded flag convention: true for open, false for closed.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer10, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int iIntValue11 = ((Number) obj2).intValue();
                if ((iIntValue11 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-588498242, iIntValue11, -1, "com.jalnedex.callhelper.ui.screen.GuardScreen.<anonymous>.<anonymous> (GuardScreen.kt:179)");
                    }
                    // Same remember pattern as id 5, with its own group key and a
                    // StateActionLambda built with 20. Distinct group keys keep each button's
                    // remembered action in its own slot.
                    composer11.startReplaceGroup(-1091734331);
                    Object obj4 = composer11.rememberedValue();
                    if (obj4 == Composer.Companion.getEmpty()) {
                        obj4 = new StateActionLambda(this.state, 20);
                        composer11.updateRememberedValue(obj4);
                    }
                    Function0 clickAction2 = (Function0) obj4;
                    composer11.endReplaceGroup();
                    // The button label comes from GuardScreenLambdas. Only the remembered action
                    // and this label separate it from the other StateActionLambda buttons.
                    ButtonKt.TextButton(clickAction2, null, false, null, null, null, null, null, null, (Function3) GuardScreenLambdas.guardButtonLabel, composer11, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int iIntValue12 = ((Number) obj2).intValue();
                if ((iIntValue12 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1662161305, iIntValue12, -1, "com.jalnedex.callhelper.ui.screen.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:316)");
                    }
                    // Builds the StateActionLambda with 24. Like ids 5 and 10, it is created once
                    // on first composition and reused afterwards; the number changes only what the
                    // action is constructed with.
                    composer12.startReplaceGroup(944402209);
                    Object obj5 = composer12.rememberedValue();
                    if (obj5 == Composer.Companion.getEmpty()) {
                        obj5 = new StateActionLambda(this.state, 24);
                        composer12.updateRememberedValue(obj5);
                    }
                    Function0 clickAction3 = (Function0) obj5;
                    composer12.endReplaceGroup();
                    // The label is taken from HomeScreenLambdas; the click goes to the action
                    // remembered just above.
                    ButtonKt.TextButton(clickAction3, null, false, null, null, null, null, null, null, (Function3) HomeScreenLambdas.homeButtonLabel, composer12, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int iIntValue13 = ((Number) obj2).intValue();
                if ((iIntValue13 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-617798500, iIntValue13, -1, "com.jalnedex.callhelper.AboutDialog.<anonymous> (MainActivity.kt:84)");
                    }
                    // Remembered action for the about dialog button, built with 29. The group key
                    // is unique to this branch, so it never shares a stored action with the other
                    // buttons.
                    composer13.startReplaceGroup(1522749780);
                    Object obj6 = composer13.rememberedValue();
                    if (obj6 == Composer.Companion.getEmpty()) {
                        obj6 = new StateActionLambda(this.state, 29);
                        composer13.updateRememberedValue(obj6);
                    }
                    Function0 clickAction4 = (Function0) obj6;
                    composer13.endReplaceGroup();
                    ButtonKt.TextButton(clickAction4, null, false, null, null, null, null, null, null, (Function3) MainActivityLambdas.aboutButtonLabel, composer13, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int iIntValue14 = ((Number) obj2).intValue();
                if ((iIntValue14 & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1419645200, iIntValue14, -1, "com.jalnedex.callhelper.ui.screen.PaymentScreen.<anonymous>.<anonymous>.<anonymous> (PaymentScreen.kt:142)");
                    }
                    composer14.startReplaceGroup(866191562);
                    Object obj7 = composer14.rememberedValue();
                    if (obj7 == Composer.Companion.getEmpty()) {
                        // This branch stores a StateCallbackLambda rather than a
                        // StateActionLambda. Both are cast to Function0, so both must implement
                        // it.
                        obj7 = new StateCallbackLambda(this.state, 3);
                        composer14.updateRememberedValue(obj7);
                    }
                    // Whichever class filled the slot, the value is read back through the
                    // Function0 cast. The slot must only ever be filled by this branch with an
                    // object of that kind.
                    Function0 clickAction5 = (Function0) obj7;
                    composer14.endReplaceGroup();
                    // Label from PaymentScreenKt. The rest of the call matches every other button
                    // branch, so a change to button styling has to be repeated in each of them.
                    ButtonKt.TextButton(clickAction5, null, false, null, null, null, null, null, null, (Function3) PaymentScreenKt.paymentButtonLabel, composer14, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int iIntValue15 = ((Number) obj2).intValue();
                if ((iIntValue15 & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1857319697, iIntValue15, -1, "com.jalnedex.callhelper.ui.screen.rememberMultiPermissionRequester.<anonymous> (PermissionGateScreen.kt:179)");
                    }
                    // The four permission branches, ids 14 to 17, build StateCallbackLambda with
                    // 8, 9, 10 and 11. They fall into two pairs, multiple and single request, each
                    // with a first and a second label.
                    composer15.startReplaceGroup(976134138);
                    Object obj8 = composer15.rememberedValue();
                    if (obj8 == Composer.Companion.getEmpty()) {
                        obj8 = new StateCallbackLambda(this.state, 8);
                        composer15.updateRememberedValue(obj8);
                    }
                    Function0 clickAction6 = (Function0) obj8;
                    composer15.endReplaceGroup();
                    // First button of the multiple-permission pair; its label and its remembered
                    // action both differ from id 15's.
                    ButtonKt.TextButton(clickAction6, null, false, null, null, null, null, null, null, (Function3) PermissionGateLambdas.multiRequestFirstLabel, composer15, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int iIntValue16 = ((Number) obj2).intValue();
                if ((iIntValue16 & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1695245464, iIntValue16, -1, "com.jalnedex.callhelper.ui.screen.rememberMultiPermissionRequester.<anonymous> (PermissionGateScreen.kt:205)");
                    }
                    composer16.startReplaceGroup(976163770);
                    Object obj9 = composer16.rememberedValue();
                    if (obj9 == Composer.Companion.getEmpty()) {
                        obj9 = new StateCallbackLambda(this.state, 9);
                        composer16.updateRememberedValue(obj9);
                    }
                    Function0 clickAction7 = (Function0) obj9;
                    composer16.endReplaceGroup();
                    // Second button of the multiple-permission pair. Its separate group key keeps
                    // its action apart from id 14's even when both buttons appear together.
                    ButtonKt.TextButton(clickAction7, null, false, null, null, null, null, null, null, (Function3) PermissionGateLambdas.multiRequestSecondLabel, composer16, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                int iIntValue17 = ((Number) obj2).intValue();
                if ((iIntValue17 & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1486788097, iIntValue17, -1, "com.jalnedex.callhelper.ui.screen.rememberPermissionRequester.<anonymous> (PermissionGateScreen.kt:97)");
                    }
                    composer17.startReplaceGroup(1671818295);
                    Object obj10 = composer17.rememberedValue();
                    if (obj10 == Composer.Companion.getEmpty()) {
                        obj10 = new StateCallbackLambda(this.state, 10);
                        composer17.updateRememberedValue(obj10);
                    }
                    Function0 clickAction8 = (Function0) obj10;
                    composer17.endReplaceGroup();
                    // First button of the single-permission pair. Its action is remembered once
                    // and reused, so the state it acts on is fixed from first composition.
                    ButtonKt.TextButton(clickAction8, null, false, null, null, null, null, null, null, (Function3) PermissionGateLambdas.singleRequestFirstLabel, composer17, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                int iIntValue18 = ((Number) obj2).intValue();
                if ((iIntValue18 & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(33097464, iIntValue18, -1, "com.jalnedex.callhelper.ui.screen.rememberPermissionRequester.<anonymous> (PermissionGateScreen.kt:119)");
                    }
                    composer18.startReplaceGroup(1671843927);
                    Object obj11 = composer18.rememberedValue();
                    if (obj11 == Composer.Companion.getEmpty()) {
                        obj11 = new StateCallbackLambda(this.state, 11);
                        composer18.updateRememberedValue(obj11);
                    }
                    Function0 clickAction9 = (Function0) obj11;
                    composer18.endReplaceGroup();
                    // Second single-permission button; otherwise identical in shape to id 16.
                    ButtonKt.TextButton(clickAction9, null, false, null, null, null, null, null, null, (Function3) PermissionGateLambdas.singleRequestSecondLabel, composer18, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int iIntValue19 = ((Number) obj2).intValue();
                if ((iIntValue19 & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1599034967, iIntValue19, -1, "com.jalnedex.callhelper.ui.screen.RecoverScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecoverScreen.kt:153)");
                    }
                    // Same error-colored text as id 0. A null state is passed to Text unchecked
                    // here, unlike in id 3.
                    ComposeBridge.Text((String) this.state.getValue(), null, ComposeBridge.getError(MaterialTheme.INSTANCE.getColorScheme(composer19, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                int iIntValue20 = ((Number) obj2).intValue();
                if ((iIntValue20 & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(13864903, iIntValue20, -1, "com.jalnedex.callhelper.ui.screen.RecoverScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecoverScreen.kt:220)");
                    }
                    // A second error line on the recover screen. It reads its own state instance,
                    // so the two messages can show different text at once.
                    ComposeBridge.Text((String) this.state.getValue(), null, ComposeBridge.getError(MaterialTheme.INSTANCE.getColorScheme(composer20, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                int iIntValue21 = ((Number) obj2).intValue();
                if ((iIntValue21 & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1759630378, iIntValue21, -1, "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous> (SmsScreen.kt:484)");
                    }
                    // StateCallbackLambda built with 20 for the SMS screen button. It is
                    // remembered like the other buttons, so it is not rebuilt when the state's
                    // value changes.
                    composer21.startReplaceGroup(-387873341);
                    Object obj12 = composer21.rememberedValue();
                    if (obj12 == Composer.Companion.getEmpty()) {
                        obj12 = new StateCallbackLambda(this.state, 20);
                        composer21.updateRememberedValue(obj12);
                    }
                    Function0 clickAction10 = (Function0) obj12;
                    composer21.endReplaceGroup();
                    // Label from SmsScreenLambdas. The click goes to the action stored in this
                    // branch's remembered slot.
                    ButtonKt.TextButton(clickAction10, null, false, null, null, null, null, null, null, (Function3) SmsScreenLambdas.smsButtonLabel, composer21, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                int iIntValue22 = ((Number) obj2).intValue();
                if ((iIntValue22 & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-824115014, iIntValue22, -1, "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SmsScreen.kt:349)");
                    }
                    // Icon branch for one of the SMS screen dropdowns; its state must hold a
                    // Boolean, as in id 1.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer22, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Reached for any id not matched above, including negative values and values above 21.
            // An unexpected id still draws an icon rather than failing, provided its state holds a
            // Boolean.
            default:
                Composer composer23 = (Composer) obj;
                int iIntValue23 = ((Number) obj2).intValue();
                if ((iIntValue23 & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-848243137, iIntValue23, -1, "com.jalnedex.callhelper.ui.screen.SmsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SmsScreen.kt:291)");
                    }
                    // Icon for the other SMS screen dropdown. It is the same call as id 21, told
                    // apart only by its trace key and label.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer23, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
