package app.kyc.ui2;

import app.ui.pager.ViewUtils;

public enum IconType {

   /**
    * Declaration order sets the ordinals CHEVRON 0, CALENDAR 1, NONE 2, which EnumMappings indexes
    * by.
    */
   CHEVRON, CALENDAR, NONE;

   private static final u8.a_2 entries = ViewUtils.enumEntries(values());
}
