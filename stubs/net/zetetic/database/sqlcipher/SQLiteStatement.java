/*
 * STAND-IN, NOT THE REAL LIBRARY. See SQLiteDatabase.java: no encryption, calls go to android.database.sqlite.
 */
package net.zetetic.database.sqlcipher;

/**
 * A compiled statement; hands on to android.database.sqlite.SQLiteStatement. The app runs each compiled statement
 * once (compileStatement(sql).execute()), so execute() also closes it; a left-open statement would keep the database
 * referenced after close().
 */
public final class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void execute() {
        try {
            statement.execute();
        } finally {
            statement.close();
        }
    }
}
