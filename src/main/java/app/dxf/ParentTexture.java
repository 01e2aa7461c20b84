/*
 * Holds an AtlasEntry together with an int fallback and a cache-hit flag, with equals, hashCode
 * and toString covering all three fields.
 */
package app.dxf;

public final class ParentTexture {
    public final boolean cacheHit;
    public final int fallback;
    public final AtlasEntry texture;

    public ParentTexture(AtlasEntry texture, int fallback, boolean cacheHit) {
        this.texture = texture;
        this.fallback = fallback;
        this.cacheHit = cacheHit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParentTexture)) {
            return false;
        }
        ParentTexture parentTexture = (ParentTexture) other;
        // texture.equals is called directly, so this side's texture must be non-null; fallback and
        // cacheHit compare with ==.
        return this.texture.equals(parentTexture.texture) && this.fallback == parentTexture.fallback && this.cacheHit == parentTexture.cacheHit;
    }

    @Override
    public final int hashCode() {
        // Evaluates to (texture*31 + fallback)*31 + cacheHit, so triples that are equal under
        // equals also hash equal.
        return Boolean.hashCode(this.cacheHit) + (Integer.hashCode(this.fallback) + this.texture.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ParentTexture(texture=" + this.texture + ", fallback=" + this.fallback + ", cacheHit=" + this.cacheHit + ")";
    }
}
