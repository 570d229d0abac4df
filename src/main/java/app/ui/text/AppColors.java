/*
 * An immutable palette value made of a dark flag plus one long per named theme slot; AppTheme
 * builds it as LightColors and DarkColors and hands it to content through colorsLocal. equals
 * compares only the stored fields. hashCode and toString also take in fixed literals that are not
 * fields and are the same for every instance, which toString labels with names such as brand,
 * btnRed and chart1 to chart5. hashCode feeds its values in the same order toString prints them.
 */
package app.ui.text;

import androidx.datastore.preferences.protobuf.n_2;

public final class AppColors {
    /**
     * True for AppTheme.DarkColors and false for LightColors, which Theme chooses between by its
     * dark decision; equals and hashCode include this flag, so two palettes with identical longs
     * still differ if it differs.
     */
    public final boolean isDark;

    public final long bg;
    public final long surface;

    public final long danger;
    public final long success;

    public final long textPrimary;
    public final long textSecondary;
    public final long border;
    public final long bgSecondary;
    public final long bgTertiary;
    public final long bgMask;
    public final long bgInverse;

    public final long bgTabs;

    public final long bgBlue;

    public final long bgRed;

    public final long bgGreen;

    public final long bgOrange;

    public final long bgGray;

    public final long bgBrand;

    public final long cardInverse;

    public final long cardNested;

    public final long cardModal;

    public final long textTertiary;

    public final long textDisabled;

    public final long textInverse;

    public final long textBrand;
    public final long textBrandStrong;
    public final long dividerSubtle;
    public final long dividerStrong;
    public final long btnPrimary;
    public final long btnPrimaryPressed;
    public final long btnSecondary;
    public final long btnSecondaryPressed;
    public final long btnDisabled;
    public final long checkboxDisabled;
    public final long funcInverse;
    public final long switchTrackOff;

    /**
     * Every parameter is copied to the field of the same name with no checks; the arguments are
     * positional and all but isDark are long, so AppTheme's calls must keep this exact order for
     * each value to land in the right slot.
     */
    public AppColors(boolean isDark, long bg, long surface, long danger, long success,
                     long textPrimary, long textSecondary, long border, long bgSecondary, long bgTertiary, long bgMask, long bgInverse, long bgTabs, long bgBlue, long bgRed, long bgGreen, long bgOrange, long bgGray, long bgBrand, long cardInverse, long cardNested, long cardModal, long textTertiary, long textDisabled, long textInverse, long textBrand, long textBrandStrong, long dividerSubtle, long dividerStrong, long btnPrimary, long btnPrimaryPressed, long btnSecondary, long btnSecondaryPressed, long btnDisabled, long checkboxDisabled, long funcInverse, long switchTrackOff) {
        this.isDark = isDark;
        this.bg = bg;
        this.surface = surface;
        this.danger = danger;
        this.success = success;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.border = border;
        this.bgSecondary = bgSecondary;
        this.bgTertiary = bgTertiary;
        this.bgMask = bgMask;
        this.bgInverse = bgInverse;
        this.bgTabs = bgTabs;
        this.bgBlue = bgBlue;
        this.bgRed = bgRed;
        this.bgGreen = bgGreen;
        this.bgOrange = bgOrange;
        this.bgGray = bgGray;
        this.bgBrand = bgBrand;
        this.cardInverse = cardInverse;
        this.cardNested = cardNested;
        this.cardModal = cardModal;
        this.textTertiary = textTertiary;
        this.textDisabled = textDisabled;
        this.textInverse = textInverse;
        this.textBrand = textBrand;
        this.textBrandStrong = textBrandStrong;
        this.dividerSubtle = dividerSubtle;
        this.dividerStrong = dividerStrong;
        this.btnPrimary = btnPrimary;
        this.btnPrimaryPressed = btnPrimaryPressed;
        this.btnSecondary = btnSecondary;
        this.btnSecondaryPressed = btnSecondaryPressed;
        this.btnDisabled = btnDisabled;
        this.checkboxDisabled = checkboxDisabled;
        this.funcInverse = funcInverse;
        this.switchTrackOff = switchTrackOff;
    }

