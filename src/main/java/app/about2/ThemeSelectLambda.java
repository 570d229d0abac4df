/*
 * Click handler that passes one fixed value to onSelect, chosen by kind. Kinds 0 to 2 pass
 * ThemeMode SYSTEM, LIGHT or DARK, kinds 3 and 4 pass the strings "copyUid" and "kyc", and kind 5
 * passes null. Kind 6 passes DepositLoad, and any other kind passes ValidateCurrent.
 */
package app.about2;

import app.deposit.DepositLoad;
import app.deposit.ValidateCurrent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.theme.ThemeMode;

public final class ThemeSelectLambda implements Function0 {

    public final int kind;

    /**
     * Raw Function1, so it can be handed a ThemeMode, a String, null or a singleton; the receiver
     * gets each as an Object.
     */
    public final Function1 onSelect;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ThemeMode systemMode = ThemeMode.SYSTEM;
                onSelect.invoke(systemMode);
                return Unit.INSTANCE;
            case 1:
                ThemeMode lightMode = ThemeMode.LIGHT;
                onSelect.invoke(lightMode);
                return Unit.INSTANCE;
            case 2:
                ThemeMode darkMode = ThemeMode.DARK;
                onSelect.invoke(darkMode);
                return Unit.INSTANCE;
            case 3:
                onSelect.invoke("copyUid");
                return Unit.INSTANCE;
            case 4:
                onSelect.invoke("kyc");
                return Unit.INSTANCE;
            case 5:
                // Kind 5 is the only branch that passes null.
                onSelect.invoke(null);
                return Unit.INSTANCE;
            case 6:
                DepositLoad dismiss = DepositLoad.INSTANCE;
                onSelect.invoke(dismiss);
                return Unit.INSTANCE;
            default:
                ValidateCurrent submit = ValidateCurrent.INSTANCE;
                onSelect.invoke(submit);
                return Unit.INSTANCE;
        }
    }

    public ThemeSelectLambda(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }
}
