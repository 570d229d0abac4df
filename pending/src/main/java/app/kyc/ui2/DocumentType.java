package app.kyc.ui2;

import app.ui.pager.ViewUtils;

public enum DocumentType {

   ID_EXPIRY, BIRTHDAY;

   /**
    * Built once from values(), in declaration order: ID_EXPIRY, then BIRTHDAY.
    */
   private static final u8.a_2 entries = ViewUtils.enumEntries(values());

}
