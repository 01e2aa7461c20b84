package app.dxf;

import java.util.LinkedHashMap;

public final class JsonEntryFormatter extends U1.j_2 implements T1.c_2 {
    public final int kind;
    public final LinkedHashMap map;

    public JsonEntryFormatter(LinkedHashMap map, int kind) {
        super(1);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object k(Object secondArg) {
        boolean containsKey;
        switch (kind) {
            case 0:
                String key = (String) secondArg;
                U1.i_2.e(key, "key");
                String jsonEscape = QdpackUtils.escapeJson(key);
                String str = (String) map.get(key);
                // A missing key or a null value gives an empty quoted string, so the entry is
                // never JSON null.
                if (str == null) {
                    str = "";
                }
                return "\"" + jsonEscape + "\":\"" + QdpackUtils.escapeJson(str) + "\"";
            default:
                Element it = (Element) secondArg;
                U1.i_2.e(it, "it");
                // Only the key's presence matters. A layer mapped to a null value still passes.
                containsKey = map.containsKey(it.getLayer());
                return containsKey;
        }
    }
}
