/*
 * Runs one of two three-argument callbacks, chosen by the constructor that built the instance. The
 * first constructor sets mode 0. Unless a skip test holds, mode 0 reads two integers from the
 * source, a boolean from flag and a float from key, builds two handlers and passes everything to
 * SurveyRecordUtils.renderOpacityBar. The second constructor sets mode 1. Mode 1 joins three
 * integer arguments into a string, stores it in a map under a string key and then sets flag to
 * false. The fields source, key and flag hold different types in each mode, so g casts them inside
 * each branch.
 */
package app.dxf;

import app.common.Outlines;
import app.survey.SurveyRecordUtils;
import app.text.StringUtils;

import java.util.Map;

public final class ContentLambda2 extends U1.j_2 implements T1.f_2 {
    /**
     * Selects the branch in g. Any value other than 0 takes the map-writing branch.
     */
    public final int mode;
    public final Object source;
    public final Object key;
    public final L.c0_2 flag;

    public ContentLambda2(G1.g_2 source, L.c0_2 flag, L.g0_2 key) {
        super(3);
        this.mode = 0;
        this.source = source;
        this.flag = flag;
        this.key = key;
    }

    public Object g(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0:
                t.d item = (t.d)p1;
                L.p_2 $composer = (L.p_2)p2;
                int $changed = ((Number)p3).intValue();
                U1.i_2.e(item, "$this$item");
                // The skip test needs bits 0x51 of the third argument to equal exactly 0x10 and
                // C() to return true. For example, 0x10 matches, while 0x11 or 0x50 does not. When
                // it matches, Q() runs instead of the rendering path.
                if(($changed & 0x51) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    int x = ((Number)((G1.g_2)this.source).a).intValue();
                    int y = ((Number)((G1.g_2)this.source).b).intValue();
                    boolean centered = ((Boolean)this.flag.getValue()).booleanValue();
                    float opacity = ((L.g0_2)this.key).g();
                    $composer.V(138442045);
                    Object rememberedTap = $composer.L();
                    L.W_2 empty = L.l_2.a;
                    // The tap handler is built only when the value returned by L() is the marker
                    // L.l_2.a, and the new object is then passed to f0. Otherwise the returned
                    // object is used as it is. The setter below follows the same pattern with the
                    // value from Outlines.nextRemembered.
                    if(rememberedTap == empty) {
                        rememberedTap = new StateUpdateAction(this.flag, 5);
                        $composer.f0(rememberedTap);
                    }

                    T1.a_2 onTap = (T1.a_2)rememberedTap;
                    Object rememberedSetter = Outlines.nextRemembered(138444657, $composer, false);
                    if(rememberedSetter == empty) {
                        rememberedSetter = new FloatSetterLambda(((L.g0_2)this.key), 1);
                        $composer.f0(rememberedSetter);
                    }

                    T1.c_2 provider = (T1.c_2)rememberedSetter;
                    $composer.q(false);
                    int counter = 0x36000;
                    SurveyRecordUtils.renderOpacityBar(x, y, centered, opacity, onTap, provider, $composer, counter);
                }

                return G1.n_2.a;
            default:
                int opacity = ((Number)p1).intValue();
                int startX = ((Number)p2).intValue();
                int startY = ((Number)p3).intValue();
                // The first number is used unpadded, and the other two go through
                // StringUtils.padStart with length 2. Map.put overwrites any entry already stored
                // under the key.
                String sample = opacity + StringUtils.padStart(((String)String.valueOf(startX)), 2) + StringUtils.padStart(((String)String.valueOf(startY)), 2);
                ((Map)this.source).put(((String)this.key), sample);
                // The flag is cleared only after the map entry has been written.
                this.flag.setValue(Boolean.FALSE);
                return G1.n_2.a;
        }
    }

    public ContentLambda2(Map map, String path, L.c0_2 dismiss) {
        super(3);
        this.mode = 1;
        this.source = map;
        this.key = path;
        this.flag = dismiss;
    }
}
