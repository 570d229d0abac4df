/*
 * Builds a RouteRegistry around the Executor that the resolver holds under a qualifier chosen by
 * mode: 0 is background, 1 is UI and 2 is blocking. The companion instances give one shared
 * factory for each mode.
 */
package app.executor

import app.hk.render.Resolver
import components.ComponentFactory
import components.Key
import executors.BackgroundExecutor
import executors.BlockingExecutor
import executors.LightExecutor
import executors.UiExecutor
import routing.RouteRegistry
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier selected by mode.
class ExecutorProvider(@JvmField val mode: Int) :
    ComponentFactory {
    companion object {
        @JvmField val BACKGROUND = ExecutorProvider(0)
        @JvmField val UI = ExecutorProvider(1)
        @JvmField val BLOCKING = ExecutorProvider(2)
        @JvmField val LIGHT = ExecutorProvider(3)
    }
    override fun create(resolver: Resolver): Any {
        // Any mode outside 0..2, negatives included, falls to the light executor. The lookup is
        // cast to Executor, so a different registered type throws ClassCastException here.
        when (this.mode) {
            0 -> return RouteRegistry(resolver.get(Key(BackgroundExecutor::class.java, Executor::class.java)) as Executor)
            1 -> return RouteRegistry(resolver.get(Key(UiExecutor::class.java, Executor::class.java)) as Executor)
            2 -> return RouteRegistry(resolver.get(Key(BlockingExecutor::class.java, Executor::class.java)) as Executor)
            else -> return RouteRegistry(resolver.get(Key(LightExecutor::class.java, Executor::class.java)) as Executor)
        }
    }
}
