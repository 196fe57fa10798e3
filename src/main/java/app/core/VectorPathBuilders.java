/*
 * Static helpers that replay fixed runs of PathBuilder commands, so long vector path definitions
 * can be written in fewer calls. Most extend a builder passed in, and those named with Nodes close
 * the subpath and hand back the builder's accumulated node list. The same class also holds
 * unrelated helpers: two Tink FIPS mode checks, a multiply-add, hash-combining steps and a
 * text-length reader.
 */
package app.core;

import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;
import java.util.logging.Logger;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

// Path shorthands: h/v = relative horizontal/vertical line, hTo/vTo = absolute,
// line = relative line, lineTo = absolute line, start* methods create a new builder.
public abstract class VectorPathBuilders {
   /**
    * With (0,0,2,5,0) the pen goes (0,0), (0,2), (5,2), (5,0), and the path stays open for more
    * commands.
    */
   public static PathBuilder startVHToVTo(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.verticalLineToRelative(a);
      builder.horizontalLineTo(b);
      builder.verticalLineTo(c);
      return builder;
   }

   /**
    * If the subpath began at (0,0), arguments 4,0,2,-4 trace (4,0), (4,2), (0,2) and close back to
    * the start, drawing a 4 by 2 rectangle.
    */
   public static void lineToVHClose(PathBuilder builder, float a, float b, float c, float d) {
      builder.lineTo(a, b);
      builder.verticalLineToRelative(c);
      builder.horizontalLineToRelative(d);
      builder.close();
   }

   /**
    * Closing before moveTo ends the current shape, so the final relative line is measured from
    * (b,c); for example, b=1, c=1, d=3 ends at (1,4).
    */
   public static void vCloseMoveV(PathBuilder builder, float a, float b, float c, float d) {
      builder.verticalLineToRelative(a);
      builder.close();
      builder.moveTo(b, c);
      builder.verticalLineToRelative(d);
   }

   public static void hCloseMoveH(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineToRelative(a);
      builder.close();
      builder.moveTo(b, c);
      builder.horizontalLineToRelative(d);
   }

   /**
    * Same close-then-move order as hCloseMoveH, but both horizontal lines go to absolute x values
    * a and d.
    */
   public static void hToCloseMoveHTo(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineTo(a);
      builder.close();
      builder.moveTo(b, c);
      builder.horizontalLineTo(d);
   }

   /**
    * True whenever Tink is not restricted to FIPS-only mode.
    */
   public static final boolean fipsNotRequired(int algorithm) {
      return !TinkFipsUtil.useOnlyFips();
   }

   /**
    * Outside FIPS-only mode this is always true. Inside it, the answer comes from Conscrypt's
    * isBoringSslFIPSBuild through reflection, and any failure to find or call that method is
    * logged and counted as false.
    */
   public static final boolean fipsCompatible(int algorithm) {
      if (TinkFipsUtil.useOnlyFips()) {
         Boolean fipsBuild;
         try {
            fipsBuild = (Boolean)Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null);
         } catch (Exception e) {
            Logger.getLogger(TinkFipsUtil.class.getName()).info("Conscrypt is not available or does not support checking for FIPS build.");
            fipsBuild = false;
         }

         if (!fipsBuild) {
            return false;
         }
      }

