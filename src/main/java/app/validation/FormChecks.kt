package app.validation

/** No phone number entered. */
fun isPhoneBlank(phone: String): Boolean = phone.isBlank()

/** An SMS code: exactly six digits. */
fun isValidSmsCode(code: String): Boolean = code.length == 6 && code.all { it.isDigit() }
