package app.dxf;

/**
 * What a touch on the map hit, as EditController.onTouchDown reports it: BlankHit (nothing), ObjectHit (the body
 * of an object) or OverlayHit (one drag target of the selected object). The first commit had it merged by R8 into
 * app.photo.MapUtils (names.tsv app.dxf.HitResult).
 */
public abstract class HitResult {
}
