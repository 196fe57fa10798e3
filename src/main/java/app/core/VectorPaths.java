/*
 * Helpers that append fixed sequences of path commands to a Compose PathBuilder, so icon paths can
 * be written as short chains of calls. Relative commands move from the current point, and absolute
 * ones go to canvas coordinates. Helpers that end with close() return to the start of the subpath.
 * Helpers that return a List hand back every node the builder holds so far, not only the ones just
 * added. Two create methods start a new builder with a moveTo, two compute centring offsets for
 * layout, and one runs composable content and then ends its node.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.Placeable;

import java.util.List;
import kotlin.jvm.functions.Function2;

public abstract class VectorPaths {
   
   /**
    * A relative diagonal, then relative vertical and horizontal legs; from (0,0) with (2,2,3,-1)
    * the path passes (2,2), (2,5) and ends at (1,5).
    */
   public static void addRelativeZigzag(PathBuilder pathBuilder, float x, float y, float y2, float x2) {
      pathBuilder.lineToRelative(x, y);
      pathBuilder.verticalLineToRelative(y2);
      pathBuilder.horizontalLineToRelative(x2);
   }
   
   /**
    * Closes the current subpath, starts a new one at absolute (x, y), then draws legs of dx across
    * and dy down.
    */
   public static void addCloseAndMove(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
      pathBuilder.close();
      pathBuilder.moveTo(x, y);
      pathBuilder.horizontalLineToRelative(dx);
      pathBuilder.verticalLineToRelative(dy);
   }
   
   /**
    * Lines to two absolute corners, then a close back to the subpath start, which forms a triangle
    * when the current point is that start.
    */
   public static void addTriangle(PathBuilder pathBuilder, float x, float y, float x2, float y2) {
      pathBuilder.lineTo(x, y);
      pathBuilder.lineTo(x2, y2);
      pathBuilder.close();
   }
   
   /**
    * Four relative legs that alternate vertical and horizontal; with (2,3,-2,-3) from (0,0) they
    * trace a 3-by-2 rectangle back to (0,0) without closing it.
    */
   public static void addRelativeRectangle(PathBuilder pathBuilder, float y, float x, float y2, float x2) {
      pathBuilder.verticalLineToRelative(y);
      pathBuilder.horizontalLineToRelative(x);
      pathBuilder.verticalLineToRelative(y2);
      pathBuilder.horizontalLineToRelative(x2);
   }
   
   /**
    * Free vertical space divided by divisor, with integer division; a divisor of 2 centres, so
    * height 100 and a placeable of 40 give 30. A divisor of 0 throws ArithmeticException.
    */
   public static int verticalCenterOffset(Placeable placeable, int height, int divisor) {
      return (height - placeable.getHeight()) / divisor;
   }
   
   /**
    * Starts a new builder at the given point, runs horizontally to absolute x, then adds a
    * relative diagonal.
    */
   public static PathBuilder createLeadPath(float startX, float startY, float x, float dx, float dy) {
      PathBuilder nodes = new PathBuilder();
      nodes.moveTo(startX, startY);
      nodes.horizontalLineTo(x);
      nodes.lineToRelative(dx, dy);
      return nodes;
   }
   
   /**
    * Joins prefix, decimal index and suffix; "k", 3 and 'x' give "k3x".
    */
   public static String formatIndexedKey(String prefix, int index, char suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(index);
      builder.append(suffix);
      return builder.toString();
   }
   
   /**
    * Finishes the subpath with a relative vertical leg and a close.
    */
   public static List closeVerticalSegment(PathBuilder builder, float length) {
      builder.verticalLineToRelative(length);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Relative diagonal, then horizontal to absolute finalX, then close.
    */
   public static List closeHorizontalSegment(PathBuilder builder, float dx, float dy, float finalX) {
      builder.lineToRelative(dx, dy);
      builder.horizontalLineTo(finalX);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Relative horizontal, relative diagonal, horizontal to absolute finalX, then close.
    */
   public static List buildStepShape(PathBuilder builder, float dx1, float dx2, float dy, float finalX) {
      builder.horizontalLineToRelative(dx1);
      builder.lineToRelative(dx2, dy);
      builder.horizontalLineTo(finalX);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * endNode closes the innermost open node, so the caller must have started one before this call.
    */
   public static void invokeNode(Composer composer, int changed, Function2 content) {
      content.invoke(composer, changed);
      composer.endNode();
   }
   
   /**
    * Closes the subpath, starts a new one, and draws horizontally to absolute horizontalOffset.
    */
   public static void addCloseMoveHorizontal(PathBuilder builder, float startX, float startY, float horizontalOffset) {
      builder.close();
      builder.moveTo(startX, startY);
      builder.horizontalLineTo(horizontalOffset);
   }
   
   /**
    * Absolute line, relative horizontal and vertical legs, then close.
    */
   public static void addLineStepClose(PathBuilder builder, float targetX, float targetY, float dx, float dy) {
      builder.lineTo(targetX, targetY);
      builder.horizontalLineToRelative(dx);
      builder.verticalLineToRelative(dy);
      builder.close();
   }
   
   /**
    * Horizontal counterpart of verticalCenterOffset: width 80, placeable 20 and divisor 2 give 30.
    */
   public static int horizontalCenterOffset(Placeable placeable, int width, int divisor) {
      return (width - placeable.getWidth()) / divisor;
   }
   
   /**
    * Starts a new builder, runs horizontally to absolute x, then adds relative vertical and
    * horizontal legs.
    */
   public static PathBuilder createStepPath(float startX, float startY, float x, float verticalOffset, float dx) {
      PathBuilder nodes = new PathBuilder();
      nodes.moveTo(startX, startY);
      nodes.horizontalLineTo(x);
      nodes.verticalLineToRelative(verticalOffset);
      nodes.horizontalLineToRelative(dx);
      return nodes;
   }
   
   /**
    * Relative diagonal, vertical to absolute finalY, then close.
    */
   public static List closeVerticalLine(PathBuilder builder, float dx, float dy, float finalY) {
      builder.lineToRelative(dx, dy);
      builder.verticalLineTo(finalY);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Relative diagonal, then absolute line, then close.
    */
   public static List closeDiagonal(PathBuilder builder, float dx, float dy, float finalX, float finalY) {
      builder.lineToRelative(dx, dy);
      builder.lineTo(finalX, finalY);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Relative vertical leg and close, then moves to begin the next subpath.
    */
   public static void closeAndMove(PathBuilder builder, float length, float nextX, float nextY) {
      builder.verticalLineToRelative(length);
      builder.close();
      builder.moveTo(nextX, nextY);
   }
   
   public static void addRelativeStep(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
      builder.lineToRelative(dx1, dy1);
      builder.horizontalLineToRelative(dx2);
      builder.verticalLineToRelative(dy2);
   }
   
   /**
    * Relative diagonal and vertical leg, then close.
    */
   public static List closeRelativeStep(PathBuilder builder, float dx, float dy, float dy2) {
      builder.lineToRelative(dx, dy);
      builder.verticalLineToRelative(dy2);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Absolute line, absolute horizontal, relative vertical, then close.
    */
   public static List closeStepPath(PathBuilder builder, float startX, float startY, float horizontalOffset, float verticalOffset) {
      builder.lineTo(startX, startY);
      builder.horizontalLineTo(horizontalOffset);
      builder.verticalLineToRelative(verticalOffset);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Three relative legs, then close, which draws the fourth side.
    */
   public static void closeRelativeBox(PathBuilder builder, float dy, float dx, float finalY) {
      builder.verticalLineToRelative(dy);
      builder.horizontalLineToRelative(dx);
      builder.verticalLineToRelative(finalY);
      builder.close();
   }
   
   public static void addHorizontalStep(PathBuilder builder, float dx1, float dx2, float dy, float finalX) {
      builder.horizontalLineToRelative(dx1);
      builder.lineToRelative(dx2, dy);
      builder.horizontalLineTo(finalX);
   }
   
   public static List closeRelativeTriangle(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
      builder.lineToRelative(dx1, dy1);
      builder.lineToRelative(dx2, dy2);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * The middle leg is absolute, so dx is an x coordinate, not an offset.
    */
   public static void addVerticalStep(PathBuilder builder, float dy1, float dx, float dy2) {
      builder.verticalLineToRelative(dy1);
      builder.horizontalLineTo(dx);
      builder.verticalLineToRelative(dy2);
   }
   
   /**
    * Same legs as closeStepPath but leaves the subpath open.
    */
   public static void addLeadingStep(PathBuilder builder, float startX, float startY, float horizontalOffset, float verticalOffset) {
      builder.lineTo(startX, startY);
      builder.horizontalLineTo(horizontalOffset);
      builder.verticalLineToRelative(verticalOffset);
   }
   
   /**
    * Absolute line, relative diagonal, then close, giving a triangle when the current point is the
    * subpath start.
    */
   public static List closeMixedTriangle(PathBuilder builder, float targetX, float targetY, float dx, float dy) {
      builder.lineTo(targetX, targetY);
      builder.lineToRelative(dx, dy);
      builder.close();
      return builder.getNodes();
   }
   
   /**
    * Vertical to absolute endY, horizontal to absolute nextX, then a relative vertical leg of
    * nextY.
    */
   public static void addVerticalHook(PathBuilder builder, float endY, float nextX, float nextY) {
      builder.verticalLineTo(endY);
      builder.horizontalLineTo(nextX);
      builder.verticalLineToRelative(nextY);
   }
   
   /**
    * Finishes a horizontal stroke, then moves without drawing and begins another horizontal
    * stroke.
    */
   public static void addHorizontalJump(PathBuilder builder, float startX, float nextX, float nextY, float finalX) {
      builder.horizontalLineTo(startX);
      builder.moveTo(nextX, nextY);
      builder.horizontalLineTo(finalX);
   }
   
   /**
    * Absolute line, relative horizontal and vertical legs, then close, returning the builder's
    * nodes.
    */
   public static List closeLineStepBox(PathBuilder builder, float startX, float startY, float dx, float dy) {
      builder.lineTo(startX, startY);
      builder.horizontalLineToRelative(dx);
      builder.verticalLineToRelative(dy);
      builder.close();
      return builder.getNodes();
   }
}
