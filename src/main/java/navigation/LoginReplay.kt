package navigation

/** What a route kept for later does when it needs a login: wait for it, or be dropped. */
enum class LoginReplay {
    REPLAY_AFTER_LOGIN,
    DISCARD_IF_LOGIN_REQUIRED,
}
