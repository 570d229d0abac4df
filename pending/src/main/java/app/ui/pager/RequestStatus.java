package app.ui.pager;

import app.list.ExtendedList;

/**
 * Request states. Declaration order fixes the ordinals.
 */
public enum RequestStatus {
   NONE,
   APPLYING,
   REJECTED,
   ACTIVE;

   private static final ExtendedList $ENTRIES = ViewUtils.enumEntries(values());

   private RequestStatus() {
   }
}
