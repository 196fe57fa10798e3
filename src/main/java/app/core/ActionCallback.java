/*
 * Packs several UI actions into one no-argument callback, with the branch picked by kind, which is
 * fixed at construction. The three constructors fill the same fields with different types. The
 * effect kinds get a coroutine scope, a context, a callback and four states. Kind 5 gets a value
 * handler and an existing contact, and kind 2 gets a view model and an existing call log entry.
 * Kinds 5 and 2 read the held states when invoke runs, not when the callback is built. The other
 * kinds pass the state objects themselves to a coroutine effect.
 */
package app.core;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.jalnedex.callhelper.data.KeyContact;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ActionCallback implements Function0 {
    /**
     * Holds the callback for the effect kinds, a MutableState holding a ContactGroup for kind 5,
     * or a MutableIntState call type for kind 2; it is typed Object so one field can hold any of
     * these.
     */
    public final Object fifthState;
    public final MutableState fourthState;
    public final MutableState secondaryState;
    public final MutableState primaryState;
    /**
     * A CoroutineScope for the effect kinds, the Function1 that receives the built contact for
     * kind 5, or the CallViewModel for kind 2.
     */
    public final Object scope;
    public final int kind;
    /**
     * A Context for the effect kinds, the KeyContact being edited for kind 5 (null is handled in
     * invoke), or the CallLogEntry being edited for kind 2.
     */
    public final Object payload;
    public final MutableState thirdState;

    /**
     * Used for the effect kinds; kind chooses which coroutine invoke launches, and any kind other
     * than 0 to 5 falls to StateSubmitEffect. For kind 3, callback must be an ActionCallback,
     * since invoke casts it to that type.
     */
    public ActionCallback(CoroutineScope coroutineScope, Context context, Function0 callback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.payload = context;
        this.fifthState = callback;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
    }

    /**
     * Builds the contact-save action, kind 5; invoke reads the five states as a Boolean flag, the
     * interval text, the number, the display name and the ContactGroup.
     */
    public ActionCallback(Function1 valueCallback, KeyContact keyContact, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
    this.kind = 5;
        this.scope = valueCallback;
        this.payload = keyContact;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;}

    /**
     * Builds the call-log edit action, kind 2; the states hold number text, name text and duration
     * text, with the call type stored in fifthState and the date in fourthState.
     */
    public ActionCallback(CallViewModel callViewModel, CallLogEntry callLogEntry, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, MutableLongState mutableLongState, MutableState mutableState3) {
    this.kind = 2;
        this.scope = callViewModel;
        this.payload = callLogEntry;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.fifthState = mutableIntState;
        this.fourthState = mutableLongState;
        this.thirdState = mutableState3;

    }

    @Override
    public final Object invoke() {
        switch(this.kind){
            case 0: {
                InputSubmitEffect effect = new InputSubmitEffect((Context) this.payload, (Function0) this.fifthState, this.primaryState, this.secondaryState, this.thirdState, this.fourthState, null);
                // The coroutine is only scheduled here; invoke returns Unit straight away, so the
                // caller does not get the effect's result.
                BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
                return Unit.INSTANCE;
            }
            case 1: {
                StartupCheckCoroutine effect = new StartupCheckCoroutine((Context) this.payload, (Function0) this.fifthState, this.primaryState, this.secondaryState, this.thirdState, this.fourthState, null);
                BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
                return Unit.INSTANCE;
            }

            case 3:{
                ChainedActionEffect effect = new ChainedActionEffect((Context) this.payload, (ActionCallback) this.fifthState, this.primaryState, this.secondaryState, this.thirdState, this.fourthState, null);
                BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
                return Unit.INSTANCE;
            }

            case 4:{
                ConnectivityProbe effect = new ConnectivityProbe((Context) this.payload, (Function0) this.fifthState, this.primaryState, this.secondaryState, this.thirdState, this.fourthState, null);
                BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
                return Unit.INSTANCE;
            }
            case 5:{
                int intervalDays;
                // A true flag stores -1 as the interval and ignores the text; otherwise the text
                // is parsed and clamped.
                if ((Boolean) this.primaryState.getValue()) {
                    intervalDays = -1;
                } else {
                    // The text is not trimmed: "14" gives 14, "0" or "-3" give 1 after the clamp,
                    // and "", "abc" or " 14" fall back to 7.
                    Integer parsedDays = StringsKt.toIntOrNull((String) this.secondaryState.getValue());
                    if (parsedDays != null) {
                        intervalDays = parsedDays;
                        if (intervalDays < 1) {
                            intervalDays = 1;
                        }
                    } else {
                        intervalDays = 7;
                    }
                }
                KeyContact keyContact = (KeyContact) this.payload;
                // With no existing contact, a placeholder is used with id 0, anniversary 0 and
                // createdAt set to now.
                if (keyContact == null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    keyContact = new KeyContact(0L, "", "", "OTHER", 7, 0L, currentTimeMillis);
                }
                String number = StringsKt.trim((CharSequence) (String) this.thirdState.getValue()).toString();
                String displayName = StringsKt.trim((CharSequence) (String) this.fourthState.getValue()).toString();
                // fifthState must hold a ContactGroup. Its enum name is stored as the group type.
                String groupType = ((ContactGroup) ((MutableState)this.fifthState).getValue()).name();
                // Only id, anniversary and createdAt come from the existing contact; the number,
                // name, group and interval come from the form.
                KeyContact updatedContact = new KeyContact(keyContact.getId(), number, displayName, groupType, intervalDays, keyContact.getAnniversary(), keyContact.getCreatedAt());
                Function1 valueHandler = (Function1)this.scope;
                // The handler gets the contact synchronously; nothing is launched for this kind.
                valueHandler.invoke(updatedContact);
                return Unit.INSTANCE;
            }
            case 2:{
                String number = StringsKt.trim((CharSequence) (String) this.primaryState.getValue()).toString();
                String name = StringsKt.trim((CharSequence) (String) this.secondaryState.getValue()).toString();
                int callType = ((MutableIntState)this.fifthState).getIntValue();
                long date =  ((MutableLongState)this.fourthState).getLongValue();
                long duration;
                parsed: {
                    // Call type 3 forces duration 0 whatever the text says; for other types, text
                    // that does not parse also gives 0, so "45" gives 45 while "4.5" gives 0.
                    if (((MutableIntState)this.fifthState).getIntValue() != 3) {
                        Long durationInput = StringsKt.toLongOrNull(((String) this.thirdState.getValue()));
                        if (durationInput != null) {
                            duration = (long)durationInput;
                            break parsed;
                        }
                    }

                    duration = 0L;
                }

                CallLogEntry entry = (CallLogEntry) this.payload;

                Intrinsics.checkNotNullParameter(number, "number");
                Intrinsics.checkNotNullParameter(name, "name");

                // id and subscriptionId are kept from the existing entry; every other field comes
                // from the form states.
                CallLogEntry updatedEntry = new CallLogEntry(
                                entry.id,  number,  name,
                          callType, date,duration,entry.subscriptionId);
                CallViewModel callViewModel = (CallViewModel) this.scope;
                // The update runs in the view model's own scope rather than a caller-supplied one,
                // and it receives both the old and the new entry.
                BuildersKt.launch(ViewModelKt.getViewModelScope(callViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallLogUpdateEffect(callViewModel, entry, updatedEntry, null));
                return Unit.INSTANCE;
            }
            default: {
                // Any kind not matched above launches StateSubmitEffect with the same arguments as
                // the other effect kinds.
                StateSubmitEffect effect = new StateSubmitEffect((Context) this.payload, (Function0) this.fifthState, this.primaryState, this.secondaryState, this.thirdState, this.fourthState, null);
                BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
                return Unit.INSTANCE;
            }
        }
    }
}
