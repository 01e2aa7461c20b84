package app.survey;

/**
 * Default display colour per layer name, as #RRGGBB strings; several layers share a colour.
 */
public abstract class LayerColors {
    static {
        // The array size must match the 29 entries below; a larger size leaves null slots, and a
        // smaller one throws ArrayIndexOutOfBoundsException.
        G1.g_2[] pairArr = new G1.g_2[29];
        pairArr[0] = new G1.g_2("0", "#FFFFFF");
        pairArr[1] = new G1.g_2("ASSIST", "#FFFFFF");
        pairArr[2] = new G1.g_2("BASICGRID", "#0000FF");
        pairArr[3] = new G1.g_2("COMMUNITY", "#FF0000");
        pairArr[4] = new G1.g_2("COMPONENT", "#00FFFF");
        pairArr[5] = new G1.g_2("DGX", "#FFFF00");
        // Each colour is six hex digits with no alpha; for example, #FF7F7F is red 255, green 127,
        // blue 127.
        pairArr[6] = new G1.g_2("DLDW", "#FF7F7F");
        pairArr[7] = new G1.g_2("DLJ", "#FFFF00");
        pairArr[8] = new G1.g_2("DLU", "#FFFF00");
        pairArr[9] = new G1.g_2("DLSS", "#00FFFF");
        pairArr[10] = new G1.g_2("DMTZ", "#00FF00");
        pairArr[11] = new G1.g_2("DSX", "#FFFF00");
        pairArr[12] = new G1.g_2("GCD", "#FF0000");
        pairArr[13] = new G1.g_2("GXYZ", "#FFFF00");
        pairArr[14] = new G1.g_2("JJ", "#FFFF00");
        pairArr[15] = new G1.g_2("JMD", "#FF00FF");
        pairArr[16] = new G1.g_2("JZD", "#FF0000");
        pairArr[17] = new G1.g_2("JZP", "#FF0000");
        pairArr[18] = new G1.g_2("KCJZD", "#FF0000");
        pairArr[19] = new G1.g_2("KCJZD_TXT", "#FF0000");
        pairArr[20] = new G1.g_2("KCYDJ", "#FF0000");
        pairArr[21] = new G1.g_2("KZD", "#FF0000");
        pairArr[22] = new G1.g_2("MJZJ", "#00FFFF");
        pairArr[23] = new G1.g_2("SJW", "#FF0000");
        pairArr[24] = new G1.g_2("SXSS", "#0000FF");
        pairArr[25] = new G1.g_2("TK", "#FFFFFF");
        pairArr[26] = new G1.g_2("ZBTZ", "#00FF00");
        pairArr[27] = new G1.g_2("ZDH", "#FF0000");
        pairArr[28] = new G1.g_2("ZJ", "#FFFFFF");
        layerColorList = H1.A_2.m0(pairArr);
        H1.A_2.m0(new G1.g_2("ZD_COLLECT_POINT", "#FF0000"), new G1.g_2("ZD_NOTE_TEXT", "#FF00FF"), new G1.g_2("ZD_NOTE_LINE", "#FF0000"));
    }
    
    public final static Object layerColorList;
}
