package app.di;

import collections.EmptyItems;
import modules.ModuleBuilder;

public abstract class EmptyHolder {
    /**
     * Both fields are created once when the class loads and then shared.
     */
    public static final ModuleBuilder emptyAction = new ModuleBuilder();
    public static final EmptyItems emptyPage = EmptyItems.INSTANCE;
}
