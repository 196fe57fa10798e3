/*
 * Packs eight different deferred UI actions into one Function0, chosen by variant, and casts
 * receiver and argument differently in each branch. The branches mark a call screen answered and
 * play the argument as audio, flip call hints, forward a format, code, text or number to a
 * callback, save a consent flag, or switch a report tab and rerun its analysis. A receiver or
 * argument of the wrong type for the variant throws ClassCastException only when invoke runs.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.jalnedex.callhelper.service.FakeCallService;
import com.jalnedex.callhelper.ui.screen.FakeCallIncomingActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DeferredAction implements Function0 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public DeferredAction(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    public DeferredAction(FakeCallIncomingActivity activity, String name, String number, String ringtone) {
        this.variant = 0;
        this.receiver = activity;
        this.argument = ringtone;
    }

    @Override // app.core.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FakeCallIncomingActivity fakeCallIncomingActivity = (FakeCallIncomingActivity) this.receiver;
                // Answer state and time are recorded and the service is stopped before any player
                // setup, so they hold even when playback setup fails.
                fakeCallIncomingActivity.answered = true;
                fakeCallIncomingActivity.answeredAt = System.currentTimeMillis();
                fakeCallIncomingActivity.stopService(new Intent(fakeCallIncomingActivity, (Class<?>) FakeCallService.class));
                String ringtone = (String) this.argument;
                // A blank ringtone skips playback entirely, and answering still completes.
                if (!StringsKt.isBlank(ringtone)) {
                    MediaPlayer mediaPlayer = null;
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(2).setContentType(1).build());
                        // Absolute paths are played directly, anything else is treated as a content URI
                        if (StringsKt.startsWith(ringtone, "/", false)) {
                            mediaPlayer.setDataSource(ringtone);
                        } else {
                            mediaPlayer.setDataSource(fakeCallIncomingActivity, Uri.parse(ringtone));
                        }
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener());
                        mediaPlayer.setOnErrorListener(new PlayerErrorListener());
                        // Preparation runs asynchronously, so the player is stored on the activity
                        // before it is ready to play.
                        mediaPlayer.prepareAsync();
                        fakeCallIncomingActivity.mediaPlayer = mediaPlayer;
                    } catch (Exception e) {
                        // Any setup failure is swallowed so answering still completes, the new
                        // player is released, and mediaPlayer keeps its earlier value.
                        if (mediaPlayer != null) mediaPlayer.release();
                        e.getMessage();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                ((CallViewModel) this.receiver).answeredHint.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Hands the ExportFormat in argument to the receiver callback.
            case 2:
                ((Function1) this.receiver).invoke((ExportFormat) this.argument);
                return Unit.INSTANCE;
            case 3:
                Context context = (Context) this.receiver;
                // Mode 0 is Context.MODE_PRIVATE, and apply writes asynchronously, so the callback
                // in argument runs without waiting for the disk write.
                SharedPreferences sharedPreferences = context.getSharedPreferences("privacy_consent", 0);
                sharedPreferences.edit().putBoolean("agreed", true).apply();
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            case 4:
                // Copies the code of the ActivationCode receiver into the state held in argument.
                String code = ((ActivationCode) this.receiver).code;
                ((MutableState) this.argument).setValue(code);
                return Unit.INSTANCE;
            case 5:
                // Reads the state's text when invoke runs, not when the action was built.
                String value = (String) ((MutableState) this.argument).getValue();
                ((Function1) this.receiver).invoke(value);
                return Unit.INSTANCE;
            case 6:
                String number = ((ContactStat) this.argument).number;
                ((Function1) this.receiver).invoke(number);
                return Unit.INSTANCE;
            default:
                ReportViewModel pickerState = (ReportViewModel) this.receiver;
                ReportTab tab = (ReportTab) this.argument;
                // A null tab throws here, before the flow or the analysis is touched.
                Intrinsics.checkNotNullParameter(tab, "range");
                MutableStateFlow flow = pickerState.selectedTab;
                // getClass serves only as a null check on the flow.
                flow.getClass();
                flow.setValue(tab);
                // startAnalysis runs after the flow update on every invoke, even when the same tab
                // was already selected.
                pickerState.startAnalysis();
                return Unit.INSTANCE;
        }
    }
}
