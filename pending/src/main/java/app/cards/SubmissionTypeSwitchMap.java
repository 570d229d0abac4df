package app.cards;

import app.card2.SubmissionType;

/**
 * Maps MATERIALS to 1 and SUPPLEMENT to 2. Any other SubmissionType constant reads 0.
 */
public abstract class SubmissionTypeSwitchMap {
    public static final int[] $SwitchMap$app$card2$SubmissionType;

    static {
        int[] typeMap = new int[SubmissionType.values().length];
        try {
            typeMap[SubmissionType.MATERIALS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[SubmissionType.SUPPLEMENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$card2$SubmissionType = typeMap;
    }
}
