/*
 * Computes CAM16 appearance values for a packed sRGB color and turns such values back into an int.
 * fromInt runs the forward model under ViewingConditions.DEFAULT. It linearizes each channel,
 * converts to XYZ and then cone space with the ColorUtils matrices, adapts and compresses the
 * result, and then derives hue, J, chroma and the UCS coordinates. fromJch skips that model and
 * fills J*, a* and b* from the J, chroma and hue it is given. toArgb walks the steps backwards
 * under the viewing conditions passed to it. All fields are final, so an instance never changes.
 */
package app.color.cam16;

import android.graphics.Color;

/** CAM16 appearance values: hue, chroma, lightness J, J* and the CAM16-UCS a* / b* coordinates. */
public final class Cam16 {
    public final float hue;
    public final float chroma;
    public final float j;
    public final float jstar;
    public final float astar;
    public final float bstar;

    public Cam16(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16 fromInt(int i) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float f5 = ColorUtils.linearizeChannel(Color.red(i));
        float f7 = ColorUtils.linearizeChannel(Color.green(i));
        float f8 = ColorUtils.linearizeChannel(Color.blue(i));
        float[][] fArr = ColorUtils.SRGB_TO_XYZ;
        // The rows of SRGB_TO_XYZ give X, Y and Z on a 0..100 scale. For white (255,255,255) each
        // linear channel is 100, so Y = 100 × (0.2126 + 0.7152 + 0.0722) = 100.
        float f12 = fArr[0][0] * f5 + fArr[0][1] * f7 + fArr[0][2] * f8;
        float f13 = fArr[1][0] * f5 + fArr[1][1] * f7 + fArr[1][2] * f8;
        float f14 = fArr[2][0] * f5 + fArr[2][1] * f7 + fArr[2][2] * f8;
        float[][] cone = ColorUtils.XYZ_TO_CONE;
        float f15 = cone[0][0] * f12 + cone[0][1] * f13 + cone[0][2] * f14;
        float f16 = cone[1][0] * f12 + cone[1][1] * f13 + cone[1][2] * f14;
        float f17 = cone[2][0] * f12 + cone[2][1] * f13 + cone[2][2] * f14;
        float[] rgbD = viewingConditions.rgbD;
        float f18 = rgbD[0] * f15;
        float f19 = rgbD[1] * f16;
        float f20 = rgbD[2] * f17;
        float fl = viewingConditions.fl;
        // Math.abs is applied first because a fractional power of a negative base gives NaN;
        // Math.signum restores the sign on the next lines.
        float pow = (float) Math.pow(Math.abs(f18) * fl / 100.0d, 0.42d);
        float pow2 = (float) Math.pow(Math.abs(f19) * fl / 100.0d, 0.42d);
        float pow3 = (float) Math.pow(Math.abs(f20) * fl / 100.0d, 0.42d);
        // Each compressed response 400·p/(p + 27.13) stays below 400 in size, and a zero input
        // gives zero because signum(0) is 0.
        float signum = Math.signum(f18) * 400.0f * pow / (pow + 27.13f);
        float signum2 = Math.signum(f19) * 400.0f * pow2 / (pow2 + 27.13f);
        float signum3 = Math.signum(f20) * 400.0f * pow3 / (pow3 + 27.13f);
        double d3 = signum3;
        float a = (float) (signum2 * -12.0d + signum * 11.0d + d3) / 11.0f;
        float b = (float) (signum + signum2 - d3 * 2.0d) / 9.0f;
        float f29 = signum2 * 20.0f;
        float u = (21.0f * signum3 + (signum * 20.0f + f29)) / 20.0f;
        float p2 = (signum * 40.0f + f29 + signum3) / 20.0f;
        // atan2 yields degrees in (-180, 180], so a negative hue is wrapped into [0, 360); for
        // example, -90 becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.achromaticResponse;
        float c = viewingConditions.surroundFactor;
        // J is 100·(A/Aw)^(c·z), so a color whose achromatic response equals Aw gets J = 100.
        float j = (float) Math.pow(ac / aw, viewingConditions.z * c) * 100.0f;
        Math.sqrt(j / 100.0f);
        float f36 = aw + 4.0f;
        float t = (float) (Math.cos((hue < 20.14d ? hue + 360.0f : hue) * 3.141592653589793d / 180.0d + 2.0d) + 3.8d)
                * 0.25f * 3846.1538f * viewingConditions.chromaticInduction * viewingConditions.ncb
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        // Chroma is alpha·√(J/100). A neutral gray has a = b = 0, so t, alpha and chroma all come
        // out as 0.
        float alpha = (float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d) * (float) Math.pow(t, 0.9d);
        float chroma = alpha * (float) Math.sqrt(j / 100.0d);
        float m = viewingConditions.flRoot * chroma;
        Math.sqrt(alpha * c / f36);
        // M* = ln(1 + 0.0228·M) × 43.85965, where the last factor is 1/0.0228. M = 0 gives M* = 0
        // and therefore a* = b* = 0.
        float mstar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
        double d = hueRadians;
        float astar = mstar * (float) Math.cos(d);
        float bstar = mstar * (float) Math.sin(d);
        // J* = 1.7·J/(1 + 0.007·J), so J = 100 gives 170/1.7 = 100 and J = 50 gives 85/1.35 ≈
        // 62.96.
        return new Cam16(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    /**
     * Uses J, chroma and hue exactly as passed, with no hue normalization, and derives only M, M*,
     * a*, b* and J* with the same formulas as fromInt.
     */
    public static Cam16 fromJch(float j, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        double d1 = j / 100.0d;
        Math.sqrt(d1);
        float f3 = viewingConditions.achromaticResponse + 4.0f;
        float m = viewingConditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(d1) * viewingConditions.surroundFactor / f3);
        float mstar = (float) Math.log(m * 0.0228d + 1.0d) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float alpha;
        // A chroma or J of zero forces alpha to 0; with J = 0 the square root is 0 and the
        // division would not be finite.
        if (chroma != 0.0d && j != 0.0d) {
            alpha = chroma / (float) Math.sqrt(j / 100.0d);
        } else {
            alpha = 0.0f;
        }
        // Inverts alpha = k·t^0.9 from fromInt by raising alpha/k to the power 1/0.9 ≈ 1.1111.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d), 1.1111111111111112d);
        double hueRadians = hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hueRadians) + 3.8d) * 0.25f;
        // Inverts J = 100·(A/Aw)^(c·z) as A = Aw·(J/100)^(1/(c·z)), so J = 100 restores A = Aw.
        float jRoot = (float) Math.pow(j / 100.0d, 1.0d / viewingConditions.surroundFactor / viewingConditions.z);
        float ac = viewingConditions.achromaticResponse * jRoot;
        float p1 = eHue * 3846.1538f * viewingConditions.chromaticInduction * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hSin + (11.0f * t * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float f12 = p2 * 460.0f;
        float rA = (288.0f * b + (451.0f * a + f12)) / 1403.0f;
        float gA = (f12 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (f12 - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Undoes the compression by computing |x|·27.13/(400 − |x|), clamped at 0 when |x| is
        // above 400, then raising it to 1/0.42 ≈ 2.381 and restoring the sign.
        float rCBase = (float) Math.max(0.0d, Math.abs(rA) * 27.13d / (400.0d - Math.abs(rA)));
        float signum = Math.signum(rA);
        float flFactor = 100.0f / viewingConditions.fl;
        float rC = signum * flFactor * (float) Math.pow(rCBase, 2.380952380952381d);
        float gCBase = (float) Math.max(0.0d, Math.abs(gA) * 27.13d / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * flFactor * (float) Math.pow(gCBase, 2.380952380952381d);
        float bCBase = (float) Math.max(0.0d, Math.abs(bA) * 27.13d / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * flFactor * (float) Math.pow(bCBase, 2.380952380952381d);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD, like the 100/fl factor above, undoes a forward step; the result
        // round-trips only while CONE_TO_XYZ inverts XYZ_TO_CONE.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] matrix = ColorUtils.CONE_TO_XYZ;
        float x = matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF;
        float y = matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF;
        float z = matrix[2][0] * rF + matrix[2][1] * gF + matrix[2][2] * bF;
        // The recovered X, Y and Z go to F.a_2.a, and its int is returned.
        return F.a_2.a(x, y, z);
    }
}
