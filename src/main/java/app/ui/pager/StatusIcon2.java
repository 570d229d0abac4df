/*
 * Status values that each hold a display glyph, read through getGlyph; FAILED and WARNING share
 * the same glyph, so a glyph alone does not identify its status.
 */
package app.ui.pager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatusIcon2 {
   SUCCESS("\u2713"),
   FAILED("!"),
   ONGOING(""),
   WARNING("!");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String glyph;

   private StatusIcon2(String glyph) {
      this.glyph = glyph;
   }

   public final String getGlyph() {
      return this.glyph;
   }
}
