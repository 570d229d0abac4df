/*
 * Final ViewDelegate subclass that declares no members of its own.
 */
package view;

import delegate.ViewDelegate;

public final class ViewHolderB extends ViewDelegate {
}
