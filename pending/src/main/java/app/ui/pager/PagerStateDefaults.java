/*
 * At class load, creates one shared LocalState seeded with a ModuleFactory built from the value
 * 24.
 */
package app.ui.pager;

import app.session2.ModuleFactory;
import runtime.LocalState;

public abstract class PagerStateDefaults {
   public static final LocalState defaultState;

   static {
      ModuleFactory factory = new ModuleFactory(24);
      LocalState local = new LocalState(factory);
      defaultState = local;
   }
}
