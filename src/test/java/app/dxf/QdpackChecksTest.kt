package app.dxf

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

/** J14 .qdpack checks: SQLite header magic, the core-meta / chunk digests, the content root and stored hash text. */
@RunWith(RobolectricTestRunner::class)
class QdpackChecksTest {
    private fun sha(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").apply { parts.forEach { update(it) } }.digest()

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /** A real SQLite file starts with SqliteHeader.MAGIC ("SQLite format 3" + NUL); a zip does not. */
    @Test
    fun sqliteFileHeaderMatchesTheMagic() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = File(context.cacheDir, "probe.qdpack").apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE package_meta(key TEXT, value TEXT)") }
        val header = file.readBytes().copyOf(SqliteHeader.MAGIC.size)
        assertArrayEquals(SqliteHeader.MAGIC, header)
        assertEquals(16, SqliteHeader.MAGIC.size)
        assertTrue(!byteArrayOf(0x50, 0x4b, 3, 4).contentEquals(SqliteHeader.MAGIC.copyOf(4)))
    }

    /**
     * digestParts hashes its parts in order; contentRoot pads an odd level with its last node and hashes pairs
     * left then right (a, b, c -> H(H(a|b) | H(c|c))); one leaf comes back as a copy; no leaf -> H("").
     */
    @Test
    fun contentRootAndDigests() {
        val a = byteArrayOf(1); val b = byteArrayOf(2); val c = byteArrayOf(3); val d = byteArrayOf(4)
        assertArrayEquals(sha(byteArrayOf(1, 2)), QdpackUtils.digestParts(a, b))
        assertArrayEquals(sha(sha(a, b), sha(c, c)), QdpackUtils.contentRoot(arrayListOf(a, b, c)))
        assertArrayEquals(sha(sha(a, b), sha(c, d)), QdpackUtils.contentRoot(arrayListOf(a, b, c, d)))
        val single = QdpackUtils.contentRoot(arrayListOf(a))
        assertArrayEquals(a, single)
        assertNotSame(a, single)
        assertArrayEquals(sha(ByteArray(0)), QdpackUtils.contentRoot(arrayListOf<ByteArray>()))
        // core_meta_hash covers the keys in this (alphabetical) order.
        assertEquals(QdpackUtils.coreMetaKeys.sorted(), QdpackUtils.coreMetaKeys)
    }

    /** Stored hashes: optional "sha256:" prefix, upper case accepted, exactly 64 hex digits, else "QDPACK <name> 格式无效". */
    @Test
    fun decodeHashAcceptsOnly64HexDigits() {
        val digest = sha(byteArrayOf(7))
        assertArrayEquals(digest, QdpackUtils.decodeHash("sha256:" + hex(digest).uppercase(), "content_root"))
        assertArrayEquals(ByteArray(32) { -1 }, QdpackUtils.decodeHash("f".repeat(64), "x"))
        for (bad in listOf(hex(digest).drop(1), hex(digest) + "0", "g" + hex(digest).drop(1), "sha1:" + hex(digest))) {
            try {
                QdpackUtils.decodeHash(bad, "core_meta_hash")
                fail(bad)
            } catch (e: IllegalArgumentException) {
                assertEquals("QDPACK core_meta_hash 格式无效", e.message)
            }
        }
        // escapeJson (meta JSON lines): backslash, quote, newline, return and tab only.
        assertEquals("a\\\\b\\\"c\\nd\\re\\tf\u0001", QdpackUtils.escapeJson("a\\b\"c\nd\re\tf\u0001"))
    }
}
