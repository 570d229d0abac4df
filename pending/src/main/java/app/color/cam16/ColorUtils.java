/*
 * Supplies the sRGB, XYZ and cone matrices and the D65 white that Cam16 relies on, plus tone and
 * linearization helpers, and parses a font-family XML resource. parseFontFamily finds the first
 * start tag and reads the family attributes. It then returns either a provider family, whose
 * certificate lists come from loadBase64Arrays, or a FontFamilyFiles built from the child font
 * elements. skip passes over one element together with all its children, and it must be called
 * while the parser sits on that element's start tag.
 */
package app.color.cam16;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorUtils {
    public static Method reflectionMethod;
    public static boolean reflectionChecked;
    /**
     * Cam16.fromInt enters cone space through XYZ_TO_CONE and toArgb leaves it through
     * CONE_TO_XYZ, so the two matrices must stay inverses of each other.
     */
    public static final float[][] XYZ_TO_CONE = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CONE_TO_XYZ = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] SRGB_TO_XYZ = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    public static final Object LOCK = new Object();

    public static int lstarToArgb(float f) {
        // Inputs below 1 return opaque black (0xFF000000, equal to Color.BLACK), and inputs above
        // 99 return -1 (Color.WHITE), with nothing computed.
        if (f < 1.0f) {
            return -16777216;
        }
        if (f > 99.0f) {
            return -1;
        }
        float f1 = (f + 16.0f) / 116.0f;
        float f2 = f > 8.0f ? f1 * f1 * f1 : f / 903.2963f;
        float f3 = f1 * f1 * f1;
        boolean z = f3 > 0.008856452f;
        float f5 = z ? f3 : ((f1 * 116.0f) - 16.0f) / 903.2963f;
        float f7 = z ? f3 : ((f1 * 116.0f) - 16.0f) / 903.2963f;
        return F.a_2.a(WHITE_POINT_D65[0] * f5, WHITE_POINT_D65[1] * f2, WHITE_POINT_D65[2] * f7);
    }

    /**
     * Maps an 8-bit channel onto 0..100 through the sRGB transfer curve, which is linear below
     * 0.04045 and a 2.4 power above it; 255 gives 100 and 128 gives about 21.6.
     */
    public static float linearizeChannel(int i) {
        float f1 = i / 255.0f;
        return (f1 <= 0.04045f ? f1 / 12.92f : (float) Math.pow((f1 + 0.055f) / 1.055f, 2.4000000953674316d)) * 100.0f;
    }

    /** Relative luminance Y for L* = 50. */
    public static float midGrayLuminance() {
        // (66/116)³ × 100 ≈ 18.42, the same Y that lstarToArgb computes for 50.
        return ((float) Math.pow(((50.0 + 16.0d) / 116.0d), 3.0d)) * 100.0f;
    }

    /**
     * A resource id of 0 and an empty array both give an empty list; otherwise the shape of the
     * result depends on the type of the first entry.
     */
    public static List<List<byte[]>> loadBase64Arrays(Resources resources, int i) {
        if (i == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() != 0) {
                ArrayList arrayList = new ArrayList();
                boolean z = true;
                // Type 1 is TypedValue.TYPE_REFERENCE. In that case each entry names a string
                // array that becomes its own inner list, and entries with id 0 are skipped.
                // Otherwise the array itself is read as strings and forms a single inner list.
                if (obtainTypedArray.getType(0) != 1) {
                    z = false;
                }
                if (!z) {
                    String[] stringArray = resources.getStringArray(i);
                    ArrayList arrayList2 = new ArrayList();
                    int length = stringArray.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        // Base64.decode throws IllegalArgumentException on malformed text, but the
                        // finally block still recycles the TypedArray.
                        arrayList2.add(Base64.decode(stringArray[i2], 0));
                    }
                    arrayList.add(arrayList2);
                } else {
                    for (int i3 = 0; i3 < obtainTypedArray.length(); i3++) {
                        int resourceId = obtainTypedArray.getResourceId(i3, 0);
                        if (resourceId != 0) {
                            String[] stringArray2 = resources.getStringArray(resourceId);
                            ArrayList arrayList3 = new ArrayList();
                            for (String decode : stringArray2) {
                                arrayList3.add(Base64.decode(decode, 0));
                            }
                            arrayList.add(arrayList3);
                        }
                    }
                }
                return arrayList;
            }
            return Collections.emptyList();
        } finally {
            obtainTypedArray.recycle();
        }
    }

    public static FontFamilyResult parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws XmlPullParserException, IOException {
        int next;
        // Event 2 is START_TAG and event 1 is END_DOCUMENT, so a document with no start tag ends
        // in the exception below.
        do {
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        xmlResourceParser.require(2, (String) null, "font-family");
        if (xmlResourceParser.getName().equals("font-family")) {
            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), B.a_2.b);
            String string = obtainAttributes.getString(0);
            String string2 = obtainAttributes.getString(5);
            String string3 = obtainAttributes.getString(6);
            String string4 = obtainAttributes.getString(2);
            int resourceId = obtainAttributes.getResourceId(1, 0);
            int integer = obtainAttributes.getInteger(3, 1);
            int integer2 = obtainAttributes.getInteger(4, 500);
            String string5 = obtainAttributes.getString(7);
            obtainAttributes.recycle();
            // If the string at index 0, 5 or 6 is missing, the children are read as font files;
            // only when all three are present is the provider branch further down taken.
            if (string == null || string2 == null || string3 == null) {
                ArrayList arrayList = new ArrayList();
                // Reads until the family's END_TAG (3). Child elements that are not fonts are
                // passed over with skip, so their nested tags are never taken for fonts.
                while (xmlResourceParser.next() != 3) {
                    if (xmlResourceParser.getEventType() == 2) {
                        if (xmlResourceParser.getName().equals("font")) {
                            TypedArray obtainAttributes2 = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), B.a_2.c);
                            int i = 400;
                            // Each font value is read from the higher attribute index when that
                            // index is present and otherwise from a lower fallback index, for
                            // example 8, else 1, with a default of 400.
                            int i3 = obtainAttributes2.hasValue(8) ? 8 : 1;
                            int i4 = obtainAttributes2.getInt(i3, i);
                            boolean z = true;
                            int i5 = obtainAttributes2.hasValue(6) ? 6 : 2;
                            // The flag is true only when the chosen int is exactly 1.
                            if (1 != obtainAttributes2.getInt(i5, 0)) {
                                z = false;
                            }
                            int i7 = obtainAttributes2.hasValue(9) ? 9 : 3;
                            int i8 = obtainAttributes2.hasValue(7) ? 7 : 4;
                            String string6 = obtainAttributes2.getString(i8);
                            int i9 = obtainAttributes2.getInt(i7, 0);
                            int i10 = obtainAttributes2.hasValue(5) ? 5 : 0;
                            String string7 = obtainAttributes2.getString(i10);
                            int resourceId2 = obtainAttributes2.getResourceId(i10, 0);
                            obtainAttributes2.recycle();
                            while (xmlResourceParser.next() != 3) {
                                skip(xmlResourceParser);
                            }
                            arrayList.add(new FontFile(i4, i9, resourceId2, string7, string6, z));
                        } else {
                            skip(xmlResourceParser);
                        }
                    }
                }
                // A family with no font children returns null rather than an empty
                // FontFamilyFiles.
                if (arrayList.isEmpty()) {
                    return null;
                }
                return new FontFamilyFiles((FontFile[]) arrayList.toArray(new FontFile[0]));
            }
            while (xmlResourceParser.next() != 3) {
                skip(xmlResourceParser);
            }
            // A resource id of 0 at index 1 gives an empty certificate list, and the fallback
            // request exists only when index 2 holds a string.
            List<List<byte[]>> certificates = loadBase64Arrays(resources, resourceId);
            J.c_2 fallbackRequest = string4 != null ? new J.c_2(string, string2, string4, certificates) : null;
            return new FontProviderFamily(new J.c_2(string, string2, string3, certificates), fallbackRequest, integer, integer2, string5);
        }
        skip(xmlResourceParser);
        return null;
    }

    /**
     * Starts at depth 1 and returns right after the matching END_TAG. For <a><b/></a> read from a,
     * b's start raises the depth to 2, b's end lowers it to 1 and a's end lowers it to 0.
     */
    public static void skip(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        int i = 1;
        while (i > 0) {
            int next = xmlResourceParser.next();
            if (next != 2) {
                if (next == 3) {
                    i--;
                }
            } else {
                i++;
            }
        }
    }
}
