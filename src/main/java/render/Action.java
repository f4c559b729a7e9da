/*
 * Immutable action with a numeric type, title, data string and icon bitmap. Equality and hashing
 * use only type, title and data, so two actions that differ only by icon compare equal.
 */
package render;

import android.graphics.Bitmap;
import enums.RestrictionModeUtil;
import hashing.HashUtil;

public final class Action {
    public final int type;
    public final String title;
    public final String data;
    public final Bitmap icon;

    public Action(int type, String title, String data, Bitmap icon) {
        this.type = type;
        this.title = title;
        this.data = data;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Action)) return false;
        Action other = (Action) obj;
        if (this.type != other.type) return false;
        return this.title.equals(other.title) && this.data.equals(other.data);
    }

    @Override
    public final int hashCode() {
        // The hash combines data, title and the mapped type, and leaves the icon out to stay
        // consistent with equals.
        return this.data.hashCode() + HashUtil.mixHash(RestrictionModeUtil.ordinalOf(this.type) * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Action(type=");
        // Type 1 prints as REDIRECT, type 2 as COPY_TO_CLIPBOARD, and any other value as the text
        // null.
        return HashUtil.finishString(sb.append(this.type != 1 ? this.type != 2 ? "null" : "COPY_TO_CLIPBOARD" : "REDIRECT").append(", title=").append(this.title).append(", data="), this.data, ')');
    }
}
