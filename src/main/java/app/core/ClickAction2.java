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

import com.jalnedex.callhelper.data.FakeCallConfig;
import com.jalnedex.callhelper.data.KeyContact;
import com.jalnedex.callhelper.data.SmsConfig;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Each id selects one click handler, and the three fields are reinterpreted per case, so a case's
 * casts must match what the creating call site passed.
 */
public final class ClickAction2 implements ClickAction {
    public final int id;
    public final Object target;
    public final Object arg;
    public final Object state;

    /**
     * This constructor takes (target, arg, state). The other one takes (target, state, arg), so
     * swapping constructors silently swaps the two states.
     */
    public ClickAction2(Object obj, Object obj2, MutableState mutableState, int i) {
        this.id = i;
        this.target = obj;
        this.arg = obj2;
        this.state = mutableState;
    }

    public ClickAction2(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.target = obj;
        this.state = obj2;
        this.arg = obj3;
    }

    /**
     * Runs the handler selected by id and always returns Unit. A field cast to the wrong type for
     * that id fails here with ClassCastException.
     */
    @Override
    public final Object invoke() {
        int i = this.id;
        Object obj = this.state;
        Object obj2 = this.arg;
        Object obj3 = this.target;
        Unit unit4 = Unit.INSTANCE;
        switch (i) {
            case 0:
                // An empty clipboard or a clip without text leaves both states untouched. The
                // second state is cleared only after a paste succeeds.
                AnnotatedString text = ((ClipboardManager) obj3).getText();
                if (text != null) {
                    String text2 = text.getText();
                    if (text2 != null) {
                        String fmt = CallHelperUtils.formatActivationCode(text2);
                        ((MutableState) obj).setValue(fmt);
                        ((MutableState) obj2).setValue("");
                    }
                }
                return unit4;
            case 1:
                ((MutableState) obj2).setValue(StringUtils.trim((String) ((MutableState) obj).getValue()).toString());
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 2:
                ((MutableIntState) obj2).setIntValue(((CallerOption) obj3).value);
                Boolean lb = Boolean.FALSE;
                ((MutableState) obj).setValue(lb);
                return unit4;
            case 3:
                ((MutableState) obj2).setValue(StringUtils.trim((String) ((MutableState) obj).getValue()).toString());
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 4:
                // Unparseable input gives null, which is stored as 0L rather than kept as the
                // previous value.
                Long lb2 = PhoneTextUtils.parseNumber((String) ((MutableState) obj).getValue());
                long ul = lb2 != null ? lb2.longValue() : 0L;
                ResultFlow resultFlow = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_ = (FakeCallConfig) resultFlow.getValue();
                // The config copy replaces only the fields the last argument selects; every other
                // field keeps its current value.
                Intrinsics.checkNotNullParameter(this_, "$this$updateConfig");
                // The parsed number goes into the copy, and the flag is cleared only after the new
                // config is published.
                FakeCallConfig fakeCallConfig$default = FakeCallConfig.copy$default(this_, null, null, ul, null, false, null, null, 0, 1015);
                resultFlow.setValue(fakeCallConfig$default);
                Boolean lb3 = Boolean.FALSE;
                ((MutableState) obj2).setValue(lb3);
                return unit4;
            case 5:
                String str = ((FakeCallConfig) ((State) obj2).getValue()).callerNumber;
                ((MutableState) obj).setValue(str);
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 6:
                ResultFlow resultFlow2 = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_2 = (FakeCallConfig) resultFlow2.getValue();
                Intrinsics.checkNotNullParameter(this_2, "$this$updateConfig");
                // The brand is stored by its enum name(), so renaming an enum constant changes the
                // stored value.
                FakeCallConfig fakeCallConfig$default2 = FakeCallConfig.copy$default(this_2, null, null, 0L, null, false, null, ((Brand) obj2).name(), 0, 895);
                resultFlow2.setValue(fakeCallConfig$default2);
                Boolean lb4 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb4);
                return unit4;
            case 7:
                ResultFlow resultFlow3 = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_3 = (FakeCallConfig) resultFlow3.getValue();
                Intrinsics.checkNotNullParameter(this_3, "$this$updateConfig");
                // The caller option's int value replaces a single field; the other fields are
                // copied from the current config.
                FakeCallConfig fakeCallConfig$default3 = FakeCallConfig.copy$default(this_3, null, null, 0L, null, false, null, null, ((CallerOption) obj2).value, 767);
                resultFlow3.setValue(fakeCallConfig$default3);
                Boolean lb5 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb5);
                return unit4;
            case 8:
                ResultFlow resultFlow4 = ((FakeCallViewModel) obj3).mutableConfig;
                FakeCallConfig this_4 = (FakeCallConfig) resultFlow4.getValue();
                Intrinsics.checkNotNullParameter(this_4, "$this$updateConfig");
                // Stores the menu option's value; it uses the same field mask as case 4.
                FakeCallConfig fakeCallConfig$default4 = FakeCallConfig.copy$default(this_4, null, null, ((MenuOption) obj2).value, null, false, null, null, 0, 1015);
                resultFlow4.setValue(fakeCallConfig$default4);
                Boolean lb6 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb6);
                return unit4;
            case 9:
                ((MutableState) obj).setValue((CallType) obj3);
                Boolean lb7 = Boolean.FALSE;
                ((MutableState) obj2).setValue(lb7);
                return unit4;
            case 10:
                ContactViewModel viewModel = (ContactViewModel) obj3;
                KeyContact contact = (KeyContact) obj2;
                // The sync job is only launched here; the dialog state is cleared at once, without
                // waiting for the job to finish or succeed.
                BuildersKt__Builders_commonKt.launch$default(ResultUtils.getViewModelScope(viewModel), null, 0, new SyncContactJob(viewModel, contact, null), 3);
                ((MutableState) obj).setValue(null);
                return unit4;
            case 11:
                CallViewModel viewModel2 = (CallViewModel) obj3;
                CallLogEntry row = (CallLogEntry) obj2;
                // The delete runs asynchronously; the selection is cleared immediately, even if
                // the delete later fails.
                BuildersKt__Builders_commonKt.launch$default(ResultUtils.getViewModelScope(viewModel2), null, 0, new DeleteRecordJob(viewModel2, row, null), 3);
                ((MutableState) obj).setValue(null);
                return unit4;
            case 12:
                DrawerState drawerState = (DrawerState) obj2;
                DrawerStateJob drawerStateJob = new DrawerStateJob(drawerState, null);
                BuildersKt__Builders_commonKt.launch$default((CoroutineScope) obj3, null, 0, drawerStateJob, 3);
                // Logs under the "oplog" tag right after launching the drawer job, before that job
                // completes.
                InterceptorChain.log$default((InterceptorChain) obj, "oplog", null, 6);
                return unit4;
            case 13:
                DrawerState drawerState2 = (DrawerState) obj2;
                CloseDrawerContinuation closeDrawerContinuation = new CloseDrawerContinuation(drawerState2, null);
                BuildersKt__Builders_commonKt.launch$default((CoroutineScope) obj3, null, 0, closeDrawerContinuation, 3);
                MutableState state2 = (MutableState) obj;
                List list = AppScreens.navItems;
                // The flag is set while the close-drawer coroutine may still be running.
                state2.setValue(Boolean.TRUE);
                return unit4;
            case 14:
                MutableState state3 = (MutableState) obj;
                Map map = PermissionGate.permissionInfo;
                state3.setValue(Boolean.FALSE);
                List $this$toTypedArray$iv = (List) obj2;
                // Converting to String[] matters: the launcher receives a typed array, not a List.
                Object[] $this$toTypedArray$iv2 = $this$toTypedArray$iv.toArray(new String[0]);
                ((ActivityLauncher) obj3).launch($this$toTypedArray$iv2);
                return unit4;
            case 15:
                MutableState state4 = (MutableState) obj;
                Map map2 = PermissionGate.permissionInfo;
                state4.setValue(Boolean.FALSE);
                String it = (String) obj2;
                ((ActivityLauncher) obj3).launch(it);
                return unit4;
            case 16:
                ((MutableState) obj).setValue(Boolean.FALSE);
                ((MutableState) obj2).setValue(Boolean.TRUE);
                ((PickerState) obj3).dismiss();
                return unit4;
            case 17:
                GraphicsLayer layer = (GraphicsLayer) obj;
                Context context = (Context) obj2;
                CaptureLayerJob captureLayerJob = new CaptureLayerJob(layer, context, null);
                // Capture happens inside the coroutine scope; this returns before the layer is
                // captured.
                BuildersKt__Builders_commonKt.launch$default((CoroutineScope) obj3, null, 0, captureLayerJob, 3);
                return unit4;
            case 18:
                MutableState state5 = (MutableState) obj;
                SmsConfig this_5 = (SmsConfig) ((State) obj2).getValue();
                String str2 = this_5.senderNumber;
                state5.setValue(str2);
                ((ActionCallback) obj3).invoke();
                return unit4;
            case 19:
                ResultFlow resultFlow5 = ((SmsSettingsViewModel) obj3).mutableConfig;
                SmsConfig this_6 = (SmsConfig) resultFlow5.getValue();
                Intrinsics.checkNotNullParameter(this_6, "$this$updateConfig");
                // Only the status type field is replaced; the rest of the SMS config keeps its
                // current values.
                SmsConfig smsConfig$default = SmsConfig.copy$default(this_6, null, null, null, 0L, ((StatusOption) obj2).type, 0, 223);
                resultFlow5.setValue(smsConfig$default);
                Boolean lb8 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb8);
                return unit4;
            case 20:
                ResultFlow resultFlow6 = ((SmsSettingsViewModel) obj3).mutableConfig;
                SmsConfig this_7 = (SmsConfig) resultFlow6.getValue();
                Intrinsics.checkNotNullParameter(this_7, "$this$updateConfig");
                // Only the caller option value is replaced in the SMS config copy.
                SmsConfig smsConfig$default2 = SmsConfig.copy$default(this_7, null, null, null, 0L, 0, ((CallerOption) obj2).value, 191);
                resultFlow6.setValue(smsConfig$default2);
                Boolean lb9 = Boolean.FALSE;
                ((MutableState) obj).setValue(lb9);
                return unit4;
            default:
                Calendar c = Calendar.getInstance();
                // Starts the picker at the stored timestamp. Fields 1, 2 and 5 are YEAR, MONTH and
                // DAY_OF_MONTH; MONTH is zero-based, as DatePickerDialog expects.
                c.setTimeInMillis(((SmsConfig) ((State) obj).getValue()).timestamp);
                SmsSettingsViewModel this_8 = (SmsSettingsViewModel) obj2;
                Context context2 = (Context) obj3;
                DateSetListener listener = new DateSetListener(context2, c, this_8, 2);
                int year = c.get(1);
                int month = c.get(2);
                int day = c.get(5);
                new DatePickerDialog(context2, listener, year, month, day).show();
                return unit4;
        }
    }
}
