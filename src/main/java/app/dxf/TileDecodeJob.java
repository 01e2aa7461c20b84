/*
 * Holds the two background steps of loading a raster tile, chosen by stateId. Step 0 queries the
 * cache's store for the tile at the key's zoom, column and row, and leaves the result in a shared
 * ObjectRef. Step 1 decodes a fetched payload into a Bitmap, either directly or, for codec 3, as a
 * colour image plus an alpha mask merged pixel by pixel. It then puts the bitmap in the cache's
 * memoryCache, or passes the key to rememberKey when decoding failed. Neither body suspends, so
 * invoke runs each to completion on the calling thread.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TileDecodeJob extends SuspendLambda implements Function1<Object, Object> {
    public final int stateId;
    public final TileCache owner;
    public final Object request;
    public final RasterTileKey key;

    /**
     * Sets stateId 0, and request is the ObjectRef that receives the store's result.
     */
    public TileDecodeJob(ObjectRef objectRef, TileCache tileCache, RasterTileKey rasterTileKey, Continuation continuation) {
        super(1, continuation);
        this.stateId = 0;
        this.request = objectRef;
        this.owner = tileCache;
        this.key = rasterTileKey;
    }

    @Override
    public final Object invoke(Object continuationArg) {
        int state = this.stateId;
        Continuation continuation = (Continuation) continuationArg;
        TileCache tileCache = this.owner;
        RasterTileKey rasterTileKey = this.key;
        Object requestValue = this.request;
        switch (state) {
            case 0: {
                // Each invoke builds a fresh job with the same arguments and the given
                // continuation, runs its body directly, and returns Unit.
                TileDecodeJob tileDecodeJob = new TileDecodeJob((ObjectRef) requestValue, tileCache, rasterTileKey, continuation);
                Unit unit = Unit.INSTANCE;
                tileDecodeJob.invokeSuspend(unit);
                return unit;
            }
            default: {
                TileDecodeJob tileDecodeJob = new TileDecodeJob(tileCache, (RasterTilePayload) requestValue, rasterTileKey, continuation);
                Unit unit = Unit.INSTANCE;
                tileDecodeJob.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap bitmap;
        int state = this.stateId;
        TileCache tileCache = this.owner;
        Object requestValue = this.request;
        Unit unit = Unit.INSTANCE;
        switch (state) {
            case 0:
                // Rethrows a failure carried in result before doing any work.
                ResultKt.throwOnFailure(result);
                try {
                    SystemClock.elapsedRealtimeNanos();
                    ((ObjectRef) requestValue).element = tileCache.store.queryTile(this.key.zoom, this.key.col, this.key.row);
                    SystemClock.elapsedRealtimeNanos();
                    tileCache.primaryFetcher.queue.size();
                    synchronized (RenderLock.INSTANCE) {
                    }
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception unused) {
                }
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                SystemClock.elapsedRealtimeNanos();
                int codec = ((RasterTilePayload) requestValue).codec;
                // Decode options come from a ThreadLocal, so each decoding thread gets its own
                // options object.
                ThreadLocal threadLocal = tileCache.dispatcher;
                byte[] bytes = ((RasterTilePayload) requestValue).bytes;
                if (codec != 3) {
                    // BitmapFactory returns null for data it cannot decode, which leads to
                    // rememberKey below.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, (BitmapFactory.Options) threadLocal.get());
                } else {
                    // "QDA1" header, big-endian length of the colour image, then the colour image and an alpha mask
                    if (bytes.length <= 8 || bytes[0] != 81 || bytes[1] != 68 || bytes[2] != 65 || bytes[3] != 49) {
                        bitmap = null;
                    } else {
                        // Big-endian 32-bit colour length. A set top bit makes it negative, which
                        // the colourLength > 0 test rejects.
                        int colourLength = ((bytes[4] & 255) << 24) | ((bytes[5] & 255) << 16) | ((bytes[6] & 255) << 8) | (bytes[7] & 255);
                        // Computed as a long so that colourLength near Integer.MAX_VALUE cannot
                        // wrap. For example, with 1000 bytes and colourLength = 600, colour is
                        // bytes 8..607 and the mask is bytes 608..999.
                        long alphaOffset = colourLength + 8L;
                        if (colourLength > 0 && alphaOffset < bytes.length) {
                            Bitmap decodedColour = BitmapFactory.decodeByteArray(bytes, 8, colourLength, (BitmapFactory.Options) threadLocal.get());
                            if (decodedColour == null) {
                                bitmap = null;
                            } else {
                                // setPixels below needs a mutable bitmap, so an immutable decode
                                // is copied to ARGB_8888 and the original is recycled.
                                if (decodedColour.isMutable()) {
                                    bitmap = decodedColour;
                                } else {
                                    Bitmap copy = decodedColour.copy(Bitmap.Config.ARGB_8888, true);
                                    decodedColour.recycle();
                                    if (copy == null) {
                                        bitmap = null;
                                    } else {
                                        bitmap = copy;
                                    }
                                }
                                if (bitmap != null) {
                                    int alphaStart = (int) alphaOffset;
                                    Bitmap maskBitmap = BitmapFactory.decodeByteArray(bytes, alphaStart, bytes.length - alphaStart, (BitmapFactory.Options) threadLocal.get());
                                    if (maskBitmap != null) {
                                        // A mask of a different size is dropped, and the colour
                                        // image is kept without alpha merged in. The same holds
                                        // when the mask fails to decode.
                                        if (maskBitmap.getWidth() != bitmap.getWidth() || maskBitmap.getHeight() != bitmap.getHeight()) {
                                            maskBitmap.recycle();
                                        } else {
                                            // The colour pixels are read all at once, while the
                                            // mask is read one row at a time into a buffer one row
                                            // wide.
                                            int[] colourPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                                            int[] maskRow = new int[bitmap.getWidth()];
                                            bitmap.getPixels(colourPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                            int height = bitmap.getHeight();
                                            for (int y = 0; y < height; y++) {
                                                maskBitmap.getPixels(maskRow, 0, maskBitmap.getWidth(), 0, y, maskBitmap.getWidth(), 1);
                                                int rowOffset = bitmap.getWidth() * y;
                                                int rowWidth = bitmap.getWidth();
                                                for (int x = 0; x < rowWidth; x++) {
                                                    int pixelIndex = rowOffset + x;
                                                    // Keeps the colour's RGB and uses the mask pixel's
                                                    // lowest byte as alpha. For example, colour
                                                    // 0xFF336699 with mask pixel 0xFF808080 gives
                                                    // 0x80336699.
                                                    colourPixels[pixelIndex] = (colourPixels[pixelIndex] & 16777215) | ((maskRow[x] & 255) << 24);
                                                }
                                            }
                                            bitmap.setPixels(colourPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                            maskBitmap.recycle();
                                        }
                                    }
                                }
                            }
                        } else {
                            bitmap = null;
                        }
                    }
                }
                SystemClock.elapsedRealtimeNanos();
                tileCache.secondaryFetcher.queue.size();
                synchronized (RenderLock.INSTANCE) {
                }
                // A decoded bitmap goes into memoryCache under the key. A null result from any
                // failed step above passes the key to rememberKey instead.
                if (bitmap != null) {
                    tileCache.memoryCache.put(this.key, bitmap);
                } else {
                    tileCache.rememberKey(this.key);
                }
                return unit;
        }
    }

    /**
     * Sets stateId 1, and request is the payload to decode.
     */
    public TileDecodeJob(TileCache tileCache, RasterTilePayload rasterTilePayload, RasterTileKey rasterTileKey, Continuation continuation) {
        super(1, continuation);
        this.stateId = 1;
        this.owner = tileCache;
        this.request = rasterTilePayload;
        this.key = rasterTileKey;
    }
}
