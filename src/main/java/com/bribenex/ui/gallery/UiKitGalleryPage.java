/*
 * Themed container page whose G() runs the base setup and then sets M to KycGateScreen.INSTANCE.
 */
package com.bribenex.ui.gallery;

import com.bribenex.ui.theme.ThemedComposeContainer;

import kyc.KycGateScreen;

public final class UiKitGalleryPage extends ThemedComposeContainer {

    @Override
    public final void G() {
        super.G();
        M = KycGateScreen.INSTANCE;
    }
}
