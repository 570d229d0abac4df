package app.ui.pager;

import app.list.ExtendedList;

/**
 * Glyphs are not unique: FAILED and WARNING share one. To tell them apart, compare the constant,
 * not the glyph.
 */
public enum StatusIcon2 {
   SUCCESS("\u2713"),
   FAILED("!"),
   ONGOING(""),
   WARNING("!");

   private static final ExtendedList $ENTRIES = ViewUtils.enumEntries(values());
   private final String glyph;

   private StatusIcon2(String glyph) {
      this.glyph = glyph;
   }

   public final String getGlyph() {
      return this.glyph;
   }
}
