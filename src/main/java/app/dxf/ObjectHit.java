/*
 * A HitResult carrying one object id. Two ObjectHits are equal exactly when their ids match.
 */
package app.dxf;

public final class ObjectHit extends HitResult {
    public final long objId;

    public ObjectHit(long objId) {
        this.objId = objId;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof ObjectHit)) {
            return false;
        }
        ObjectHit objectHit = (ObjectHit) another;
        if (this.objId != objectHit.objId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the id, so hits that are equal under equals always produce the same hash.
        return Long.hashCode(this.objId);
    }

    @Override
    public final String toString() {
        return "ObjectHit(objId=" + this.objId + ")";
    }
}
