package app.survey;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class ImportSignatureDbLambda extends M1.i_2 implements T1.e_2 {
    public final Context appContext;
    public final Uri sourceUri;

    public ImportSignatureDbLambda(Context context, Uri uri, K1.d continuation) {
        super(2, continuation);
        this.appContext = context;
        this.sourceUri = uri;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((ImportSignatureDbLambda) l((K1.d) obj2, (d2.w_2) obj)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        // The new instance keeps the same context and uri; only the continuation changes.
        return new ImportSignatureDbLambda(this.appContext, this.sourceUri, continuation);
    }

    @Override
    public final Object o(Object obj) {
        try {
            a.a_2.B0(obj);
            List items = SignatureImporter.items;
            Context context = this.appContext;
            U1.i_2.e(context, "context");
            Uri uri = this.sourceUri;
            U1.i_2.e(uri, "uri");
            // Name is signature_import_ plus the current time in milliseconds plus .sqlite, placed
            // in the app cache directory.
            File file = new File(context.getCacheDir(), "signature_import_" + System.currentTimeMillis() + ".sqlite");
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // A null stream ends the import with IllegalStateException before anything is written
            // to disk.
            if (openInputStream == null) {
                throw new IllegalStateException("无法读取签章数据库");
            }
            // Copies the picked database into the cache, closing both streams.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    BasemapStorage.copyStream(openInputStream, fileOutputStream, 8192);
                } catch (Throwable th) {
                    D1.o_2.i(fileOutputStream, th);
                    throw th;
                }
                D1.o_2.i(fileOutputStream, null);
            } catch (Throwable th) {
                D1.o_2.i(openInputStream, th);
                throw th;
            }
            D1.o_2.i(openInputStream, null);
            // The import runs only after both streams are closed, and the copy is deleted whether
            // the import returns or throws.
            try {
                return SignatureImporter.importDatabase(file);
            } finally {
                file.delete();
            }
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, leaves unchanged rather than wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
