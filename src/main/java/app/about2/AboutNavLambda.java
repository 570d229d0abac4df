/*
 * Click handler that sends one fixed action to the AboutStore, chosen by kind. Kind 0 sends
 * UnlockEnvIntent, and 1 to 3 send LinkClicked for ABOUT_US, TERMS or PRIVACY. Every other kind
 * sends CheckUpdateIntent. Each invoke sends exactly one action and returns Unit.
 */
package app.about2;

import com.bribenex.presentation.preference.AboutStore;

import app.about.CheckUpdateIntent;
import app.about.LinkClicked;
import app.about.UnlockEnvIntent;
import app.model.AboutLinkType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutNavLambda implements Function0 {

    public final int kind;

    public final AboutStore store;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                UnlockEnvIntent unlock = UnlockEnvIntent.INSTANCE;
                store.sendAction(unlock);
                return Unit.INSTANCE;
            case 1:
                // A new LinkClicked is built on every call, while the other branches reuse shared
                // INSTANCE values.
                LinkClicked aboutUs = new LinkClicked(AboutLinkType.ABOUT_US);
                store.sendAction(aboutUs);
                return Unit.INSTANCE;
            case 2:
                LinkClicked terms = new LinkClicked(AboutLinkType.TERMS);
                store.sendAction(terms);
                return Unit.INSTANCE;
            case 3:
                LinkClicked privacy = new LinkClicked(AboutLinkType.PRIVACY);
                store.sendAction(privacy);
                return Unit.INSTANCE;
            // Any kind outside 0 to 3 lands here, negatives included: kind 7 and kind -1 both send
            // CheckUpdateIntent.
            default:
                CheckUpdateIntent checkUpdate = CheckUpdateIntent.INSTANCE;
                store.sendAction(checkUpdate);
                return Unit.INSTANCE;
        }
    }

    public AboutNavLambda(AboutStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }
}
