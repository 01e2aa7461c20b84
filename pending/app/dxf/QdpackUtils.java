package app.dxf;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class QdpackUtils {
    /**
     * The keys are kept in alphabetical order.
     */
    public static final List metadataKeys = H1.p_2.I0(new String[]{"content_mode", "format", "format_version", "max_zoom", "min_zoom", "project_id", "tile_size"});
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
        U1.i_2.d(out, "toString(...)");
        return out;
    }
    public static byte[] merkleRoot(ArrayList list) throws NoSuchAlgorithmException {
        // An empty list yields the SHA-256 of empty input.
        if (list.isEmpty()) {
            return sha256(new byte[][]{new byte[0]});
        }
        ArrayList arrayList = new ArrayList(H1.q_2.O0(list, 10));
        // Leaves are copied, so the caller's arrays never end up in the result.
        for (byte[] item : (ArrayList<byte[]>) list) {
            byte[] next = Arrays.copyOf(item, item.length);
            U1.i_2.d(next, "copyOf(...)");
            arrayList.add(next);
        }
        // A single leaf comes back as its copy, unhashed. Each level hashes left then right.
        // Leaves a, b, c become [a, b, c, c], then [H(a‖b), H(c‖c)], then one root.
        while (arrayList.size() > 1) {
            // 奇数个节点时复制最后一个补成偶数
            if (arrayList.size() % 2 != 0) {
                Object last = H1.o_2.g1(arrayList);
                arrayList = H1.o_2.k1(arrayList, last);
            }
            ArrayList chunked = H1.o_2.U0(2, arrayList);
            ArrayList arrayList2 = new ArrayList(H1.q_2.O0(chunked, 10));
            for (List chunk : (ArrayList<List>) chunked) {
                byte[] c = sha256((byte[]) chunk.get(0), (byte[]) chunk.get(1));
                arrayList2.add(c);
            }
            arrayList = arrayList2;
        }
        byte[] single = (byte[]) H1.o_2.l1(arrayList);
        return single;
    }
    public static final byte[] parseDigestHex(String str, String str2) {
        U1.i_2.e(str, "value");
        // Lowercasing first means uppercase hex is accepted. Anything other than exactly 64 hex
        // digits throws, with str2 named in the message.
        String stripped = c2.j_2.f1(str, "sha256:").toLowerCase(Locale.ROOT);
        U1.i_2.d(stripped, "toLowerCase(...)");
        Pattern compile = Pattern.compile("[0-9a-f]{64}");
        U1.i_2.d(compile, "compile(...)");
        if (!compile.matcher(stripped).matches()) {
            throw new IllegalArgumentException(C.j_2.k("QDPACK ", str2, " 格式无效"));
        }
        byte[] result = new byte[32];
        int i2 = 0;
        while (i2 < 32) {
            String hex = stripped.substring(i2 * 2, i2 * 2 + 2);
            U1.i_2.d(hex, "substring(...)");
            o0.c_2.q(16);
            // Values above 127 wrap to negative bytes. For example, "ff" becomes −1.
            result[i2] = (byte)Integer.parseInt(hex, 16);
            i2++;
        }
        return result;
    }
    public static final byte[] sha256(byte[]... data) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        U1.i_2.b(instance);
        // Arrays are fed in order, so sha256(a, b) is the digest of a followed by b.
        for (byte[] b : data) instance.update(b);
        byte[] digest = instance.digest();
        U1.i_2.d(digest, "run(...)");
        return digest;
    }
}
