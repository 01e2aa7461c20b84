/*
 * Holds the four corner points of a quadrilateral as final fields, with equality, hash and text
 * form over all four corners in the order top-left, top-right, bottom-left, bottom-right.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class RasterLocalQuad {
  public final Point2d topLeft;

  public final Point2d topRight;

  public final Point2d bottomLeft;

  public final Point2d bottomRight;

  public RasterLocalQuad(Point2d topLeft, Point2d topRight, Point2d bottomLeft,
      Point2d bottomRight) {
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof RasterLocalQuad))
      return false;
    RasterLocalQuad that = (RasterLocalQuad) other;
    // Corners are compared in declaration order through areEqual, so the first differing corner
    // ends the check, and two null corners count as equal.
    if (!Intrinsics.areEqual(this.topLeft, that.topLeft))
      return false;
    if (!Intrinsics.areEqual(this.topRight, that.topRight))
      return false;
    if (!Intrinsics.areEqual(this.bottomLeft, that.bottomLeft))
      return false;
    if (!Intrinsics.areEqual(this.bottomRight, that.bottomRight))
      return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the corner hashes as ((topLeft*31 + topRight)*31 + bottomLeft)*31 + bottomRight, so
    // swapping two corners usually changes the hash; every corner must be non-null here because
    // each one's hashCode() is called directly.
    return bottomRight.hashCode() + ((bottomLeft.hashCode()
        + ((topRight.hashCode() + (topLeft.hashCode() * 31)) * 31)) * 31);
  }

  @Override
  public final String toString() {
    return "RasterLocalQuad(topLeft=" + topLeft + ", topRight=" + topRight + ", bottomLeft="
        + bottomLeft + ", bottomRight=" + bottomRight + ')';
  }
}
