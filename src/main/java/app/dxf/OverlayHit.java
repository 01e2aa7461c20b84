/*
 * A HitResult pairing an object id with a DragMode target. Equality needs both fields to match,
 * and the target is compared by identity.
 */
package app.dxf;

public final class OverlayHit extends HitResult {
    public final long objId;
    public final DragMode target;

    public OverlayHit(long objId, DragMode target) {
        this.objId = objId;
        this.target = target;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof OverlayHit)) {
            return false;
        }
        OverlayHit overlayHit = (OverlayHit) another;
        if (this.objId != overlayHit.objId || this.target != overlayHit.target) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields that equals compares, as target hash + 31 × id hash. A null
        // target makes this throw, although equals tolerates it.
        return this.target.hashCode() + Long.hashCode(this.objId) * 31;
    }

    @Override
    public final String toString() {
        return "OverlayHit(objId=" + this.objId + ", target=" + this.target + ")";
    }
}
