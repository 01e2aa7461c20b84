/*
 * Imports a signature database picked through a content Uri. invokeSuspend copies the Uri's bytes
 * into a timestamped .sqlite file in the app cache and hands that file to
 * SignatureImporter.importDatabase. The importer's result becomes the coroutine's result. Through
 * invoke and create, each run gets a fresh instance holding the same context and Uri. Both streams
 * are closed, and once the copy is complete the cache file is deleted whether the import returns
 * or throws.
 */
package app.survey;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ImportSignatureDbLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context appContext;
    public final Uri sourceUri;

    public ImportSignatureDbLambda(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.sourceUri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this continuation and starts it with Unit. The
        // CoroutineScope argument is only cast, not kept.
        return ((ImportSignatureDbLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportSignatureDbLambda(this.appContext, this.sourceUri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Throws at once if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(obj);
            List items = SignatureImporter.memberColumns;
            Context context = this.appContext;
            Intrinsics.checkNotNullParameter(context, "context");
            Uri uri = this.sourceUri;
            Intrinsics.checkNotNullParameter(uri, "uri");
            // The file is placed in getCacheDir() and removed by the finally around the import.
            File file = new File(context.getCacheDir(), "signature_import_" + System.currentTimeMillis() + ".sqlite");
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // A null stream from the resolver becomes an IllegalStateException before any file is
            // written.
            if (openInputStream == null) {
                throw new IllegalStateException("无法读取签章数据库");
            }
            // Copies the picked database into the cache, closing both streams.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Copies in 8192-byte chunks. A failure closes the output with the error
                    // attached and rethrows before the import runs.
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(openInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(openInputStream, null);
            try {
                // The finally deletes the cache copy after importDatabase returns or throws, so
                // the file does not outlive the import call.
                return SignatureImporter.importDatabase(file);
            } finally {
                file.delete();
            }
        } catch (Throwable undeclared) {
            // Passes every throwable through unchanged. rethrow always throws, so its return value
            // is never used.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
