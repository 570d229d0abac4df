/*
 * Stand-in for an R8 outline holder of the first commit: the shrinker gathered here the code that
 * Koin's inline `single` and `scoped` leave in a module block. Each member does what that code did:
 * it wraps the definition in its instance factory and indexes it in the module.
 */
package modules

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

@OptIn(KoinInternalApi::class)
object DefinitionRegistry {

    /** What `single` leaves: one instance for the container's life. */
    @JvmStatic
    fun registerSingleton(definition: BeanDefinition<*>, module: Module) {
        module.indexPrimaryType(SingleInstanceFactory(definition))
    }

    /** What `scoped` leaves: one instance per open scope of the definition's scope qualifier. */
    @JvmStatic
    fun registerScoped(definition: BeanDefinition<*>, module: Module) {
        module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
