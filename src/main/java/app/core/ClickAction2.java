/*
 * Runs one of many small click handlers, selected by id, each reading and writing the three
 * captured objects target, arg and state, whose types differ from case to case. Many cases read
 * the current FakeCallConfig or SmsConfig from a view model's MutableStateFlow, copy it with one
 * field replaced, publish the copy, and then set a boolean state to false. Other cases copy text
 * between states before running a callback, launch coroutines in a view model or a given scope,
 * start permission requests, or open a date picker.
 */
package app.core;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.jalnedex.callhelper.data.FakeCallConfig;
import com.jalnedex.callhelper.data.KeyContact;
import com.jalnedex.callhelper.data.SmsConfig;

import java.util.Calendar;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClickAction2 implements Function0 {
    /**
     * Selects the branch in invoke; any id that matches no case runs the default date-picker
     * branch.
     */
    public final int id;
    public final Object target;
    public final Object arg;
    public final Object state;

    /**
     * Chosen when the third argument's static type is MutableState: the second argument becomes
     * arg and the third becomes state.
     */
    public ClickAction2(Object obj, Object obj2, MutableState mutableState, int i) {
        this.id = i;
        this.target = obj;
        this.arg = obj2;
        this.state = mutableState;
    }

    /**
     * Here the second argument becomes state and the third becomes arg, the reverse of the other
     * constructor, so a caller must match each case's casts to whichever overload it resolves to.
     */
    public ClickAction2(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.target = obj;
        this.state = obj2;
        this.arg = obj3;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Object obj = this.state;
        Object obj2 = this.arg;
        Object obj3 = this.target;
        Unit unit4 = Unit.INSTANCE;
        switch (i) {
            case 0:
                // A null clip or null clip text leaves both states untouched.
                AnnotatedString text = ((ClipboardManager) obj3).getText();
                if (text != null) {
                    String text2 = text.getText();
                    if (text2 != null) {
                        // The formatted code goes into state, and arg is reset to an empty string.
                        String fmt = CallHelperUtils.Companion.formatActivationCode(text2);
                        ((MutableState) obj).setValue(fmt);
                        ((MutableState) obj2).setValue("");
                    }
                }
                return unit4;
            // The trimmed text is stored in arg before the callback runs, so the callback sees the
            // trimmed value; case 3 runs the same steps.
            case 1:
                ((MutableState) obj2).setValue(StringsKt.trim((CharSequence) (String) ((MutableState) obj).getValue()).toString());
                ((ActionCallback) obj3).invoke();
                return unit4;
            // The chosen option's value goes into the int state, then the boolean state is set to
            // false.
            case 2:
                ((MutableIntState) obj2).setIntValue(((CallerOption) obj3).value);
                Boolean lb = Boolean.FALSE;
                ((MutableState) obj).setValue(lb);
                return unit4;
            case 3:
                ((MutableState) obj2).setValue(StringsKt.trim((CharSequence) (String) ((MutableState) obj).getValue()).toString());
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 4:
                // Empty or non-numeric text parses to null and falls back to 0; for example "12"
                // gives 12 and "abc" gives 0.
                Long lb2 = StringsKt.toLongOrNull((String) ((MutableState) obj).getValue());
                long ul = lb2 != null ? lb2.longValue() : 0L;
                // Only the delay is replaced: copy keeps every other field, and the new object is
                // published by setting the flow's value.
                MutableStateFlow resultFlow = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_ = (FakeCallConfig) resultFlow.getValue();
                Intrinsics.checkNotNullParameter(this_, "$this$updateConfig");
                FakeCallConfig fakeCallConfig$default = this_.copy(this_.getId(), this_.getCallerName(), this_.getCallerNumber(), ul, this_.getRingtoneUri(), this_.getVibrate(), this_.getVoiceAudioUri(), this_.getBrand(), this_.getSimSlot(), this_.getSavedAt());
                resultFlow.setValue(fakeCallConfig$default);
                Boolean lb3 = Boolean.FALSE;
                ((MutableState) obj2).setValue(lb3);
                return unit4;
            case 5:
                // The current config's caller number is copied into state before the callback
                // runs.
                String str = ((FakeCallConfig) ((State) obj2).getValue()).getCallerNumber();
                ((MutableState) obj).setValue(str);
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 6:
                MutableStateFlow resultFlow2 = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_2 = (FakeCallConfig) resultFlow2.getValue();
                Intrinsics.checkNotNullParameter(this_2, "$this$updateConfig");
                // The brand is stored as its enum name string, not as the enum value.
                FakeCallConfig fakeCallConfig$default2 = this_2.copy(this_2.getId(), this_2.getCallerName(), this_2.getCallerNumber(), this_2.getDelaySeconds(), this_2.getRingtoneUri(), this_2.getVibrate(), this_2.getVoiceAudioUri(), ((Brand) obj2).name(), this_2.getSimSlot(), this_2.getSavedAt());
                resultFlow2.setValue(fakeCallConfig$default2);
                Boolean lb4 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb4);
                return unit4;
            case 7:
                MutableStateFlow resultFlow3 = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_3 = (FakeCallConfig) resultFlow3.getValue();
                Intrinsics.checkNotNullParameter(this_3, "$this$updateConfig");
                // Only the SIM slot changes, taken from the chosen option's value.
                FakeCallConfig fakeCallConfig$default3 = this_3.copy(this_3.getId(), this_3.getCallerName(), this_3.getCallerNumber(), this_3.getDelaySeconds(), this_3.getRingtoneUri(), this_3.getVibrate(), this_3.getVoiceAudioUri(), this_3.getBrand(), ((CallerOption) obj2).value, this_3.getSavedAt());
                resultFlow3.setValue(fakeCallConfig$default3);
                Boolean lb5 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb5);
                return unit4;
            case 8:
                MutableStateFlow resultFlow4 = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_4 = (FakeCallConfig) resultFlow4.getValue();
                Intrinsics.checkNotNullParameter(this_4, "$this$updateConfig");
                // The delay is taken from the menu option's seconds instead of typed text as in
                // case 4.
                FakeCallConfig fakeCallConfig$default4 = this_4.copy(this_4.getId(), this_4.getCallerName(), this_4.getCallerNumber(), ((MenuOption) obj2).seconds, this_4.getRingtoneUri(), this_4.getVibrate(), this_4.getVoiceAudioUri(), this_4.getBrand(), this_4.getSimSlot(), this_4.getSavedAt());
                resultFlow4.setValue(fakeCallConfig$default4);
                Boolean lb6 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb6);
                return unit4;
            // Here target is the chosen ContactGroup, stored into state, while arg is the flag
            // that gets cleared.
            case 9:
                ((MutableState) obj).setValue((ContactGroup) obj3);
                Boolean lb7 = Boolean.FALSE;
                ((MutableState) obj2).setValue(lb7);
                return unit4;
            case 10:
                ContactViewModel viewModel = (ContactViewModel) obj3;
                KeyContact contact = (KeyContact) obj2;
                // The job runs in the view model's scope, so it is cancelled if the view model is
                // cleared; state is cleared right away, without waiting for the job.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncContactJob(viewModel, contact, null));
                ((MutableState) obj).setValue(null);
                return unit4;
            case 11:
                CallViewModel viewModel2 = (CallViewModel) obj3;
                CallLogEntry row = (CallLogEntry) obj2;
                // Same pattern as case 10, deleting the captured call log row instead.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteRecordJob(viewModel2, row, null));
                ((MutableState) obj).setValue(null);
                return unit4;
            case 12:
                DrawerState drawerState = (DrawerState) obj2;
                DrawerStateJob drawerStateJob = new DrawerStateJob(drawerState, null);
                BuildersKt.launch((CoroutineScope) obj3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, drawerStateJob);
                // Goes to the "oplog" route right after launching the drawer job, before that job
                // completes.
                ((NavHostController) obj).navigate("oplog", (NavOptions) null, (Navigator.Extras) null);
                return unit4;
            case 13:
                DrawerState drawerState2 = (DrawerState) obj2;
                DrawerStateJob closeDrawerContinuation = new DrawerStateJob(drawerState2, null);
                // The boolean state is set to true immediately after launching, without waiting
                // for the drawer job.
                BuildersKt.launch((CoroutineScope) obj3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, closeDrawerContinuation);
                MutableState state2 = (MutableState) obj;
                state2.setValue(Boolean.TRUE);
                return unit4;
            case 14:
                MutableState state3 = (MutableState) obj;
                state3.setValue(Boolean.FALSE);
                List permissions = (List) obj2;
                // The flag is cleared first, then the list becomes a String array, the input a
                // multiple-permission launcher takes.
                Object[] permissionArray = permissions.toArray(new String[0]);
                ((ActivityResultLauncher) obj3).launch(permissionArray);
                return unit4;
            case 15:
                MutableState state4 = (MutableState) obj;
                state4.setValue(Boolean.FALSE);
                // A single permission string is launched directly, after the flag is cleared.
                String permission = (String) obj2;
                ((ActivityResultLauncher) obj3).launch(permission);
                return unit4;
            // Order: hide state, set arg to true, then start the analysis.
            case 16:
                ((MutableState) obj).setValue(Boolean.FALSE);
                ((MutableState) obj2).setValue(Boolean.TRUE);
                ((ReportViewModel) obj3).startAnalysis();
                return unit4;
            case 17:
                GraphicsLayer layer = (GraphicsLayer) obj;
                Context context = (Context) obj2;
                CaptureLayerJob captureLayerJob = new CaptureLayerJob(layer, context, null);
                // Nothing waits for the capture; the handler returns as soon as the job is
                // launched.
                BuildersKt.launch((CoroutineScope) obj3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, captureLayerJob);
                return unit4;
            case 18:
                MutableState state5 = (MutableState) obj;
                // The SMS config's sender number is copied into state before the callback runs.
                SmsConfig this_5 = (SmsConfig) ((State) obj2).getValue();
                String str2 = this_5.getSenderNumber();
                state5.setValue(str2);
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 19:
                MutableStateFlow resultFlow5 = ((SmsSettingsViewModel) obj3).mutableConfig;
                SmsConfig this_6 = (SmsConfig) resultFlow5.getValue();
                Intrinsics.checkNotNullParameter(this_6, "$this$updateConfig");
                // Only the status type changes, taken from the chosen option.
                SmsConfig smsConfig$default = this_6.copy(this_6.getId(), this_6.getSenderName(), this_6.getSenderNumber(), this_6.getBody(), this_6.getTimestamp(), ((StatusOption) obj2).type, this_6.getSimSlot(), this_6.getSavedAt());
                resultFlow5.setValue(smsConfig$default);
                Boolean lb8 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb8);
                return unit4;
            case 20:
                MutableStateFlow resultFlow6 = ((SmsSettingsViewModel) obj3).mutableConfig;
                SmsConfig this_7 = (SmsConfig) resultFlow6.getValue();
                Intrinsics.checkNotNullParameter(this_7, "$this$updateConfig");
                // Only the SIM slot changes, taken from the chosen option's value.
                SmsConfig smsConfig$default2 = this_7.copy(this_7.getId(), this_7.getSenderName(), this_7.getSenderNumber(), this_7.getBody(), this_7.getTimestamp(), this_7.getStatusType(), ((CallerOption) obj2).value, this_7.getSavedAt());
                resultFlow6.setValue(smsConfig$default2);
                Boolean lb9 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb9);
                return unit4;
            default:
                Calendar c = Calendar.getInstance();
                // Starts the picker at the stored timestamp. MONTH is zero-based, as DatePickerDialog expects.
                c.setTimeInMillis(((SmsConfig) ((State) obj).getValue()).getTimestamp());
                SmsSettingsViewModel this_8 = (SmsSettingsViewModel) obj2;
                Context context2 = (Context) obj3;
                // The listener gets the same Calendar instance that seeds the dialog, along with
                // the view model and context.
                DateSetListener listener = new DateSetListener(context2, c, this_8, 2);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(context2, listener, year, month, day).show();
                return unit4;
        }
    }
}
