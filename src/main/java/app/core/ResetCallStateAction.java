/*
 * A Compose callback that applies a call state fixed at construction to shared UI state. It writes
 * that state into the int holder, sets the status text to "0" only when the state is 3, and then
 * sets the triggered flag to false.
 */
package app.core;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCallStateAction implements Function0 {
    public final int kind;
    /**
     * Captured once. Each invoke writes this same value, so repeated calls leave the state
     * unchanged after the first.
     */
    public final int $callState;
    public final MutableIntState $callStateInt$delegate;
    public final MutableState $statusText$delegate;
    public final MutableState $triggered$delegate;

    public ResetCallStateAction(int callState, MutableIntState callStateInt, MutableState statusText, MutableState triggered, int kind) {
        this.kind = kind;
        this.$callState = callState;
        this.$callStateInt$delegate = callStateInt;
        this.$statusText$delegate = statusText;
        this.$triggered$delegate = triggered;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState triggered = this.$triggered$delegate;
        int callState = this.$callState;
        MutableState statusText = this.$statusText$delegate;
        MutableIntState callStateInt = this.$callStateInt$delegate;
        // Both variants perform the same reset.
        switch (kind) {
            case 0:
                callStateInt.setIntValue(callState);
                // For any state other than 3, the status text keeps its current value.
                if (callState == 3) {
                    statusText.setValue("0");
                }
                // The flag is cleared on every invoke, whatever the state value.
                triggered.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                callStateInt.setIntValue(callState);
                if (callState == 3) {
                    statusText.setValue("0");
                }
                triggered.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
