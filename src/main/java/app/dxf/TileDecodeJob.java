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

/**
 * Suspend body with no suspension points. stateId 0 queries the tile store into an ObjectRef, and
 * stateId 1 decodes a payload into the memory cache.
 */
public final class TileDecodeJob extends SuspendLambda implements Function1<Object, Object> {
    public final int stateId;
    public final TileCache owner;
    public final Object request;
    public final RasterTileKey key;

    public TileDecodeJob(ObjectRef objectRef, TileCache tileCache, RasterTileKey rasterTileKey, Continuation continuation) {
        super(1, continuation);
        this.stateId = 0;
        this.request = objectRef;
        this.owner = tileCache;
        this.key = rasterTileKey;
    }

    /**
     * Builds a fresh job bound to the given continuation and runs its body at once, on the calling
     * thread.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.stateId;
        Continuation continuation = (Continuation) obj;
        TileCache tileCache = this.owner;
        RasterTileKey rasterTileKey = this.key;
        Object obj2 = this.request;
        switch (i) {
            case 0: {
                TileDecodeJob tileDecodeJob = new TileDecodeJob((ObjectRef) obj2, tileCache, rasterTileKey, continuation);
                Unit unit = Unit.INSTANCE;
                tileDecodeJob.invokeSuspend(unit);
                return unit;
            }
            default: {
                TileDecodeJob tileDecodeJob = new TileDecodeJob(tileCache, (RasterTilePayload) obj2, rasterTileKey, continuation);
                Unit unit = Unit.INSTANCE;
                tileDecodeJob.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        int i = this.stateId;
        TileCache tileCache = this.owner;
        Object obj2 = this.request;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                try {
                    SystemClock.elapsedRealtimeNanos();
                    ((ObjectRef) obj2).element = tileCache.store.queryTile(this.key.zoom, this.key.col, this.key.row);
                    SystemClock.elapsedRealtimeNanos();
                    tileCache.primaryFetcher.queue.size();
                    synchronized (RenderLock.INSTANCE) {
                    }
                } catch (CancellationException e) {
                    // Cancellation is rethrown so the coroutine still stops.
                    throw e;
                } catch (Exception unused) {
                }
                // Any other store failure is swallowed and leaves the ref's value as it was. The
                // caller then treats an unset ref as "no payload".
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                SystemClock.elapsedRealtimeNanos();
                int i2 = ((RasterTilePayload) obj2).codec;
                ThreadLocal threadLocal = tileCache.dispatcher;
                byte[] bArr = ((RasterTilePayload) obj2).bytes;
                // Codecs other than 3 go straight to the platform decoder with this thread's
                // shared Options.
                if (i2 != 3) {
                    bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, (BitmapFactory.Options) threadLocal.get());
                } else {
                    // "QDA1" header, big-endian length of the colour image, then the colour image and an alpha mask
                    if (bArr.length <= 8 || bArr[0] != 81 || bArr[1] != 68 || bArr[2] != 65 || bArr[3] != 49) {
                        bitmap = null;
                    } else {
                        // Big-endian 32-bit colour length. A set top bit makes it negative, which
                        // the i3 > 0 test rejects.
                        int i3 = ((bArr[4] & 255) << 24) | ((bArr[5] & 255) << 16) | ((bArr[6] & 255) << 8) | (bArr[7] & 255);
                        // Computed as a long so that i3 near Integer.MAX_VALUE cannot wrap. For
                        // example, with 1000 bytes and i3 = 600, colour is bytes 8..607 and the
                        // mask is bytes 608..999.
                        long alphaOffset = i3 + 8L;
                        // Requires a non-empty colour part and at least one byte of mask after it.
                        if (i3 > 0 && alphaOffset < bArr.length) {
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 8, i3, (BitmapFactory.Options) threadLocal.get());
                            if (decodeByteArray == null) {
                                bitmap = null;
                            } else {
                                // setPixels needs a mutable bitmap. An immutable decode is copied
                                // to ARGB_8888 and the original is recycled.
                                if (decodeByteArray.isMutable()) {
                                    bitmap = decodeByteArray;
                                } else {
                                    Bitmap copy = decodeByteArray.copy(Bitmap.Config.ARGB_8888, true);
                                    decodeByteArray.recycle();
                                    if (copy == null) {
                                        bitmap = null;
                                    } else {
                                        bitmap = copy;
                                    }
                                }
                                if (bitmap != null) {
                                    int i7 = (int) alphaOffset;
                                    Bitmap decodeByteArray2 = BitmapFactory.decodeByteArray(bArr, i7, bArr.length - i7, (BitmapFactory.Options) threadLocal.get());
                                    if (decodeByteArray2 != null) {
                                        // A mask of a different size is discarded, and the colour
                                        // image is kept with its own alpha.
                                        if (decodeByteArray2.getWidth() != bitmap.getWidth() || decodeByteArray2.getHeight() != bitmap.getHeight()) {
                                            decodeByteArray2.recycle();
                                        } else {
                                            int[] iArr = new int[bitmap.getWidth() * bitmap.getHeight()];
                                            int[] iArr2 = new int[bitmap.getWidth()];
                                            bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                            int height = bitmap.getHeight();
                                            for (int i4 = 0; i4 < height; i4++) {
                                                // The mask is read one row at a time, so only a
                                                // single row buffer is held next to the full colour
                                                // array.
                                                decodeByteArray2.getPixels(iArr2, 0, decodeByteArray2.getWidth(), 0, i4, decodeByteArray2.getWidth(), 1);
                                                int width = bitmap.getWidth() * i4;
                                                int width2 = bitmap.getWidth();
                                                for (int i5 = 0; i5 < width2; i5++) {
                                                    // Keeps the colour's RGB and takes alpha from the
                                                    // mask pixel's low byte. For example, colour
                                                    // 0xFF336699 with mask byte 0x80 gives 0x80336699.
                                                    int i6 = width + i5;
                                                    iArr[i6] = (iArr[i6] & 16777215) | ((iArr2[i5] & 255) << 24);
                                                }
                                            }
                                            bitmap.setPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                            decodeByteArray2.recycle();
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
                // Any failure along the way leaves bitmap null, and the key then goes to
                // rememberKey in place of the cache.
                if (bitmap != null) {
                    tileCache.memoryCache.put(this.key, bitmap);
                } else {
                    tileCache.rememberKey(this.key);
                }
                return unit;
        }
    }

    public TileDecodeJob(TileCache tileCache, RasterTilePayload rasterTilePayload, RasterTileKey rasterTileKey, Continuation continuation) {
        super(1, continuation);
        this.stateId = 1;
        this.owner = tileCache;
        this.request = rasterTilePayload;
        this.key = rasterTileKey;
    }
}
