/*
 * Tears down a CadSurfaceView when a Compose disposable effect ends. The view first loses its
 * global memory listener and its layer workers, then its tile caches, schedulers, entity provider
 * and loaders, and after that its raster state is emptied and the raster view detached. Any kind
 * other than 0 falls through the switch and does nothing.
 */
package app.dxf;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

/**
 * The action depends on kind, and target must be of the type that kind casts to or a
 * ClassCastException follows. Only kind 0 is the app's own (the library kinds 1..11 are in
 * CleanupRunnable.library.java).
 */
public final class CleanupRunnable implements DisposableEffectResult {
   public final int kind;
   public final Object target;

   public CleanupRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void dispose() {
      switch(this.kind) {
         case 0: {
            MemoryBudget.memoryListener = null;
            CadSurfaceView view = (CadSurfaceView)this.target;
            // Each worker is read into a local and null-checked before close, since either may be
            // unset; both fields are nulled afterwards, so a repeated dispose finds no worker to
            // close again.
            BitmapCache rendererCache = view.staticLayerWorker;
            if (rendererCache != null) {
               rendererCache.close();
            }

            BitmapCache invalidateCache = view.dynamicLayerWorker;
            if (invalidateCache != null) {
               invalidateCache.close();
            }

            view.staticLayerWorker = null;
            view.dynamicLayerWorker = null;
            view.clearTileCaches();
            view.collectScheduler.close();
            view.setEntityProvider(null);

            // Iterate over a copy, releasing may change the map
            Iterator iterator = CollectionsKt.toList((Iterable)((Map)view.rasterState.loaders).values()).iterator();
            while(iterator.hasNext()) {
               ((TileCache)iterator.next()).release();
            }

            view.releaseLoaders();
            view.renderScheduler.shutdown();
            view.lineScheduler.shutdown();
            MapRenderer rasterState = view.rasterState;
            // The raster state is reset to an empty map and an empty list rather than null, so
            // code that later iterates loaders.values() or layerStates still gets a usable, empty
            // collection.
            rasterState.primaryLoader = null;
            rasterState.loaders = MapsKt.emptyMap();
            rasterState.packFile = null;
            rasterState.layerStates = EmptyList.INSTANCE;

            RasterSurfaceView rasterView = view.rasterView;
            if (rasterView != null) {
               TileRenderer snapshotRenderer = rasterView.getRasterRenderer();
               if (snapshotRenderer != null) {
                  // The renderer gets the empty snapshot before its readyListener is cleared and
                  // the view reference is dropped; when rasterView or its renderer is null, each
                  // step is skipped.
                  snapshotRenderer.applySnapshot(VectorGlSnapshot.EMPTY);
               }
            }

            // rasterView is read again here, and readyListener is cleared only when both the view
            // and its renderer are present.
            RasterSurfaceView currentView = view.rasterView;
            TileRenderer rasterRenderer;
            if (currentView != null) {
               rasterRenderer = currentView.getRasterRenderer();
            } else {
               rasterRenderer = null;
            }

            if (rasterRenderer != null) {
               rasterRenderer.readyListener = null;
            }

            view.rasterView = null;
            return;
         }
      }
   }
}
