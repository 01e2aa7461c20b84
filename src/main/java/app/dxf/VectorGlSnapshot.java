/*
 * An immutable value describing vector segments at one generation, with a source-ready flag and a
 * truncated flag. equals, hashCode and toString cover all four fields. segments is stored as
 * Object, although both constructors supply a List.
 */
package app.dxf;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VectorGlSnapshot {
    /**
     * EMPTY has generation 0, is not source-ready, is not truncated, and its segments are
     * the empty list.
     */
    public static final VectorGlSnapshot EMPTY = new VectorGlSnapshot(0L, false);
    public final long generation;
    public final Object segments;
    public final boolean sourceReady;
    public final boolean truncated;

    public VectorGlSnapshot(long generation, List segments, boolean sourceReady, boolean truncated) {
        this.generation = generation;
        this.segments = segments;
        this.sourceReady = sourceReady;
        this.truncated = truncated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VectorGlSnapshot)) {
            return false;
        }
        VectorGlSnapshot vectorGlSnapshot = (VectorGlSnapshot) other;
        // segments is compared by equals, so snapshots holding different lists with equal contents
        // still count as equal.
        if (this.generation != vectorGlSnapshot.generation || !Intrinsics.areEqual(this.segments, vectorGlSnapshot.segments) || this.sourceReady != vectorGlSnapshot.sourceReady || this.truncated != vectorGlSnapshot.truncated) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds generation, segments, sourceReady and truncated in that order, each step
        // multiplied by 31. segments must be non-null here.
        return Boolean.hashCode(this.truncated) + (((this.segments.hashCode() + (Long.hashCode(this.generation) * 31)) * 31) + Boolean.hashCode(this.sourceReady)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VectorGlSnapshot(generation=");
        sb.append(this.generation);
        sb.append(", segments=");
        sb.append(this.segments);
        sb.append(", sourceReady=");
        sb.append(this.sourceReady);
        sb.append(", truncated=");
        sb.append(this.truncated);
        sb.append(")");
        return sb.toString();
    }

    /**
     * This constructor always produces an untruncated snapshot whose segments are the empty list.
     */
    public VectorGlSnapshot(long generation, boolean sourceReady) {
        this(generation, CollectionsKt.emptyList(), sourceReady, false);
    }
}
