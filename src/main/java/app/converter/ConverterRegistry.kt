/*
 * Finds every KotlinxSerializationExtensionProvider through ServiceLoader, using that interface's
 * class loader, once when the object is first used. The list is fixed after that.
 */
package app.converter

import io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider
import java.util.ServiceLoader

object ConverterRegistry {

    val converters: List<KotlinxSerializationExtensionProvider> =
        ServiceLoader.load(KotlinxSerializationExtensionProvider::class.java, KotlinxSerializationExtensionProvider::class.java.classLoader)
            .iterator()
            .asSequence()
            .toList()
}
