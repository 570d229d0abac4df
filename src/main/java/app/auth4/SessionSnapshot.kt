package app.auth4

/** 登录后的会话快照。 */
data class SessionSnapshot(val uid: String, val email: String, val hasPayPassword: Boolean, val language: String, val region: String, val poiStatus: String?, val poaStatus: String?, val pofStatus: String?)
