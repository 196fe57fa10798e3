/*
 * Rejects phone numbers that match a fixed set of service numbers or start with one of several
 * prefixes. It returns a Chinese message for the user when a number is rejected and null when it
 * is allowed.
 */
package app.core;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ServiceNumberChecker {
    public static final Set serviceNumbers = ArraysKt.toSet(new String[]{"110", "119", "120", "122", "12110", "12119", "10086", "10010", "10000", "10099", "12306", "12315", "12345", "12321", "12333", "12366", "12388", "95110", "96110"});
    public static final List serviceNumberPrefixes = ArraysKt.asList(new String[]{"955", "956", "400", "800", "12", "96"});

    // Returns a message when the number is an emergency or public service number, otherwise null
    public static String checkNumber(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String trimmed = StringsKt.trim((CharSequence) raw).toString();
        // Spaces, dashes and every +86 occurrence are removed, so " +86 110" and "1-1-0" both
        // become 110.
        String normalized = StringsKt.replace(StringsKt.replace(StringsKt.replace(trimmed, " ", "", false), "-", "", false), "+86", "", false);
        if (StringsKt.isBlank(normalized)) {
            return null;
        }
        if (serviceNumbers.contains(normalized)) {
            return IconPathBuilders.concatThreeStrings("「", normalized, "」是紧急/公共服务号码，不可使用");
        }
        // Exact matches are checked first and get their own message; prefixes are tried in list
        // order and the first hit is named, so 4001234567 is reported under 400.
        for (String prefix : (List<String>) serviceNumberPrefixes) {
            if (StringsKt.startsWith(normalized, prefix, false)) {
                return "「" + normalized + "」以 " + prefix + " 开头，属于公共服务号码，不可使用";
            }
        }
        return null;
    }
}
