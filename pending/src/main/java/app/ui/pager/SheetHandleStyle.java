package app.ui.pager;

import app.list.ExtendedList;

/**
 * Sheet handle variants. Declaration order fixes the ordinals.
 */
public enum SheetHandleStyle {
   DRAG_HANDLE,
   CLOSE_ICON,
   NONE;

   private static final ExtendedList $ENTRIES = ViewUtils.enumEntries(values());

   private SheetHandleStyle() {
   }
}
