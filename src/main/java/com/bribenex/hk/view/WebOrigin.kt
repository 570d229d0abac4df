package com.bribenex.hk.view

// 解析后的 URL 来源：小写 scheme、小写 host 与实际端口。
internal data class WebOrigin(val scheme: String, val host: String, val port: Int)
