/*
 * Defines two attribute keys for upload and download progress, both typed to I5.c_2 and told apart
 * only by name, plus a plugin value built from two provider objects under the name "BodyProgress".
 */
package app.httpclient

import app.auth.ConfigBlock
import app.dispatch.SwitchedValueProvider
import kotlin.reflect.typeOf

internal object ProgressAttributeKeys {
    val uploadProgressKey: d8.a_2<I5.c_2> = d8.a_2(
        "UploadProgressListenerAttributeKey",
        h8.a_2(
            I5.c_2::class,
            try {
                // If typeOf fails, the result is null instead of object initialization failing.
                typeOf<I5.c_2>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    val downloadProgressKey: d8.a_2<I5.c_2> = d8.a_2(
        "DownloadProgressListenerAttributeKey",
        h8.a_2(
            I5.c_2::class,
            try {
                typeOf<I5.c_2>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    val bodyProgressPlugin: N7.c_2 = E8.a_2.C0(
        SwitchedValueProvider(12),
        ConfigBlock(25),
        "BodyProgress"
    )
}
