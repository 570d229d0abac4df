package app.cards;

import app.card2.SubmissionType;

/**
 * Holds the same two numbers as SubmissionTypeSwitchMap, filled in its own static block.
 */
public abstract class SubmissionTypeSwitchMap2 {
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
