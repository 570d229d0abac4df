/*
 * Marks a request that has no fields and serializes as an empty structure.
 */
package app.kyc.dto

import kotlinx.serialization.Serializable

@Serializable(with = KycEmptyRequestDtoSerializer::class)
class KycEmptyRequestDto
