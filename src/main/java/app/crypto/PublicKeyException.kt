package app.crypto

/** The server's public key could not be had. */
class PublicKeyException(message: String) : Exception(message)