    /**
     * Returns true for the same reference and false for null or any non-AppColors; otherwise it is
     * true only if isDark and every long field match with ==.
     */
    @Override
    public final boolean equals(final Object o) {
        // Identity returns true at once, without comparing any field.
        if (this != o) {
            if (o instanceof AppColors) {
                final AppColors appColors = (AppColors)o;
                // The fixed literals that toString prints are not fields and take no part here, so
                // they can never make two palettes unequal.
                if (this.isDark == appColors.isDark && this.bg == appColors.bg && this.surface == appColors.surface && this.danger == appColors.danger && this.success == appColors.success && this.textPrimary == appColors.textPrimary && this.textSecondary == appColors.textSecondary && this.border == appColors.border && this.bgSecondary == appColors.bgSecondary && this.bgTertiary == appColors.bgTertiary && this.bgMask == appColors.bgMask && this.bgInverse == appColors.bgInverse && this.bgTabs == appColors.bgTabs && this.bgBlue == appColors.bgBlue && this.bgRed == appColors.bgRed && this.bgGreen == appColors.bgGreen && this.bgOrange == appColors.bgOrange && this.bgGray == appColors.bgGray && this.bgBrand == appColors.bgBrand && this.cardInverse == appColors.cardInverse && this.cardNested == appColors.cardNested && this.cardModal == appColors.cardModal && this.textTertiary == appColors.textTertiary && this.textDisabled == appColors.textDisabled && this.textInverse == appColors.textInverse && this.textBrand == appColors.textBrand && this.textBrandStrong == appColors.textBrandStrong && this.dividerSubtle == appColors.dividerSubtle && this.dividerStrong == appColors.dividerStrong && this.btnPrimary == appColors.btnPrimary && this.btnPrimaryPressed == appColors.btnPrimaryPressed && this.btnSecondary == appColors.btnSecondary && this.btnSecondaryPressed == appColors.btnSecondaryPressed && this.btnDisabled == appColors.btnDisabled && this.checkboxDisabled == appColors.checkboxDisabled && this.funcInverse == appColors.funcInverse && this.switchTrackOff == appColors.switchTrackOff) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Built as nested n_2.a calls, each given the running value, 31 and the next value, read
     * innermost first. The sequence is isDark's hash times 31, then bg, surface, a literal, and so
     * on in the order toString prints, with literals placed where toString prints its fixed
     * labels.
     */
    @Override
    public final int hashCode() {
        // The innermost seed uses Boolean.hashCode, which gives 1231 for true and 1237 for false,
        // so dark palettes start from 38161 and light ones from 38347. The outer Long.hashCode
        // term is the literal toString prints as chart5, added after all the nested calls.
        return Long.hashCode(4287809046L) + n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(
                n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(
                n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(
                n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(
                n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(
                n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(n_2.a(
                Boolean.hashCode(this.isDark) * 31, 31, this.bg), 31, this.surface), 31, 4291818574L), 31, this.danger), 31, this.success), 31, this.textPrimary), 31, this.textSecondary), 31, this.border), 31, this.bgSecondary),
                31, this.bgTertiary), 31, this.bgMask), 31, this.bgInverse), 31, this.bgTabs), 31, this.bgBlue), 31, this.bgRed), 31, this.bgGreen), 31, this.bgOrange), 31, this.bgGray),
                31, this.bgBrand), 31, this.cardInverse), 31, this.cardNested), 31, this.cardModal), 31, this.textTertiary), 31, this.textDisabled), 31, this.textInverse), 31, 4294967295L), 31, 4278782217L),
                31, this.textBrand), 31, this.textBrandStrong), 31, 4294936576L), 31, this.dividerSubtle), 31, this.dividerStrong), 31, this.btnPrimary), 31, this.btnPrimaryPressed), 31, this.btnSecondary), 31, this.btnSecondaryPressed),
                31, this.btnDisabled), 31, this.checkboxDisabled), 31, 4289781042L), 31, 4293610326L), 31, 4291247430L), 31, 4278493528L), 31, 4278420808L), 31, 4294936576L), 31, 4293294592L),
                31, 4291818574L), 31, 4294944041L), 31, 4280624421L), 31, this.funcInverse), 31, this.switchTrackOff), 31, 4293610326L), 31, 4278493528L), 31, 4278212095L), 31, 4294936576L);
    }

    /**
     * Builds the text in one pass, appending each long as a decimal through
     * StringBuilder.append(long) rather than in hex, so a value reads exactly as its literal in
     * AppTheme.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AppColors(isDark=");
        sb.append(this.isDark);
        sb.append(", bg=");
        sb.append(this.bg);
        sb.append(", surface=");
        sb.append(this.surface);
        // brand is not a field; it always prints the same literal, which also appears under
        // funcTag and inside hashCode whichever palette this is.
        sb.append(", brand=");
        sb.append(4291818574L);
        sb.append(", danger=");
        sb.append(this.danger);
        sb.append(", success=");
        sb.append(this.success);
        sb.append(", textPrimary=");
        sb.append(this.textPrimary);
        sb.append(", textSecondary=");
        sb.append(this.textSecondary);
        sb.append(", border=");
        sb.append(this.border);
        sb.append(", bgSecondary=");
        sb.append(this.bgSecondary);
        sb.append(", bgTertiary=");
        sb.append(this.bgTertiary);
        sb.append(", bgMask=");
        sb.append(this.bgMask);
        sb.append(", bgInverse=");
        sb.append(this.bgInverse);
        sb.append(", bgTabs=");
        sb.append(this.bgTabs);
        sb.append(", bgBlue=");
        sb.append(this.bgBlue);
        sb.append(", bgRed=");
        sb.append(this.bgRed);
        sb.append(", bgGreen=");
        sb.append(this.bgGreen);
        sb.append(", bgOrange=");
        sb.append(this.bgOrange);
        sb.append(", bgGray=");
        sb.append(this.bgGray);
        sb.append(", bgBrand=");
        sb.append(this.bgBrand);
        sb.append(", cardInverse=");
        sb.append(this.cardInverse);
        sb.append(", cardNested=");
        sb.append(this.cardNested);
        sb.append(", cardModal=");
        sb.append(this.cardModal);
        sb.append(", textTertiary=");
        sb.append(this.textTertiary);
        sb.append(", textDisabled=");
        sb.append(this.textDisabled);
        sb.append(", textInverse=");
        sb.append(this.textInverse);
        // textAlwaysWhite and textAlwaysBlack print literals too, so they read the same for
        // LightColors and DarkColors.
        sb.append(", textAlwaysWhite=");
        sb.append(4294967295L);
        sb.append(", textAlwaysBlack=");
        sb.append(4278782217L);
        sb.append(", textBrand=");
        sb.append(this.textBrand);
        sb.append(", textBrandStrong=");
        sb.append(this.textBrandStrong);
        // textWarning prints the same number as btnOrange and chart4.
        sb.append(", textWarning=");
        sb.append(4294936576L);
        sb.append(", dividerSubtle=");
        sb.append(this.dividerSubtle);
        sb.append(", dividerStrong=");
        sb.append(this.dividerStrong);
        sb.append(", btnPrimary=");
        sb.append(this.btnPrimary);
        sb.append(", btnPrimaryPressed=");
        sb.append(this.btnPrimaryPressed);
        sb.append(", btnSecondary=");
        sb.append(this.btnSecondary);
        sb.append(", btnSecondaryPressed=");
        sb.append(this.btnSecondaryPressed);
        sb.append(", btnDisabled=");
        sb.append(this.btnDisabled);
        sb.append(", checkboxDisabled=");
        sb.append(this.checkboxDisabled);
        // From btnBrandPressed through funcTooltip every label prints a literal; the btnRed value
        // repeats under chart1 and the btnGreen value under chart2.
        sb.append(", btnBrandPressed=");
        sb.append(4289781042L);
        sb.append(", btnRed=");
        sb.append(4293610326L);
        sb.append(", btnRedPressed=");
        sb.append(4291247430L);
        sb.append(", btnGreen=");
        sb.append(4278493528L);
        sb.append(", btnGreenPressed=");
        sb.append(4278420808L);
        sb.append(", btnOrange=");
        sb.append(4294936576L);
        sb.append(", btnOrangePressed=");
        sb.append(4293294592L);
        sb.append(", funcTag=");
        sb.append(4291818574L);
        sb.append(", funcStar=");
        sb.append(4294944041L);
        sb.append(", funcTooltip=");
        sb.append(4280624421L);
        // funcInverse and switchTrackOff are the last stored fields; every value after them is
        // fixed.
        sb.append(", funcInverse=");
        sb.append(this.funcInverse);
        sb.append(", switchTrackOff=");
        sb.append(this.switchTrackOff);
        // chart1 to chart5 are all literals; the chart5 value is also the one whose Long.hashCode
        // is added outermost in hashCode.
        sb.append(", chart1=");
        sb.append(4293610326L);
        sb.append(", chart2=");
        sb.append(4278493528L);
        sb.append(", chart3=");
        sb.append(4278212095L);
        sb.append(", chart4=");
        sb.append(4294936576L);
        sb.append(", chart5=");
        sb.append(4287809046L);
        sb.append(')');
        return sb.toString();
    }
}
