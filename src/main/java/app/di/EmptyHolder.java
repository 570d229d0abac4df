/*
 * Shared empty values: a Module with nothing registered, and Kotlin's single EmptyList instance.
 */
package app.di;

import kotlin.collections.EmptyList;
import org.koin.core.module.Module;

public abstract class EmptyHolder {
    public static final Module emptyAction = new Module();
    public static final EmptyList emptyPage = EmptyList.INSTANCE;
}
