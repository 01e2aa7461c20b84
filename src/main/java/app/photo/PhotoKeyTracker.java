/*
 * Mutable holder: an insertion-ordered key set plus a long counter from zero.
 */
package app.photo;

import java.util.LinkedHashSet;

public final class PhotoKeyTracker {
    public final LinkedHashSet keys = new LinkedHashSet();
    public long count = 0;
}
