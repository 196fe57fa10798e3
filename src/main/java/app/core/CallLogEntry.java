/*
 * Immutable value holder for one call log row, with seven fields set once by the constructor. Its
 * equals, hashCode and toString each cover every field. ScreenButtonContent compares instances
 * with the composer's value check, which relies on the equals defined here.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CallLogEntry {
    public final long date;
    public final long duration;
    public final long id;
    public final String name;
    public final String number;
    public final int subscriptionId;
    public final int type;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallLogEntry)) {
            return false;
        }
        CallLogEntry callLogEntry = (CallLogEntry) other;
        // Equality compares all seven fields. Number and name go through a null-tolerant
        // comparison, although the constructor rejects null for both.
        return this.id == callLogEntry.id && Intrinsics.areEqual(this.number, callLogEntry.number) && Intrinsics.areEqual(this.name, callLogEntry.name) && this.type == callLogEntry.type && this.date == callLogEntry.date && this.duration == callLogEntry.duration && this.subscriptionId == callLogEntry.subscriptionId;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id's hash times 31. It then passes the running result through
        // helpers for each remaining field in declaration order, with 31 as the multiplier.
        // subscriptionId is added last, with no further multiplication.
        int result = Long.hashCode(this.id) * 31;
        result = VectorPathBuilders.accumulateStringHash(this.number, result, 31);
        result = VectorPathBuilders.accumulateStringHash(this.name, result, 31);
        result = HashCodeHelpers.combineInt(this.type, result, 31);
        result = HashCodeHelpers.combineLong(this.date, result, 31);
        result = HashCodeHelpers.combineLong(this.duration, result, 31);
        return Integer.hashCode(this.subscriptionId) + result;
    }

    @Override
    public final String toString() {
        return "CallLogEntry(id=" + this.id + ", number=" + this.number + ", name=" + this.name + ", type=" + this.type + ", date=" + this.date + ", duration=" + this.duration + ", subscriptionId=" + this.subscriptionId + ")";
    }

    public CallLogEntry(long id, String number, String name, int type, long date, long duration, int subscriptionId) {
        // Both strings must be non-null; a null number or name throws before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.number = number;
        this.name = name;
        this.type = type;
        this.date = date;
        this.duration = duration;
        this.subscriptionId = subscriptionId;
    }
}
