package app.ui.pager;

import app.list.ExtendedList;

/**
 * Pager navigation styles. Declaration order fixes the ordinals.
 */
public enum PagerStyle {
   BUTTONS,
   PAGE_ARROWS,
   NONE;

   private static final ExtendedList $ENTRIES = ViewUtils.enumEntries(values());

   private PagerStyle() {
   }
}
