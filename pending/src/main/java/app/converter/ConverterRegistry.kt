package app.converter

import encoder.ContentEncoderFactory
import java.util.ServiceLoader

object ConverterRegistry {

    /**
     * Filled once, on first access to the object, through the factory interface's own class
     * loader.
     */
    val converters: List<ContentEncoderFactory> =
        ServiceLoader.load(ContentEncoderFactory::class.java, ContentEncoderFactory::class.java.classLoader)
            .iterator()
            .asSequence()
            .toList()
}
