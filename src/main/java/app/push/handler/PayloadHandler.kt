package app.push.handler

/** Reads a push's payload. */
interface PayloadHandler
