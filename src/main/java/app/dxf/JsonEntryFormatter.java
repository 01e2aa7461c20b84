/*
 * Serves as a one-argument function over a shared map, chosen by kind: kind 0 turns a key into a
 * JSON member string, and any other kind tests whether an entity's layer is a map key.
 */
package app.dxf;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonEntryFormatter extends Lambda implements Function1 {
    /**
     * The argument given to invoke must suit the kind, a String for 0 and a MapEntity otherwise,
     * or the cast throws.
     */
    public final int kind;
    public final LinkedHashMap map;

    public JsonEntryFormatter(LinkedHashMap map, int kind) {
        super(1);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object invoke(Object secondArg) {
        boolean containsKey;
        switch (kind) {
            case 0:
                String key = (String) secondArg;
                Intrinsics.checkNotNullParameter(key, "key");
                String jsonEscape = QdpackUtils.escapeJson(key);
                String str = (String) map.get(key);
                // A missing key and a null value both become an empty string, so key a with no
                // entry yields "a":"".
                if (str == null) {
                    str = "";
                }
                return "\"" + jsonEscape + "\":\"" + QdpackUtils.escapeJson(str) + "\"";
            default:
                MapEntity it = (MapEntity) secondArg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the key is checked, so a layer mapped to null still counts as present.
                containsKey = map.containsKey(it.getLayer());
                return containsKey;
        }
    }
}
