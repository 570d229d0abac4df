package app.swap

/** 闪兑成交仓库：成交尚未开放，它没有成员。 */
class SessionRepository
