package delegate;

/**
 * Base of the view holders in package view (ViewHolderA, ViewHolderB), which add nothing to it.
 */
public abstract class ViewDelegate {
}
