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
            public final Map uriMap;

            public ValidImageUriFilter(Continuation continuation, Context context, Map map) {
                super(2, continuation);
                this.uriMap = map;
                this.context = context;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return ((ValidImageUriFilter) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object obj, Continuation continuation) {
                Map map = this.uriMap;
                return new ValidImageUriFilter(continuation, this.context, map);
            }

            // Returns the first URI whose image cannot be decoded, or null when all of them can.
            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                // An empty map yields null, meaning every URI counts as decodable.
                Iterator it = CollectionsKt.flatten((Iterable) this.uriMap.values()).iterator();
                while (true) {
                    // obj2 is reset on every pass, so running off the end returns null and never
                    // the last URI checked.
                    Object obj2 = null;
                    if (!it.hasNext()) {
                        return obj2;
                    }
                    obj2 = it.next();
                    Uri uri = (Uri) obj2;
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    Object obj3;
                    try {
                        boolean z = false;
                        if (StringsKt.equals(uri.getScheme(), "file", true)) {
                            String path = uri.getPath();
                            // A null path becomes an empty File path instead of passing null to
                            // File.
                            if (PhotoUtils.isValidImageFile(new File(path != null ? path : ""))) {
                                z = true;
                            }
                            obj3 = Boolean.valueOf(z);
                        } else {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This first pass reads only the dimensions, so no pixels are
                            // allocated for large images.
                            options.inJustDecodeBounds = true;
                            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                            // A null stream leaves outWidth at 0, so the URI counts as not
                            // decodable.
                            if (openInputStream != null) {
                                try {
                                    BitmapFactory.decodeStream(openInputStream, null, options);
                                } catch (Throwable th) {
                                    // The stream is closed on the error path too. The rethrow
                                    // reaches the outer catch and turns into false.
                                    CloseableKt.closeFinally(openInputStream, th);
                                    throw th;
                                }
                                CloseableKt.closeFinally(openInputStream, null);
                            }
                            int i = options.outWidth;
                            // A failed bounds decode leaves a width or height that is not
                            // positive, so the full decode is skipped.
                            if (i > 0 && options.outHeight > 0) {
                                int computeSampleSize = PhotoUtils.computeSampleSize(i, options.outHeight, 1024);
                                InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
                                if (openInputStream2 != null) {
                                    try {
                                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                                        // A sample size greater than 1 makes the full decode
                                        // smaller than the source. Only success matters here.
                                        options2.inSampleSize = computeSampleSize;
                                        Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream2, null, options2);
                                        if (decodeStream != null) {
                                            // The bitmap is recycled at once because only the fact
                                            // that it decoded is used.
                                            decodeStream.recycle();
                                            z = true;
                                        }
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(openInputStream2, th);
                                        throw th;
                                    }
                                    CloseableKt.closeFinally(openInputStream2, null);
                                }
                            }
                            obj3 = Boolean.valueOf(z);
                        }
                    } catch (Throwable th) {
                        obj3 = ResultKt.createFailure(th);
                    }
                    if (obj3 instanceof Result.Failure) {
                        // Any exception, including a failed stream open, counts as not decodable
                        // and makes this URI the result.
                        obj3 = Boolean.FALSE;
                    }
                    if (!((Boolean) obj3).booleanValue()) {
                        return obj2;
                    }
                }
            }
        }
