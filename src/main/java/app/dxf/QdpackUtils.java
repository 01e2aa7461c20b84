/*
 * Provides byte-level helpers for QDPACK checks and JSON text. digestParts hashes any number of
 * byte arrays as one SHA-256 stream. contentRoot builds a pairwise hash tree on top of
 * digestParts. decodeHash turns a 64-digit hex string, with an optional sha256: prefix, into the
 * same 32-byte form a digest returns. escapeJson backslash-escapes a string for placement inside
 * JSON quotes.
 */
package app.dxf;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class QdpackUtils {
    /**
     * Seven metadata key names, in alphabetical order.
     */
    public static final List<String> coreMetaKeys = CollectionsKt.listOf(new String[]{"content_mode", "format", "format_version", "max_zoom", "min_zoom", "project_id", "tile_size"});
    public static final String escapeJson(String s) {
        // Eight spare chars are reserved for escapes. More escapes simply let the builder grow.
        int capacity = s.length() + 8;
        StringBuilder sb = new StringBuilder(capacity);
        // Only backslash, double quote, newline, carriage return and tab are replaced. Every other
        // char is appended unchanged.
        int index = 0;
        while (index < s.length()) {
            char c = s.charAt(index);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\"') {
                sb.append("\\\"");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else {
                sb.append(c);
            }
            index++;
        }
        String out = sb.toString();
        Intrinsics.checkNotNullExpressionValue(out, "toString(...)");
        return out;
    }
    /**
     * An empty list yields the digest of a single zero-length array.
     */
    public static byte[] contentRoot(ArrayList leaves) throws NoSuchAlgorithmException {
        if (leaves.isEmpty()) {
            return digestParts(new byte[][]{new byte[0]});
        }
        List level = new ArrayList(CollectionsKt.collectionSizeOrDefault(leaves, 10));
        for (byte[] leaf : (ArrayList<byte[]>) leaves) {
            byte[] leafCopy = Arrays.copyOf(leaf, leaf.length);
            Intrinsics.checkNotNullExpressionValue(leafCopy, "copyOf(...)");
            level.add(leafCopy);
        }
        // Odd levels repeat their last node before pairing. For example, leaves A, B, C become A,
        // B, C, C, then H(A|B) and H(C|C), then the root H(H(A|B)|H(C|C)). A single leaf skips the
        // loop and is returned unhashed.
        while (level.size() > 1) {
            // 奇数个节点时复制最后一个补成偶数
            if (level.size() % 2 != 0) {
                Object last = CollectionsKt.last(level);
                level = CollectionsKt.plus((java.util.Collection) level, last);
            }
            List pairs = CollectionsKt.chunked(level, 2);
            List nextLevel = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (List pair : (List<List>) pairs) {
                byte[] parent = digestParts((byte[]) pair.get(0), (byte[]) pair.get(1));
                nextLevel.add(parent);
            }
            level = nextLevel;
        }
        // single() requires exactly one node to remain, which the loop guarantees for any
        // non-empty input.
        byte[] root = (byte[]) CollectionsKt.single(level);
        return root;
    }
    public static final byte[] decodeHash(String value, String fieldName) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Lowercasing first means uppercase hex is accepted. Anything other than exactly 64 hex
        // digits throws, with fieldName named in the message.
        String stripped = StringsKt.removePrefix(value, "sha256:").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(stripped, "toLowerCase(...)");
        Pattern hexPattern = Pattern.compile("[0-9a-f]{64}");
        Intrinsics.checkNotNullExpressionValue(hexPattern, "compile(...)");
        if (!hexPattern.matcher(stripped).matches()) {
            throw new IllegalArgumentException("QDPACK " + fieldName + " 格式无效");
        }
        // Each pair of hex digits fills one byte. For example, "ff" parses to 255 and is stored as
        // the byte -1.
        byte[] result = new byte[32];
        int index = 0;
        while (index < 32) {
            String hex = stripped.substring(index * 2, index * 2 + 2);
            Intrinsics.checkNotNullExpressionValue(hex, "substring(...)");
            CharsKt.checkRadix(16);
            result[index] = (byte)Integer.parseInt(hex, 16);
            index++;
        }
        return result;
    }
    public static final byte[] digestParts(byte[]... data) throws NoSuchAlgorithmException {
        // A new MessageDigest is created on every call, so nothing is shared between calls.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        Intrinsics.checkNotNull(messageDigest);
        // Arrays are fed in order, so digestParts(a, b) is the digest of a followed by b.
        for (byte[] b : data) messageDigest.update(b);
        byte[] digest = messageDigest.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "run(...)");
        return digest;
    }
}
