/*
 * Gathers unrelated helpers behind one integer, kind, which is fixed at construction. The instance
 * methods branch on it: kind 5 changes typeface resolution, kind 22 silences the profile-installer
 * logging, and kind 12 changes toString. The static methods need no instance. They are a lazily
 * created shared float array, a piecewise-linear curve lookup, and two typeface factories that
 * resolveFamilyTypeface builds on to turn a numeric weight into a named sans-serif family. Install
 * result codes and diagnostics reach d and f and are written to the log under the ProfileInstaller
 * tag.
 */
package app.dxf;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class FontProfileInstaller implements CanvasListener, e0.P_2, s1.d {
    public static FontProfileInstaller instance;
    /**
     * Read by every instance method that branches. The values 5, 12, 14 and 22 each have a branch
     * somewhere, and every other value takes the default paths.
     */
    public final int kind;

    private final void handleResult(int resultCode, Serializable data) {
    }

    private final void reset() {
    }

    public FontProfileInstaller(int kind, boolean flag) {
        this.kind = kind;
    }

    // Shared lookup table, allocated on first use.
    public static final float[] getScratchFloats() {
        float[] floats = m.t_2.s;
        // The array is created only while the static field is null, so every later call returns
        // that same 91-element instance, and a write by one caller is seen by all.
        if (floats == null) {
            floats = new float[91];
            m.t_2.s = floats;
        }
        return floats;
    }

    // Piecewise-linear lookup of |value| in the sorted inputs table; the sign of value is kept.
    public static final float interpolateCurve(float value, float[] inputs, float[] outputs) {
        // inputs must be sorted ascending for binarySearch, and outputs must be at least as long.
        // Empty inputs reach the tail branch with lower -1 and fail on inputs[-1].
        float abs = Math.abs(value);
        float signum = Math.signum(value);
        int binarySearch = Arrays.binarySearch(inputs, abs);
        if (binarySearch >= 0) {
            return signum * outputs[binarySearch];
        }
        // A miss returns -(insertionPoint + 1), so upper is the first entry above abs. Example
        // with inputs {1,2,4} and outputs {10,20,40}: value -3 gives -3, so upper is 2 and lower
        // is 1, the fraction is (3-2)/(4-2) = 0.5, and the result is -(20 + 20*0.5) = -30.
        int upper = -(binarySearch + 1);
        int lower = upper - 1;
        // Past the last input, the line from the origin through the last point is extended. Using
        // value directly keeps the sign, so 8 with the example table gives 40/4*8 = 80, and a last
        // input of 0 yields 0.
        if (lower >= inputs.length - 1) {
            float lastInput = inputs[inputs.length - 1];
            float lastOutput = outputs[inputs.length - 1];
            return lastInput != 0.0f ? lastOutput / lastInput * value : 0.0f;
        }
        // Below the first input, the segment starts at (0,0). Example: 0.5 with the table above
        // gives 0.5/1*10 = 5.
        float lowerInput = lower == -1 ? 0.0f : inputs[lower];
        float upperInput = inputs[upper];
        float lowerOutput = lower == -1 ? 0.0f : outputs[lower];
        // Equal neighbouring inputs give fraction 0 instead of dividing by zero. The clamp keeps
        // the result between the two outputs.
        float fraction = lowerInput == upperInput ? 0.0f : (abs - lowerInput) / (upperInput - lowerInput);
        return signum * ((outputs[upper] - lowerOutput) * Math.max(0.0f, Math.min(1.0f, fraction)) + lowerOutput);
    }

    public static Typeface createTypeface(String str, K0.k_2 fontWeight, int fontStyle) {
        // When the style and weight both pass these checks and no name is given, the shared
        // default typeface is returned without building a new one.
        if (K0.i_2.a(fontStyle, 0) && U1.i_2.a(fontWeight, K0.k_2.c) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // Only null falls back to the default base; an empty name still goes through
        // Typeface.create.
        Typeface baseTypeface = str == null ? Typeface.DEFAULT : Typeface.create(str, 0);
        // fontWeight.a is passed as the numeric weight, and the italic flag comes from the second
        // check on fontStyle.
        return Typeface.create(baseTypeface, fontWeight.a, K0.i_2.a(fontStyle, 1));
    }

    public static Typeface createTypefaceOrDefault(String str, K0.k_2 fontWeight, int fontStyle) {
        if (K0.i_2.a(fontStyle, 0) && U1.i_2.a(fontWeight, K0.k_2.c) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // Unlike createTypeface, this folds weight and style into the single style int from
        // o0.c_2.F, so only that int reaches Typeface.
        int style = o0.c_2.F(fontWeight, fontStyle);
        if (str == null || str.length() == 0) {
            return Typeface.defaultFromStyle(style);
        }
        return Typeface.create(str, style);
    }

    @Override
    public e0.J_2 g(long size, R0.k_2 layoutDirection, R0.b_2 density) {
        return new e0.H_2(a.a_2.C(0L, size));
    }

    public Typeface resolveFamilyTypeface(K0.m_2 fontFamily, K0.k_2 fontWeight, int fontStyle) {
        switch (this.kind) {
            case 5:
                // Kind 5 always asks for plain sans-serif and ignores the weight buckets below.
                return createTypeface("sans-serif", fontWeight, fontStyle);
            default:
                String str = "sans-serif";
                // Integer division gives buckets: 0–1 thin, 2–3 light, 5 medium, 8–10 black.
                // Buckets 4, 6 and 7, and anything above 10, keep plain sans-serif. Example:
                // weight 300 gives bucket 3, light; weight 700 gives bucket 7, plain sans-serif.
                int weightBucket = fontWeight.a / 100;
                if (weightBucket >= 0 && weightBucket < 2) {
                    str = "sans-serif-thin";
                }
                Typeface typeface = null;
                if (2 <= weightBucket && weightBucket < 4) {
                    str = "sans-serif-light";
                }
                if (weightBucket != 4) {
                    if (weightBucket == 5) {
                        str = "sans-serif-medium";
                    } else if ((6 > weightBucket || weightBucket >= 8) && 8 <= weightBucket && weightBucket < 11) {
                        str = "sans-serif-black";
                    }
                }
                if (!(str.length() == 0)) {
                    // When U1.i_2.a matches the candidate against either default built from the
                    // same style, the named family is treated as unavailable and plain sans-serif
                    // is returned instead.
                    Typeface typefaceOrDefault = createTypefaceOrDefault(str, fontWeight, fontStyle);
                    Typeface defaultFont = Typeface.create(Typeface.DEFAULT, o0.c_2.F(fontWeight, fontStyle));
                    if (U1.i_2.a(typefaceOrDefault, defaultFont)) {
                        return createTypefaceOrDefault("sans-serif", fontWeight, fontStyle);
                    }
                    Typeface unnamedTypeface = createTypefaceOrDefault(null, fontWeight, fontStyle);
                    if (U1.i_2.a(typefaceOrDefault, unnamedTypeface)) {
                        return createTypefaceOrDefault("sans-serif", fontWeight, fontStyle);
                    }
                    typeface = typefaceOrDefault;
                }
                if (typeface == null) {
                    return createTypefaceOrDefault("sans-serif", fontWeight, fontStyle);
                }
                return typeface;
        }
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which makes the returned PackageInfo carry its
        // signatures. An unknown package raises NameNotFoundException to the caller.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public void d(int code, Serializable data) {
        switch (this.kind) {
            case 22:
                break;
            default: {
                String str;
                switch (code) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        // Codes without a name, such as 9, are still logged, with an empty
                        // message.
                        str = "";
                        break;
                }
                // Codes 6, 7 and 8 go to the error log with data as the throwable, so data must be
                // null or a Throwable, or the cast throws ClassCastException.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", str);
                    break;
                }
                Log.e("ProfileInstaller", str, (Throwable) data);
                break;
            }
        }
    }

    public boolean matchesFilter(CharSequence charSequence) {
        // Always reports no match, for any input.
        return false;
    }

    @Override
    public void f() {
        switch (this.kind) {
            case 22:
                break;
            default:
                // Every kind except 22 logs this fixed diagnostic at debug level.
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 12 gets a fixed name; every other kind uses Object's default text.
            case 12:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

    public FontProfileInstaller(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                new LinkedHashMap<>(0, 0.75f, true);
                return;
            default:
                new J0.b_2();
                J0.c_2 config = new J0.c_2();
                config.a = J0.a_2.a;
                config.b = J0.a_2.b;
                config.c = 0;
                return;
        }
    }
}
