package threeds

/** The 3-D Secure store's analytics hook; the store records nothing through it. */
class ThreeDsAnalytics
