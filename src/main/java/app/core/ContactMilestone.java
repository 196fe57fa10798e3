/*
 * An immutable value holding a contact's name, first call time, total call duration in seconds and
 * call count. It provides value-based equality, hashing and a readable string form.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ContactMilestone {

    public final String name;

    public final long firstCallAt;

    public final long totalDurationSec;

    public final int totalCalls;

    public ContactMilestone(String str, long j, long j2, int i) {
        // A null name is rejected by Kotlin's parameter check. The three numeric fields are stored
        // as given, with no range check.
        Intrinsics.checkNotNullParameter(str, "name");
        this.name = str;
        this.firstCallAt = j;
        this.totalDurationSec = j2;
        this.totalCalls = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactMilestone)) {
            return false;
        }
        ContactMilestone contactMilestone = (ContactMilestone) obj;
        // All four fields must match. The name is compared with areEqual, and the numbers are
        // compared with ==.
        return Intrinsics.areEqual(this.name, contactMilestone.name) && this.firstCallAt == contactMilestone.firstCallAt && this.totalDurationSec == contactMilestone.totalDurationSec && this.totalCalls == contactMilestone.totalCalls;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same four fields that equals compares, so equal objects
        // always hash equally.
        return Integer.hashCode(this.totalCalls) + HashCodeHelpers.combineLong(this.totalDurationSec, HashCodeHelpers.combineLong(this.firstCallAt, this.name.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContactMilestone(name=");
        sb.append(this.name);
        sb.append(", firstCallAt=");
        sb.append(this.firstCallAt);
        sb.append(", totalDurationSec=");
        sb.append(this.totalDurationSec);
        sb.append(", totalCalls=");
        // Passes the builder, totalCalls and the closing parenthesis to a helper that finishes the
        // string.
        return ComposeNodeRecomposer.appendIntAndClose(sb, this.totalCalls, ")");
    }
}
