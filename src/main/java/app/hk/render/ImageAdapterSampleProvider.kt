package app.hk.render

object ImageAdapterSampleProvider : () -> Any {
    override fun invoke(): Any {
        // The page's assets path is resolved against the page name image_adapter.
        return "assets://#pageName#/".replace("#pageName#", "image_adapter") + "sample.png"
    }
}
