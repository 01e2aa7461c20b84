/*
 * STAND-IN, NOT THE REAL LIBRARY. A small stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android),
 * whose native library only runs on Android. It keeps SQLCipher's class and member names for the few members the
 * app calls and hands each call on to android.database.sqlite (which Robolectric runs). There is NO ENCRYPTION:
 * the database file is plain SQLite.
 */
package net.zetetic.database.sqlcipher;

import java.io.Closeable;

/** SQLCipher's base of SQLiteDatabase; here only close(). */
public abstract class SQLiteClosable implements Closeable {
    @Override
    public abstract void close();
}
