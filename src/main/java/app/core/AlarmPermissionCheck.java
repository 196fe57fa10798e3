/*
 * Refreshes whether the app may schedule exact alarms, then clears the view model's exact-alarm
 * prompt flag. The constructor captures a context, a FakeCallViewModel and a Compose state holder,
 * and create copies them into a fresh instance for each run. invoke builds that instance and calls
 * invokeSuspend directly, which does the check without suspending. Both writes happen in order on
 * every run, so the prompt is dismissed whether or not the permission is granted.
 */
package app.core;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AlarmPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState $alarmGranted$delegate;
   public final Context $context;
   public final FakeCallViewModel $vm;
   
   public AlarmPermissionCheck(Context context, FakeCallViewModel vm, MutableState alarmGranted, Continuation completion) {
      super(2, completion);
      this.$context = context;
      this.$vm = vm;
      this.$alarmGranted$delegate = alarmGranted;
   }
   
   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AlarmPermissionCheck(this.$context, this.$vm, this.$alarmGranted$delegate, completion);
   }
   
   @Override
   public final Object invoke(Object scope, Object completion) {
      // The Unit result can be returned at once because invokeSuspend finishes synchronously.
      AlarmPermissionCheck check = (AlarmPermissionCheck)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      check.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      boolean granted;
      // API level 31 added the exact-alarm grant; older releases need none, so granted is true
      // there.
      if (Build.VERSION.SDK_INT >= 31) {
         granted = this.$context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
      } else {
         granted = true;
      }
      this.$alarmGranted$delegate.setValue(Boolean.valueOf(granted));
      MutableStateFlow prompt = this.$vm.exactAlarmPrompt;
      prompt.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
