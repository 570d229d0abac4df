/*
 * Turns a LoginRequest into a LoginOutcome. E-mail logins go straight to cardInfo.resolve with a
 * trimmed e-mail and the password as typed. Third-party logins first get a grant from the
 * provider, then resolve it as a ThirdPartyCredential through the same cardInfo. A provider
 * failure is returned unchanged, so resolve is called only after a successful grant.
 */
package app.auth6

import app.auth.SignInRequestJob
import app.auth4.LoginRequest
import app.auth4.ThirdParty
import app.auth4.ThirdPartyCredential
import app.auth4.ProviderGrant
import app.auth4.Email
import app.auth4.IdentifierPassword
import app.auth4.EmailPassword
import app.auth4.LoginOutcome
import app.credential.CredentialRequest
import app.credentials2.GoogleIdOptionRequest
import app.model.LoginProvider
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import android.app.Activity
import kotlinx.coroutines.withContext

class ThirdPartyLoginCoroutine(
    private val loginRequest: LoginRequest,
    private val deps: CardResult,
) {

    suspend fun login(): Result<LoginOutcome> {
        val result: Result<Any?> = when (loginRequest) {
            is EmailPassword -> {
                // This return leaves login at once, so e-mail results skip the grant mapping
                // below.
                return deps.cardInfo.resolve(
                    IdentifierPassword(
                        Email(loginRequest.email.value.trim()),
                        loginRequest.password,
                    )
                )
            }

            else -> {
                val helper = deps.extra
                // Any request that is not EmailPassword is cast to ThirdParty, so any other
                // LoginRequest type throws ClassCastException.
                when ((loginRequest as ThirdParty).provider) {
                    LoginProvider.APPLE -> {
                        // Apple sign-in is not available; it fails without a cause.
                        Failure(ExceptionError(null))
                    }

                    LoginProvider.GOOGLE -> {
                        // When this lookup gives no Activity, the Google flow cannot start and
                        // fails with an ExceptionError that has no cause.
                        val activity = com.bumptech.glide.c_2.b?.get() as Activity?
                        if (activity == null) {
                            Failure(ExceptionError(null))
                        } else {
                            // The sign-in job runs on helper.logger.mainDispatcher, with a Google
                            // ID option built from helper.serverClientId.
                            withContext(helper.logger.mainDispatcher) {
                                SignInRequestJob(
                                    activity = activity,
                                    request = CredentialRequest(
                                        options = listOf(
                                            GoogleIdOptionRequest(
                                                helper.serverClientId,
                                            )
                                        ),
                                    ),
                                    helper = helper,
                                ).run()
                            }
                        }
                    }
                }
            }
        }
        return result.let {
            return when (it) {
                is Success -> {
                    val authRepository = deps.cardInfo
                    // A success value must be a ProviderGrant; anything else throws
                    // ClassCastException here.
                    authRepository.resolve(ThirdPartyCredential(it.value as ProviderGrant))
                }

                is Failure -> {
                    // A failure from either provider is returned as it is, and resolve is never
                    // called.
                    it
                }
            }
        }
    }
}
