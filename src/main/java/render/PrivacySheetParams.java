/*
 * Immutable value holding a privacy sheet's title, subtitle, action list and two footer texts.
 * equals, hashCode and toString all cover every one of the five fields.
 */
package render;

import hashing.HashUtil;
import java.util.ArrayList;

public final class PrivacySheetParams {
    public final String title;
    public final String subtitle;
    public final ArrayList actions;
    public final String footerTitle;
    public final String footerText;

    public PrivacySheetParams(String title, String subtitle, ArrayList actions, String footerTitle, String footerText) {
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.footerTitle = footerTitle;
        this.footerText = footerText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PrivacySheetParams)) return false;
        PrivacySheetParams other = (PrivacySheetParams) obj;
        // Compares all five fields in turn. actions uses the list's own equals, so element order
        // matters, and every string field of this instance must be non-null.
        return this.title.equals(other.title) && this.subtitle.equals(other.subtitle) && this.actions.equals(other.actions) && this.footerTitle.equals(other.footerTitle) && this.footerText.equals(other.footerText);
    }

    @Override
    public final int hashCode() {
        // Folds the hashes in the order title, subtitle, actions, footerTitle, then adds
        // footerText's hash, using the same five fields that equals compares.
        return this.footerText.hashCode() + HashUtil.mixHash((this.actions.hashCode() + HashUtil.mixHash(this.title.hashCode() * 31, 31, this.subtitle)) * 31, 31, this.footerTitle);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PrivacySheetParams(title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", actions=");
        sb.append(this.actions);
        sb.append(", footerTitle=");
        sb.append(this.footerTitle);
        sb.append(", footerText=");
        // The footer text is passed to HashUtil.finishString together with ')' to finish the
        // string.
        return HashUtil.finishString(sb, this.footerText, ')');
    }
}
