/*
 * Scans every URI in every list held as a value in uriMap, in the map's iteration order, and
 * returns the first one whose image fails a decode check. URIs with a "file" scheme are checked
 * through PhotoUtils.isValidImageFile. Any other URI is opened twice through the ContentResolver:
 * once to read only the size, then once for a sampled decode. Any exception raised while checking
 * a URI counts as a failed check, and an empty map or a run with no failure gives null. The
 * coroutine body has no suspension points, so it does all its I/O in one run on whatever
 * dispatcher the caller uses.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.survey.PhotoUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public final class ValidImageUriFilter extends SuspendLambda implements Function2<Object, Object, Object> {
            public final Context context;
            /**
             * Only the values are read, and each must be an Iterable of Uri; the keys are ignored.
             */
            public final Map uriMap;

            public ValidImageUriFilter(Continuation continuation, Context context, Map map) {
                super(2, continuation);
                this.uriMap = map;
                this.context = context;
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // Each call builds a fresh instance through create and runs its body with Unit as
                // the starting result.
                return ((ValidImageUriFilter) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object obj, Continuation continuation) {
                Map map = this.uriMap;
                return new ValidImageUriFilter(continuation, this.context, map);
            }

            // Returns the first URI whose image cannot be decoded, or null when all of them can.
            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the result passed in is a failure; on a normal start it is Unit and
                // nothing happens.
                ResultKt.throwOnFailure(result);
                // flatten joins all value lists into one sequence, so every URI is checked in turn
                // and duplicates are checked again.
                Iterator it = CollectionsKt.flatten((Iterable) this.uriMap.values()).iterator();
                while (true) {
                    // checkedUri is reset on every pass, so running off the end returns null and never
                    // the last URI checked.
                    Object checkedUri = null;
                    if (!it.hasNext()) {
                        return checkedUri;
                    }
                    checkedUri = it.next();
                    Uri uri = (Uri) checkedUri;
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    Object decodableResult;
                    try {
                        boolean decodable = false;
                        // The scheme is compared ignoring case, so "FILE" also matches; a null
                        // scheme does not match and goes to the content branch.
                        if (StringsKt.equals(uri.getScheme(), "file", true)) {
                            String path = uri.getPath();
                            // A null path is replaced by an empty string, because new File would
                            // throw on null.
                            if (PhotoUtils.isValidImageFile(new File(path != null ? path : ""))) {
                                decodable = true;
                            }
                            decodableResult = Boolean.valueOf(decodable);
                        } else {
                            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                            // A bounds-only decode reads the image size without allocating pixels.
                            boundsOptions.inJustDecodeBounds = true;
                            InputStream boundsInput = context.getContentResolver().openInputStream(uri);
                            // If the resolver gives no stream, no size is read, so the width check
                            // below fails and the URI counts as not decodable.
                            if (boundsInput != null) {
                                try {
                                    BitmapFactory.decodeStream(boundsInput, null, boundsOptions);
                                } catch (Throwable th) {
                                    // closeFinally closes the stream while keeping the original
                                    // error, which is rethrown and then caught by the outer catch.
                                    CloseableKt.closeFinally(boundsInput, th);
                                    throw th;
                                }
                                CloseableKt.closeFinally(boundsInput, null);
                            }
                            int width = boundsOptions.outWidth;
                            // A width or height that is not positive means the header could not be
                            // read, and the full decode is skipped.
                            if (width > 0 && boundsOptions.outHeight > 0) {
                                // The sample size is derived from the image size with a limit of
                                // 1024, so a large image is decoded at reduced size.
                                int sampleSize = PhotoUtils.computeSampleSize(width, boundsOptions.outHeight, 1024);
                                // A second stream is needed because the first one was consumed by
                                // the bounds pass and then closed.
                                InputStream decodeInput = context.getContentResolver().openInputStream(uri);
                                if (decodeInput != null) {
                                    try {
                                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                        decodeOptions.inSampleSize = sampleSize;
                                        Bitmap bitmap = BitmapFactory.decodeStream(decodeInput, null, decodeOptions);
                                        if (bitmap != null) {
                                            // The bitmap is only proof that decoding works, so it
                                            // is recycled at once to release its memory.
                                            bitmap.recycle();
                                            decodable = true;
                                        }
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(decodeInput, th);
                                        throw th;
                                    }
                                    CloseableKt.closeFinally(decodeInput, null);
                                }
                            }
                            decodableResult = Boolean.valueOf(decodable);
                        }
                    } catch (Throwable th) {
                        // Any Throwable raised while checking, including from the resolver or the
                        // decoder, becomes a failure value instead of ending the scan.
                        decodableResult = ResultKt.createFailure(th);
                    }
                    if (decodableResult instanceof Result.Failure) {
                        // A failure is treated the same as an image that cannot be decoded.
                        decodableResult = Boolean.FALSE;
                    }
                    // The first URI that cannot be decoded ends the scan and is returned; the URIs
                    // after it are not checked.
                    if (!((Boolean) decodableResult).booleanValue()) {
                        return checkedUri;
                    }
                }
            }
        }
