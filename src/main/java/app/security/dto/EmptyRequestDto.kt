package app.security.dto

import kotlinx.serialization.Serializable

/** 无字段的空请求体 */
@Serializable
class EmptyRequestDto
