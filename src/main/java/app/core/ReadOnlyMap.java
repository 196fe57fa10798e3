/*
 * Abstract read-only Map whose subclasses supply entries, keys, values and size through four
 * abstract getters, to which the Map methods delegate. Every mutating method throws
 * UnsupportedOperationException. Equality, containsValue and hashCode are all built on the entry
 * set. toString joins the entries through a helper lambda.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyMap implements Map, KMappedMarker {
    public static final ReadOnlyMapCompanion Companion = new ReadOnlyMapCompanion();
    private volatile Set<Object> _keys;
    private volatile Collection<Object> _values;

    // Renders a single entry; a key or value that is this map itself is shown as "(this Map)"
    public static final String entryToString(ReadOnlyMap map, Map.Entry entry) {
        StringBuilder builder = new StringBuilder();
        Object key = entry.getKey();
        builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
        Object value = entry.getValue();
        return builder.append(value != map ? String.valueOf(value) : "(this Map)").toString();
    }

    @Override // java.util.Map
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * An entry matches only when get returns an equal value. When both are null, containsKey tells
     * a key mapped to null apart from an absent key. For example, in {a=null} the entry (a, null)
     * matches because containsKey(a) is true, while (b, null) does not.
     */
    public final boolean containsEntry$kotlin_stdlib(Map.Entry<?, ?> entry) {
        if (entry == null) {
            return false;
        }
        Object key = entry.getKey();
        Object value = entry.getValue();
        Object current = get(key);
        if (Intrinsics.areEqual(value, current)) {
            return current != null || containsKey(key);
        }
        return false;
    }

    @Override // java.util.Map
    public boolean containsValue(Object value) {
        Iterable<Map.Entry<Object, Object>> entries = entrySet();
        // An empty collection returns false without creating an iterator. Otherwise values are
        // compared in order until the first match.
        if ((entries instanceof Collection) && ((Collection) entries).isEmpty()) {
            return false;
        }
        Iterator<Map.Entry<Object, Object>> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Object> entry = it.next();
            if (Intrinsics.areEqual(entry.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map
    public final Set<Map.Entry<Object, Object>> entrySet() {
        return getEntries();
    }

    @Override // java.util.Map
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        // Sizes must match first, so the entry check only needs to go one way: every entry of the
        // other map must be present here. For example, this {a=1, b=2} against {a=1} fails on size
        // before any entry is checked.
        if (size() != ((Map) other).size()) {
            return false;
        }
        Iterable entries = ((Map) other).entrySet();
        // Two empty maps of equal size are equal without iterating.
        if ((entries instanceof Collection) && ((Collection) entries).isEmpty()) {
            return true;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!containsEntry$kotlin_stdlib(entry)) {
                return false;
            }
        }
        return true;
    }

    public abstract Set getEntries();

    public abstract Set getKeys();

    public abstract int getSize();

    public abstract Collection getValues();

    @Override // java.util.Map
    public int hashCode() {
        // The hash comes from whatever set getEntries returns.
        return entrySet().hashCode();
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override // java.util.Map
    public final Set<Object> keySet() {
        return getKeys();
    }

    @Override // java.util.Map
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final int size() {
        return getSize();
    }

    @Override
    public String toString() {
        // Output looks like {k1=v1, k2=v2}. A limit of -1 means no truncation, so the "..." marker
        // is never used. Each entry is turned into text by a DispatchLambda built with this map
        // and 1.
        return CollectionsKt.joinToString(entrySet(), ", ", "{", "}", -1, "...", (Function1) new DispatchLambda(this, 1));
    }

    @Override // java.util.Map
    public final Collection<Object> values() {
        return getValues();
    }
}
