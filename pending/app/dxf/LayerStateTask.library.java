// Library branch moved out of LayerStateTask (default case, stateId > 2 of the 5-argument constructor):
// material3 ExposedDropdownMenu's menu height update (updateHeight / calculateMaxHeight from the
// window's visible frame and the anchor's LayoutCoordinates). Nothing in the app constructs
// LayerStateTask with a stateId above 2; the library's own ExposedDropdownMenuBox does this.
// Kept unchanged.
            default: {
                // Falls through for any stateId other than 0 to 2 passed to the third constructor.
                Rect rect = new Rect();
                ((View) obj).getRootView().getWindowVisibleDisplayFrame(rect);
                TileBounds tileBounds = RectHelper.toTileBounds(rect);
                GeoTile geoTile = (GeoTile) ((MutableState) cell).getValue();
                // With no tile, EMPTY bounds are passed to clampZoom.
                TileBounds tileBounds2 = geoTile == null ? TileBounds.EMPTY : Extensions.toTileBounds(geoTile.pointAt(0L), MapHelpers.reversePackedPair(geoTile.getPackedSize()));
                int i5 = i;
                ((CountState) target).setValue(ZoomHelper.clampZoom(i5, tileBounds, tileBounds2));
                return unit;
            }
