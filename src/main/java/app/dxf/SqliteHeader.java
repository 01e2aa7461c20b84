package app.dxf;

/** SQLite 数据库文件头 magic："SQLite format 3" 后跟一个 NUL 字节。 */
public abstract class SqliteHeader {
    public static final byte[] MAGIC = "SQLite format 3\u0000".getBytes(kotlin.text.Charsets.US_ASCII);
}
