/*
 * Single-argument callback that stores its input into one Compose MutableState, with kind choosing
 * how the input is cast and cleaned first. Most kinds store a Boolean or String as given. Some
 * keep only digit characters, one also caps those digits at three, one trims whitespace, and one
 * turns a successful ActivityResult into true. Each branch returns Unit, so the object fits Kotlin
 * one-argument lambda slots.
 */
package app.core;

import android.app.Activity;
import androidx.compose.runtime.MutableState;
import androidx.activity.result.ActivityResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class StateSetter implements Function1 {
   /**
    * Fixed at construction. Any value outside 0 to 24 takes the default branch, which expects a
    * Boolean. Passing the wrong input type for a kind throws ClassCastException.
    */
   public final int kind;
   public final MutableState state;

   public StateSetter(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object o) {
      switch (kind) {
         // Boolean kinds store the boxed value unchanged.
         case 0: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         // Plain String kinds store the text unchanged, whitespace included.
         case 1: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 2: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 3: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 4: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 5: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         // Keeps only characters that Character.isDigit accepts, so "+1 (555) 01" becomes
         // "155501". Non-ASCII digits such as Arabic-Indic ones also pass. Empty input stores an
         // empty string.
         case 6: {
            String text = (String)o;
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
               char ch = text.charAt(i);
               if (Character.isDigit(ch)) {
                  builder.append(ch);
               }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            return Unit.INSTANCE;
         }
         case 7: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 8: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 9: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         // Same digit-only filter as kind 6, feeding this instance's state.
         case 10: {
            String text = (String)o;
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
               char ch = text.charAt(i);
               if (Character.isDigit(ch)) {
                  builder.append(ch);
               }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            return Unit.INSTANCE;
         }
         // Also the kind 6 digit filter.
         case 11: {
            String text = (String)o;
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
               char ch = text.charAt(i);
               if (Character.isDigit(ch)) {
                  builder.append(ch);
               }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            return Unit.INSTANCE;
         }
         case 12: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 13: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 14: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 15: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 16: {
            String text = (String)o;
            this.state.setValue(text);
            return Unit.INSTANCE;
         }
         case 17: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 18: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         // Filters digits first and then clips, so "a1b2c3d4" stores "123" while "12" stays "12".
         case 19: {
            String text = (String)o;
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
               char ch = text.charAt(i);
               if (Character.isDigit(ch)) {
                  builder.append(ch);
               }
            }
            String digits = builder.toString();
            // Only the first 3 digits are stored.
            String clipped = StringsKt.take(digits, 3);
            this.state.setValue(clipped);
            return Unit.INSTANCE;
         }
         case 20: {
            ActivityResult outcome = (ActivityResult)o;
            // Any other result code, such as RESULT_CANCELED, leaves the state untouched; this
            // branch never sets it back to false.
            if (outcome.getResultCode() == Activity.RESULT_OK) {
               Boolean value = Boolean.TRUE;
               this.state.setValue(value);
            }
            return Unit.INSTANCE;
         }
         case 21: {
            String text = (String)o;
            // Trims only leading and trailing whitespace; inner spaces stay, so "  a b " stores "a
            // b".
            String trimmed = StringsKt.trim((CharSequence) text).toString();
            this.state.setValue(trimmed);
            return Unit.INSTANCE;
         }
         case 22: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 23: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 24: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         // Unlisted kinds are handled as Boolean kinds.
         default: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
      }
   }
}
