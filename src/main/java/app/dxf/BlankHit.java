/*
 * A stateless HitResult with one shared INSTANCE. Any two BlankHit objects are equal, and the
 * constant hash keeps hashed collections consistent with that.
 */
package app.dxf;

public final class BlankHit extends HitResult {
    public static final BlankHit INSTANCE = new BlankHit();

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof BlankHit)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1455071049;
    }

    @Override
    public final String toString() {
        return "Blank";
    }
}
