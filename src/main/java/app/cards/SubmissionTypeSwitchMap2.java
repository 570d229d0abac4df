/*
 * Holds its own ApplyCardStep table: MATERIALS maps to 1, SUPPLEMENT to 2, and any other slot
 * stays 0. A missing constant leaves only its slot at 0.
 */
package app.cards;

import app.card2.ApplyCardStep;

public abstract class SubmissionTypeSwitchMap2 {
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
