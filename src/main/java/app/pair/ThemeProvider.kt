package app.pair

/** 买币金额计算器：计算已由数据源完成，它没有成员。 */
class ThemeProvider
