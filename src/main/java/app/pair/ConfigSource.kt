package app.pair

/** 买币金额格式化器：格式化在页面完成，它没有成员。 */
class ConfigSource
