package app.core;

import java.nio.charset.Charset;

/**
 * Holds the UTF-8 charset, which is resolved once when the class loads.
 */
public abstract class TextCharsets {
    public static final Charset UTF_8;

    static {
        Charset charset = Charset.forName("UTF-8");
        RuntimeHelpers.checkNotNullExpressionValue(charset, "forName(...)");
        UTF_8 = charset;
        // These charsets are only checked for null during class loading, and their values are not
        // kept.
        RuntimeHelpers.checkNotNullExpressionValue(Charset.forName("UTF-16"), "forName(...)");
        RuntimeHelpers.checkNotNullExpressionValue(Charset.forName("UTF-16BE"), "forName(...)");
        RuntimeHelpers.checkNotNullExpressionValue(Charset.forName("UTF-16LE"), "forName(...)");
        RuntimeHelpers.checkNotNullExpressionValue(Charset.forName("US-ASCII"), "forName(...)");
        RuntimeHelpers.checkNotNullExpressionValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