      return true;
   }

   /**
    * Example: (2,3,1,4) gives (2*3+1)*4 = 28.
    */
   public static float mulAddMul(float a, float b, float c, float d) {
      return (a * b + c) * d;
   }

   /**
    * Returns the text length of second. The cached x of first is held in a private field of the
    * library class, out of reach here, so it is left as it is.
    */
   public static int resetCachedXAndTextLength(TextFieldPreparedSelection first, TextFieldPreparedSelection second) {
      return second.getInitialValue().length();
   }

   /**
    * One hash-combining step; feed the result back as hash for the next field. With hash 0 and
    * multiplier 31 the result is value.hashCode()*31, and int overflow wraps. A null value throws
    * NullPointerException.
    */
   public static int accumulateStringHash(String value, int hash, int multiplier) {
      return (hash + value.hashCode()) * multiplier;
   }

   /**
    * Boolean.hashCode gives 1231 for true and 1237 for false, so (true, 0, 31) yields 38161.
    */
   public static int accumulateBooleanHash(boolean value, int hash, int multiplier) {
      return (hash + Boolean.hashCode(value)) * multiplier;
   }

   public static PathBuilder startHLineTo(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.horizontalLineToRelative(a);
      builder.lineTo(b, c);
      return builder;
   }

   /**
    * With a=3, b=2, c=0 from (0,0), the pen visits (0,3), (2,3), (2,0) and then closes. The
    * returned list holds every node the builder has gathered so far.
    */
   public static List vHToVToCloseNodes(PathBuilder builder, float a, float b, float c) {
      builder.verticalLineToRelative(a);
      builder.horizontalLineTo(b);
      builder.verticalLineTo(c);
      builder.close();
      return builder.getNodes();
   }

   public static List hVToHToVToCloseNodes(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineToRelative(a);
      builder.verticalLineTo(b);
      builder.horizontalLineTo(c);
      builder.verticalLineTo(d);
      builder.close();
      return builder.getNodes();
   }

   /**
    * From (1,1), arguments 2,3,-2 move the pen to (3,1), then (3,4), then (1,4).
    */
   public static void hVH(PathBuilder builder, float a, float b, float c) {
      builder.horizontalLineToRelative(a);
      builder.verticalLineToRelative(b);
      builder.horizontalLineToRelative(c);
   }

   public static void vToCloseMoveV(PathBuilder builder, float a, float b, float c, float d) {
      builder.verticalLineTo(a);
      builder.close();
      builder.moveTo(b, c);
      builder.verticalLineToRelative(d);
   }

   public static PathBuilder startLineV(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.lineToRelative(a, b);
      builder.verticalLineToRelative(c);
      return builder;
   }

   /**
    * From (0,0), arguments 4,-2,3 reach (4,0) and then (2,3) before closing, drawing a triangle.
    */
   public static List hLineCloseNodes(PathBuilder builder, float a, float b, float c) {
      builder.horizontalLineToRelative(a);
      builder.lineToRelative(b, c);
      builder.close();
      return builder.getNodes();
   }

   public static List hVLineToCloseNodes(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineToRelative(a);
      builder.verticalLineToRelative(b);
      builder.lineTo(c, d);
      builder.close();
      return builder.getNodes();
   }

   public static void vHV(PathBuilder builder, float a, float b, float c) {
      builder.verticalLineToRelative(a);
      builder.horizontalLineToRelative(b);
      builder.verticalLineToRelative(c);
   }

   public static void hToVToHV(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineTo(a);
      builder.verticalLineTo(b);
      builder.horizontalLineToRelative(c);
      builder.verticalLineToRelative(d);
   }

   public static PathBuilder startVLine(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.verticalLineToRelative(a);
      builder.lineToRelative(b, c);
      return builder;
   }

   public static List hToVToHVToCloseNodes(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineTo(a);
      builder.verticalLineTo(b);
      builder.horizontalLineToRelative(c);
      builder.verticalLineTo(d);
      builder.close();
      return builder.getNodes();
   }

   /**
    * Only the last horizontal line is absolute: from (0,0), arguments 3,2,0 give (3,0), (3,2),
    * (0,2) before the close.
    */
   public static void hVHToClose(PathBuilder builder, float a, float b, float c) {
      builder.horizontalLineToRelative(a);
      builder.verticalLineToRelative(b);
      builder.horizontalLineTo(c);
      builder.close();
   }

   public static void lineVToHToClose(PathBuilder builder, float a, float b, float c, float d) {
      builder.lineToRelative(a, b);
      builder.verticalLineTo(c);
      builder.horizontalLineTo(d);
      builder.close();
   }

   public static PathBuilder startVHV(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.verticalLineToRelative(a);
      builder.horizontalLineToRelative(b);
      builder.verticalLineToRelative(c);
      return builder;
   }

   public static void hLineVTo(PathBuilder builder, float a, float b, float c, float d) {
      builder.horizontalLineToRelative(a);
      builder.lineToRelative(b, c);
      builder.verticalLineTo(d);
   }

   public static PathBuilder startLineToVTo(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.lineTo(a, b);
      builder.verticalLineTo(c);
      return builder;
   }

   /**
    * Starts a new subpath at (a,b) without closing the old one, and the relative horizontal line
    * ends at (a+d, c).
    */
   public static void moveVToH(PathBuilder builder, float a, float b, float c, float d) {
      builder.moveTo(a, b);
      builder.verticalLineTo(c);
      builder.horizontalLineToRelative(d);
   }

   public static PathBuilder startVHVTo(float x, float y, float a, float b, float c) {
      PathBuilder builder = new PathBuilder();
      builder.moveTo(x, y);
      builder.verticalLineToRelative(a);
      builder.horizontalLineToRelative(b);
      builder.verticalLineTo(c);
      return builder;
   }

   /**
    * From (1,1), arguments 2,2,0,0 visit (3,3), then (0,3), then (0,0).
    */
   public static void lineHToVTo(PathBuilder builder, float a, float b, float c, float d) {
      builder.lineToRelative(a, b);
      builder.horizontalLineTo(c);
      builder.verticalLineTo(d);
   }
}
