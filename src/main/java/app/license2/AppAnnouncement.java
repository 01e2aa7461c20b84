/*
 * Immutable value holding one announcement's id, title, content, priority and scroll flag, with
 * equality, hash and text form built from all five fields. JsonParser's kind 0 branch fills it
 * from a JSON object, using priority 0 and scroll true as defaults.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;

public final class AppAnnouncement {
    public final String id;
    public final String title;
    public final String content;
    public final int priority;
    public final boolean scroll;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppAnnouncement)) {
            return false;
        }
        AppAnnouncement other = (AppAnnouncement) obj;
        // Compares fields in declaration order and returns false at the first difference; strings
        // go through null-aware areEqual.
        return !Intrinsics.areEqual(this.id, other.id) ? false : !Intrinsics.areEqual(this.title, other.title) ? false : !Intrinsics.areEqual(this.content, other.content) ? false : this.priority != other.priority ? false : this.scroll == other.scroll;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiply-by-31 chain, scroll last, so equal objects hash
        // equally; id, title and content are dereferenced and must not be null.
        return Boolean.hashCode(this.scroll) + ((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.content.hashCode()) * 31) + Integer.hashCode(this.priority)) * 31;
    }

    @Override
    public final String toString() {
        return "AppAnnouncement(id=" + this.id + ", title=" + this.title + ", content=" + this.content + ", priority=" + this.priority + ", scroll=" + this.scroll + ")";
    }

    public AppAnnouncement(String id, String title, String content, int priority, boolean scroll) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.priority = priority;
        this.scroll = scroll;
    }
}
