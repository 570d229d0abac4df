package navigation

/**
 * Where the signed-in account stands, as the route guards see it: from guest through KYC to an
 * active or frozen card, plus a frozen account, which no route is open to.
 */
enum class AccountStatus {
    GUEST,
    LOGGED_UNVERIFIED,
    KYC_PENDING,
    VERIFIED_NO_CARD,
    CARD_PENDING,
    CARD_ACTIVE,
    CARD_FROZEN,
    ACCOUNT_FROZEN,
}
