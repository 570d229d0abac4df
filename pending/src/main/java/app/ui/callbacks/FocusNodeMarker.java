package app.ui.callbacks;

import N3.i_2;

/**
 * Entries of FocusRequester.nodes. They must also extend v_2, because the search casts them.
 */
public interface FocusNodeMarker extends i_2 {
}
