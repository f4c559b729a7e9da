// Stand-in for Play Games' bundled immutable list.
package com.google.android.gms.internal.games_v2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzhd extends AbstractList<Object> {
    private final List<Object> items;

    public zzhd(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static zzhd zzi() {
        return new zzhd(new ArrayList<>());
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
