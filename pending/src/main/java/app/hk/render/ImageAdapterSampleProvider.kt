package app.hk.render

import api.ApiCall
import images.AssetImage

object ImageAdapterSampleProvider : () -> Any {
    override fun invoke(): Any {
        val call: ApiCall
        if ("sample.png".startsWith("assets://#pageName#/", false)) {
            val prefix = "sample.png".substring(0, 20)
            val rest = "sample.png".substring(20)
            call = ApiCall(prefix, 10, rest)
        } else {
            call = ApiCall("assets://#pageName#/", 10, "sample.png")
        }
        // The call is resolved against the page name image_adapter, and the result becomes the
        // AssetImage source.
        val value = call.resolve("image_adapter")
        return AssetImage(value)
    }
}
