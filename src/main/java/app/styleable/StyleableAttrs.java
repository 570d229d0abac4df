/*
 * Holds twenty-six fixed int arrays, all built once by the static initializer when the class is
 * first used. The class is abstract and has only static members, so callers read the arrays
 * directly and never create an instance. Each array lists its values in ascending order. Several
 * values recur across arrays, so a shared value can sit at a different index in each array.
 * Inserting a value shifts the index of every later entry in that array.
 */
package app.styleable;

public abstract class StyleableAttrs {

    // ==================== 字段代码 ====================
    public static final int[] themeAttrs;
    public static final int[] windowAttrs;
    public static final int[] fillAttrs;
    public static final int[] buttonAttrs;
    public static final int[] textAttrs;
    public static final int[] frameAttrs;
    public static final int[] gradientAttrs;
    public static final int[] indicatorAttrs;
    public static final int[] iconAttrs;
    public static final int[] layoutAttrs;
    public static final int[] badgeAttrs;
    public static final int[] cardAttrs;
    public static final int[] chipAttrs;
    public static final int[] dialogAttrs;
    public static final int[] bottomAttrs;
    public static final int[] progressAttrs;
    public static final int[] searchAttrs;
    public static final int[] sliderAttrs;
    public static final int[] tabAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] dividerAttrs;
    public static final int[] viewAttrs;
    public static final int[] switchAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] snackbarAttrs;
    public static final int[] menuAttrs;

    static {
        // Twenty-nine values. Five of buttonAttrs' six values and ten of switchAttrs' values also
        // appear here.
        themeAttrs = new int[]{2130968627, 2130968628, 2130968629, 2130968672, 2130968673, 2130968674, 2130968675,
                2130968676, 2130968677, 2130968679, 2130968684, 2130968685, 2130968704, 2130968728, 2130968729, 2130968730,
                2130968731, 2130968732, 2130968739, 2130968742, 2130968763, 2130968771, 2130968783, 2130968786, 2130968787,
                2130968820, 2130968823, 2130968851, 2130968860};
        // windowAttrs, fillAttrs and badgeAttrs each hold a single value, so 0 is their only
        // index.
        windowAttrs = new int[]{16842931};
        fillAttrs = new int[]{16843071};
        // All but 2130968655 of these six values also occur in themeAttrs.
        buttonAttrs = new int[]{2130968627, 2130968628, 2130968655, 2130968728, 2130968823, 2130968860};
        textAttrs = new int[]{16842994, 2130968641, 2130968642, 2130968752, 2130968753, 2130968768, 2130968808,
                2130968809};
        frameAttrs = new int[]{16843033, 2130968815, 2130968849, 2130968850};
        gradientAttrs = new int[]{16843074, 2130968846, 2130968847, 2130968848};
        // Seven values; the first, 16842804, is also the first entry of iconAttrs.
        indicatorAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Twenty-two values. The last four match the last four of viewAttrs, at indices 18 to 21
        // here and 12 to 15 there.
        iconAttrs = new int[]{16842804, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968689,
                2130968690, 2130968691, 2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130968705, 2130968712,
                2130968714, 2130968724, 2130968744, 2130968747, 2130968829, 2130968840};
        // By far the longest array. It shares 2130968730 with themeAttrs and 16842926 with
        // sliderAttrs.
        layoutAttrs = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
                2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
                2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968621, 2130968633, 2130968634, 2130968635,
                2130968636, 2130968637, 2130968638, 2130968644, 2130968645, 2130968651, 2130968652, 2130968659, 2130968660,
                2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968678,
                2130968681, 2130968682, 2130968683, 2130968686, 2130968688, 2130968699, 2130968700, 2130968701, 2130968702,
                2130968703, 2130968730, 2130968738, 2130968748, 2130968749, 2130968750, 2130968751, 2130968754, 2130968755,
                2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968779, 2130968780,
                2130968781, 2130968782, 2130968784, 2130968791, 2130968792, 2130968793, 2130968794, 2130968800, 2130968801,
                2130968802, 2130968803, 2130968812, 2130968813, 2130968827, 2130968830, 2130968831, 2130968832, 2130968833,
                2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968861, 2130968862, 2130968863,
                2130968864, 2130968870, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878,
                2130968879, 2130968880, 2130968881};
        badgeAttrs = new int[]{2130968616};
        cardAttrs = new int[]{16843016, 2130968648, 2130968649, 2130968650};
        chipAttrs = new int[]{16843015, 2130968639, 2130968646, 2130968647};
        // Nine values. 16842927 is also the first entry of switchAttrs, and 2130968685 also
        // appears in themeAttrs.
        dialogAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968685, 2130968687, 2130968766,
                2130968806};
        bottomAttrs = new int[]{16843436, 16843437};
        // Five of these six values, all but 16843232, also appear in searchAttrs.
        progressAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Twenty-three values, which makes this the third-longest array after layoutAttrs and
        // switchAttrs.
        searchAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968610, 2130968618,
                2130968671, 2130968733, 2130968734, 2130968773, 2130968805, 2130968865};
        sliderAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968785,
                2130968818};
        // Three values; 16843126 also appears in dividerAttrs.
        tabAttrs = new int[]{16843126, 16843465, 2130968774};
        toolbarAttrs = new int[]{2130968775, 2130968778};
        // Five values; the last, 2130968783, is also held by themeAttrs and switchAttrs.
        dividerAttrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130968783};
        viewAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130968714, 2130968724, 2130968829, 2130968840};
        // Thirty values, one more than themeAttrs. Ten of them also appear in themeAttrs, and its
        // first value matches the first entry of dialogAttrs.
        switchAttrs = new int[]{16842927, 16843072, 2130968640, 2130968656, 2130968657, 2130968672, 2130968673,
                2130968674, 2130968675, 2130968676, 2130968677, 2130968763, 2130968764, 2130968765, 2130968767, 2130968769,
                2130968770, 2130968783, 2130968820, 2130968821, 2130968822, 2130968851, 2130968852, 2130968853, 2130968854,
                2130968855, 2130968856, 2130968857, 2130968858, 2130968859};
        spinnerAttrs = new int[]{16842752, 16842970, 2130968776, 2130968777, 2130968841};
        snackbarAttrs = new int[]{16842964, 2130968630, 2130968631};
        // Shares 16842960 with progressAttrs and searchAttrs, and 16842994 with textAttrs.
        menuAttrs = new int[]{16842960, 16842994, 16842995};
    }

}
