package app.core;

import androidx.compose.runtime.MutableState;

public final class StateSetter implements ValueCallback {
   public final int kind;
   public final MutableState state;

   public StateSetter(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object o) {
      switch (kind) {
         case 0: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 1: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 2: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 3: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 4: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 5: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 6: {
            String text = (String)o;
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            // Keeps only characters Character.isDigit accepts, so "a1-2b3" stores "123". A null
            // input throws here.
            for (int i = 0; i < length; i++) {
               char ch = text.charAt(i);
               if (Character.isDigit(ch)) {
                  builder.append(ch);
               }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            return UnitValue.INSTANCE;
         }
         case 7: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 8: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 9: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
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
            return UnitValue.INSTANCE;
         }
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
            return UnitValue.INSTANCE;
         }
         case 12: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 13: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 14: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 15: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 16: {
            String text = (String)o;
            this.state.setValue(text);
            return UnitValue.INSTANCE;
         }
         case 17: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 18: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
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
            // The digits-only string is passed through StringHelpers.clip with 3 before it is
            // stored.
            String clipped = StringHelpers.clip(3, digits);
            this.state.setValue(clipped);
            return UnitValue.INSTANCE;
         }
         case 20: {
            ActivityOutcome outcome = (ActivityOutcome)o;
            // -1 is Activity.RESULT_OK
            if (outcome.resultCode == -1) {
               Boolean value = Boolean.TRUE;
               this.state.setValue(value);
            }
            return UnitValue.INSTANCE;
         }
         case 21: {
            String text = (String)o;
            // The trimmed text is stored, never the raw input.
            String trimmed = StringHelpers.trim(text).toString();
            this.state.setValue(trimmed);
            return UnitValue.INSTANCE;
         }
         case 22: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 23: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         case 24: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
         default: {
            Boolean value = (Boolean)o;
            this.state.setValue(value);
            return UnitValue.INSTANCE;
         }
      }
   }
}
