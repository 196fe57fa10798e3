/*
 * An immutable pair of a label and an int type with value equality: two options are equal when
 * both fields match. hashCode computes type + 31 × label hash, so equal options hash alike. label
 * must not be null, because equals and hashCode call methods on it.
 */
package app.core;

public final class StatusOption {
    public final String label;
    public final int type;

    public StatusOption(String label, int type) {
        this.label = label;
        this.type = type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusOption)) {
            return false;
        }

        if(!this.label.equals(((StatusOption) other).label)){
            return false;
        }

        return this.type == ((StatusOption) other).type;
    }

    public int hashCode() {
        return Integer.hashCode(type)+label.hashCode()*31;
    }

    public String toString() {
        return "StatusOption(label="+ label +", type="+type+")";
    }
}
