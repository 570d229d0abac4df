/*
 * Builds a table once at class load, indexed by ApplyCardStep ordinal: MATERIALS maps to 1,
 * SUPPLEMENT to 2, and every other slot stays 0.
 */
package app.cards;

import app.card2.ApplyCardStep;

public abstract class SubmissionTypeSwitchMap {
    public static final int[] $SwitchMap$app$card2$SubmissionType;

    static {
        int[] typeMap = new int[ApplyCardStep.values().length];
        try {
            typeMap[ApplyCardStep.MATERIALS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[ApplyCardStep.SUPPLEMENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$card2$SubmissionType = typeMap;
    }
}
