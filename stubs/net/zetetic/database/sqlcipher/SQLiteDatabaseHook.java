/*
 * STAND-IN, NOT THE REAL LIBRARY. See SQLiteDatabase.java: no encryption, calls go to android.database.sqlite.
 */
package net.zetetic.database.sqlcipher;

/** SQLCipher's pre-key/post-key hook type; the app only ever passes null, so it has no members here. */
public interface SQLiteDatabaseHook {
}
