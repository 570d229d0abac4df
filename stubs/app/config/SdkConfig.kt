/*
 * Stand-in for the analytics SDK's configuration (its session replay can't be had here): the logger
 * and the JSON serializer its queues write events with.
 */
package app.config

import com.google.gson.Gson
import com.posthog.internal.PostHogLogger
import java.io.Writer
import java.lang.reflect.Type

class SdkConfig(val logger: PostHogLogger) {
    private val serializer = Serializer()

    fun serializer(): Serializer = serializer

    class Serializer {
        val mapper = Mapper(Gson())
    }

    class Mapper(private val gson: Gson) {
        fun serialize(value: Any?, type: Type, writer: Writer) {
            gson.toJson(value, type, writer)
        }
    }
}
