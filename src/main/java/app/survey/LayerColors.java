/*
 * Colour lookups for drawing layers. A static map pairs layer names with "#RRGGBB" strings.
 * paletteColor turns a numeric colour index into an android.graphics.Color int, or into the
 * caller's fallback.
 */
package app.survey;

import android.graphics.Color;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LayerColors {
    static {
        // The array size must match the 29 entries filled below, since MapsKt.mapOf receives every
        // slot. All 29 keys are distinct, so none overwrites another.
        Pair[] pairArr = new Pair[29];
        pairArr[0] = new Pair("0", "#FFFFFF");
        pairArr[1] = new Pair("ASSIST", "#FFFFFF");
        pairArr[2] = new Pair("BASICGRID", "#0000FF");
        pairArr[3] = new Pair("COMMUNITY", "#FF0000");
        pairArr[4] = new Pair("COMPONENT", "#00FFFF");
        pairArr[5] = new Pair("DGX", "#FFFF00");
        pairArr[6] = new Pair("DLDW", "#FF7F7F");
        pairArr[7] = new Pair("DLJ", "#FFFF00");
        pairArr[8] = new Pair("DLU", "#FFFF00");
        pairArr[9] = new Pair("DLSS", "#00FFFF");
        pairArr[10] = new Pair("DMTZ", "#00FF00");
        pairArr[11] = new Pair("DSX", "#FFFF00");
        pairArr[12] = new Pair("GCD", "#FF0000");
        pairArr[13] = new Pair("GXYZ", "#FFFF00");
        pairArr[14] = new Pair("JJ", "#FFFF00");
        pairArr[15] = new Pair("JMD", "#FF00FF");
        pairArr[16] = new Pair("JZD", "#FF0000");
        pairArr[17] = new Pair("JZP", "#FF0000");
        pairArr[18] = new Pair("KCJZD", "#FF0000");
        pairArr[19] = new Pair("KCJZD_TXT", "#FF0000");
        pairArr[20] = new Pair("KCYDJ", "#FF0000");
        pairArr[21] = new Pair("KZD", "#FF0000");
        pairArr[22] = new Pair("MJZJ", "#00FFFF");
        pairArr[23] = new Pair("SJW", "#FF0000");
        pairArr[24] = new Pair("SXSS", "#0000FF");
        pairArr[25] = new Pair("TK", "#FFFFFF");
        pairArr[26] = new Pair("ZBTZ", "#00FF00");
        pairArr[27] = new Pair("ZDH", "#FF0000");
        pairArr[28] = new Pair("ZJ", "#FFFFFF");
        layerColorList = MapsKt.mapOf(pairArr);
        MapsKt.mapOf(new Pair("ZD_COLLECT_POINT", "#FF0000"), new Pair("ZD_NOTE_TEXT", "#FF00FF"), new Pair("ZD_NOTE_LINE", "#FF0000"));
    }
    
    /**
     * Typed Object, so callers must cast to a Map of layer-name strings to colour strings before
     * lookup.
     */
    public final static Object layerColorList;

    /**
     * Returns i for a null index or one outside 1..255 after Math.abs. -3 becomes 3 and gives
     * GREEN, and 300 gives i. Integer.MIN_VALUE stays negative under Math.abs, so it also gives i.
     */
    public static final int paletteColor(Integer num, int i) {
        Integer num2 = num;
        if (num2 == null) {
            return i;
        }
        int intValue = Math.abs(num2.intValue());
        if (intValue < 1 || intValue >= 256) {
            return i;
        }
        // 1 to 6 map to fixed Color constants, and 8, 9 and 11 to their own ARGB ints. 7, 10 and
        // 12 to 255 all give Color.WHITE.
        switch (intValue) {
            case 1:
                return Color.RED;
            case 2:
                return Color.YELLOW;
            case 3:
                return Color.GREEN;
            case 4:
                return Color.CYAN;
            case 5:
                return Color.BLUE;
            case 6:
                return Color.MAGENTA;
            default:
                switch (intValue) {
                    case 8:
                        return -8355712;
                    case 9:
                        return -4144960;
                    case 11:
                        return -32897;
                    default:
                        return Color.WHITE;
                }
        }
    }
}
