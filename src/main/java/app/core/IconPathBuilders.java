/*
 * Shortcut helpers for Compose PathBuilder. Each runs a fixed sequence of absolute and relative
 * line, move, curve and close commands on a builder. Some create a new builder, and some end with
 * close and return the accumulated node list. A few unrelated helpers sit alongside them: string
 * concatenation, a color hash, a null-only cast check, and a step that installs a measure policy
 * and composition locals on a node.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.List;
import kotlin.jvm.functions.Function2;

public abstract class IconPathBuilders {
    /**
     * Ends the current subpath before starting a new one at (v1, v2); the vertical and horizontal
     * targets that follow are absolute coordinates.
     */
    public static void closeMoveVerticalHorizontal(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.close();
        builder.moveTo(v1, v2);
        builder.verticalLineTo(v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * v1 and v2 are offsets from the current point, while (v3, v4) is an absolute point; from
     * (2,2) with 3, 4, 10, 10 it visits (2,5), (6,5), (10,10).
     */
    public static void relVerticalHorizontalLine(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.lineTo(v3, v4);
    }

    public static void closeMoveRelVerticalHorizontal(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.close();
        builder.moveTo(v1, v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * Adds offset to the long's hash and multiplies by factor, wrapping silently on int overflow;
     * hash 5, offset 1 and factor 31 give 186.
     */
    public static int hashColorWith(long color, int offset, int factor) {
        return (Long.hashCode(color) + offset) * factor;
    }

    /**
     * Returns a fresh builder with an open path for the caller to extend; from (1,1) with 4, 2, 0
     * the points are (4,1), (4,3), (0,3).
     */
    public static PathBuilder buildHorizontalPath(float v1, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v1, v2);
        pathBuilder.horizontalLineTo(v3);
        pathBuilder.verticalLineToRelative(v4);
        pathBuilder.horizontalLineTo(v5);
        return pathBuilder;
    }

    public static String concatStrings(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    public static String concatThreeStrings(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    /**
     * getNodes returns everything accumulated on the builder, not only the nodes added here, so it
     * belongs at the end of the path.
     */
    public static List closedStepNodes(PathBuilder builder, float x1, float y1, float x2) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineTo(x2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * reflectiveCurveToRelative mirrors the previous curve's second control point to get its
     * first; (v1, v2) is the relative second control point and (v3, v4) the relative end.
     */
    public static List curveNodes(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.reflectiveCurveToRelative(v1, v2, v3, v4);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Applies the measure policy through composer and the composition locals through composer2, in
     * that order, and returns the composite key hash setter for the caller to apply next.
     */
    public static Function2 updateNodeSettings(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        ComposeBridge.set(composer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeBridge.set(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    public static void verticalRelVerticalLine(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineTo(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineTo(v3);
    }

    public static void moveVerticalHorizontal(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.moveTo(v1, v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * Accepts only null; any non-null object throws ClassCastException.
     */
    public static void requireNullCast(Object o) {
        if (o != null) throw new ClassCastException();
    }

    /**
     * From (0,0) with 3, 1, 1 it reaches (3,0) and then (4,1), since both steps are relative.
     */
    public static PathBuilder buildRelLinePath(float v1, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v1, v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.lineToRelative(v4, v5);
        return pathBuilder;
    }

    public static void relHorizontalVerticalLine(PathBuilder builder, float v1, float v2, float v3) {
        builder.horizontalLineToRelative(v1);
        builder.verticalLineTo(v2);
        builder.horizontalLineTo(v3);
    }

    public static void horizontalRelCurveSeq(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.horizontalLineTo(v1);
        builder.lineToRelative(v2, v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * Runs the same three commands as relVerticalHorizontalLine and then closes, so the subpath
     * joins back to its start.
     */
    public static void verticalRelCloseSeq(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.lineTo(v3, v4);
        builder.close();
    }

    /**
     * Closing after the line makes the following moveTo open a separate subpath at (v3, v4).
     */
    public static void lineCloseMove(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.lineTo(v1, v2);
        builder.close();
        builder.moveTo(v3, v4);
    }

    public static void verticalHorizontalSeq(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineTo(v1);
        builder.horizontalLineTo(v2);
        builder.verticalLineTo(v3);
        builder.horizontalLineToRelative(v4);
    }

    public static void horizontalLineSeq(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.horizontalLineToRelative(v1);
        builder.lineTo(v2, v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * Mixes absolute and relative steps: from (0,0) with 5, 5, -2 the points are (5,5) and then
     * (5,3).
     */
    public static PathBuilder createLinePath(float v1, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v1, v2);
        pathBuilder.lineTo(v3, v4);
        pathBuilder.verticalLineToRelative(v5);
        return pathBuilder;
    }

    public static void verticalHorizontalVerticalSeq(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineTo(v1);
        builder.horizontalLineTo(v2);
        builder.verticalLineTo(v3);
    }

    public static void verticalRelLineSeq(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.lineTo(v2, v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * Closing after the relative line draws back to the last moveTo point.
     */
    public static void verticalRelLineClose(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineToRelative(v1);
        builder.lineToRelative(v2, v3);
        builder.close();
    }

    public static void verticalRelHorizontalLine(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineTo(v1);
        builder.horizontalLineToRelative(v2);
        builder.lineToRelative(v3, v4);
    }

    public static void horizontalRelLineClose(PathBuilder builder, float v1, float v2, float v3) {
        builder.horizontalLineToRelative(v1);
        builder.lineToRelative(v2, v3);
        builder.close();
    }

    public static void lineRelVerticalHorizontal(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.lineToRelative(v1, v2);
        builder.verticalLineTo(v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * v1 is an absolute y on the old subpath; (v2, v3) starts the new subpath, and v4 is an
     * absolute y on it.
     */
    public static void verticalCloseMoveVertical(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineTo(v1);
        builder.close();
        builder.moveTo(v2, v3);
        builder.verticalLineTo(v4);
    }

    /**
     * From (1,1) with 2, 3, 1, 0 the points are (1,3), (4,4) and (4,0), then the path closes back
     * to the subpath start.
     */
    public static void verticalRelLineVerticalClose(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.lineToRelative(v2, v3);
        builder.verticalLineTo(v4);
        builder.close();
    }
}
