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
     * The keys are kept in alphabetical order.
     */
    public static final List<String> coreMetaKeys = CollectionsKt.listOf(new String[]{"content_mode", "format", "format_version", "max_zoom", "min_zoom", "project_id", "tile_size"});
    /**
     * Only backslash, quote, newline, carriage return and tab are escaped. Other control
     * characters are copied unchanged.
     */
    public static final String escapeJson(String s) {
        int n2 = s.length() + 8;
        StringBuilder sb = new StringBuilder(n2);
        int i2 = 0;
        while (i2 < s.length()) {
            char c = s.charAt(i2);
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
            i2++;
        }
        String out = sb.toString();
        Intrinsics.checkNotNullExpressionValue(out, "toString(...)");
        return out;
    }
    public static byte[] contentRoot(ArrayList list) throws NoSuchAlgorithmException {
        // An empty list yields the SHA-256 of empty input.
        if (list.isEmpty()) {
            return digestParts(new byte[][]{new byte[0]});
        }
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // Leaves are copied, so the caller's arrays never end up in the result.
        for (byte[] item : (ArrayList<byte[]>) list) {
            byte[] next = Arrays.copyOf(item, item.length);
            Intrinsics.checkNotNullExpressionValue(next, "copyOf(...)");
            arrayList.add(next);
        }
        // A single leaf comes back as its copy, unhashed. Each level hashes left then right.
        // Leaves a, b, c become [a, b, c, c], then [H(a‖b), H(c‖c)], then one root.
        while (arrayList.size() > 1) {
            // 奇数个节点时复制最后一个补成偶数
            if (arrayList.size() % 2 != 0) {
                Object last = CollectionsKt.last(arrayList);
                arrayList = CollectionsKt.plus((java.util.Collection) arrayList, last);
            }
            List chunked = CollectionsKt.chunked(arrayList, 2);
            List arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunked, 10));
            for (List chunk : (List<List>) chunked) {
                byte[] c = digestParts((byte[]) chunk.get(0), (byte[]) chunk.get(1));
                arrayList2.add(c);
            }
            arrayList = arrayList2;
        }
        byte[] single = (byte[]) CollectionsKt.single(arrayList);
        return single;
    }
    public static final byte[] decodeHash(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "value");
        // Lowercasing first means uppercase hex is accepted. Anything other than exactly 64 hex
        // digits throws, with str2 named in the message.
        String stripped = StringsKt.removePrefix(str, "sha256:").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(stripped, "toLowerCase(...)");
        Pattern compile = Pattern.compile("[0-9a-f]{64}");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        if (!compile.matcher(stripped).matches()) {
            throw new IllegalArgumentException("QDPACK " + str2 + " 格式无效");
        }
        byte[] result = new byte[32];
        int i2 = 0;
        while (i2 < 32) {
            String hex = stripped.substring(i2 * 2, i2 * 2 + 2);
            Intrinsics.checkNotNullExpressionValue(hex, "substring(...)");
            CharsKt.checkRadix(16);
            // Values above 127 wrap to negative bytes. For example, "ff" becomes −1.
            result[i2] = (byte)Integer.parseInt(hex, 16);
            i2++;
        }
        return result;
    }
    public static final byte[] digestParts(byte[]... data) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        Intrinsics.checkNotNull(instance);
        // Arrays are fed in order, so digestParts(a, b) is the digest of a followed by b.
        for (byte[] b : data) instance.update(b);
        byte[] digest = instance.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "run(...)");
        return digest;
    }
}
