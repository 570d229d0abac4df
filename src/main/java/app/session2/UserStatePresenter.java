/*
 * Derives one navigation AccountStatus from public boolean flags and publishes it through a
 * StateFlow that starts at GUEST. Callers set the flags and then call refreshState. Because the
 * flags are plain fields, a change reaches the flow only through that call. Readers use
 * userStateStream, a read-only view of userStateFlow.
 */
package app.session2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import navigation.AccountStatus;

public final class UserStatePresenter {
    public boolean cardActive;
    public boolean cardFrozen;
    public boolean cardPending;
    public boolean kycPending;
    public boolean loggedIn;
    public boolean locked;
    public boolean verified;
    public final MutableStateFlow userStateFlow;
    public final StateFlow userStateStream;

    public UserStatePresenter() {
        final MutableStateFlow of = StateFlowKt.MutableStateFlow(AccountStatus.GUEST);
        this.userStateFlow = of;
        this.userStateStream = FlowKt.asStateFlow(of);
    }

    public final void refreshState() {
        // While locked, the flow keeps its last value whatever the other flags say.
        if (locked) {
            return;
        }

        // Without a login, every card and KYC flag is ignored.
        if (!loggedIn) {
            userStateFlow.setValue(AccountStatus.GUEST);
            return;
        }

        // An active card wins over the KYC and verification flags: loggedIn and cardActive true
        // with cardFrozen false give CARD_ACTIVE even when kycPending is true.
        if (cardActive) {
            if (cardFrozen) {
                userStateFlow.setValue(AccountStatus.CARD_FROZEN);
            } else {
                userStateFlow.setValue(AccountStatus.CARD_ACTIVE);
            }
        } else {
            // 卡未激活，根据 kycPending / verified / cardPending 继续分支
            if (kycPending) {
                userStateFlow.setValue(AccountStatus.KYC_PENDING);
            } else {
                if (!verified) {
                    userStateFlow.setValue(AccountStatus.LOGGED_UNVERIFIED);
                } else {
                    // cardPending matters only once the user is verified and not KYC-pending.
                    if (cardPending) {
                        userStateFlow.setValue(AccountStatus.CARD_PENDING);
                    } else {
                        userStateFlow.setValue(AccountStatus.VERIFIED_NO_CARD);
                    }
                }
            }
        }
    }
}
