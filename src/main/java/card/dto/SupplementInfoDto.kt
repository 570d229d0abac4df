/*
 * Supplementary details keyed by applyOrderId, the only required field. Every other field defaults
 * to null when absent, and the two addresses nest BillingAddressDto and PostalAddressDto.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class SupplementInfoDto(
    /**
     * 申请记录ID Id
     */
    val applyOrderId: String,
    /**
     * 手机号归属国家区号
     */
    val dialCode: String? = null,
    /**
     * 手机号码
     */
    val phoneNumber: String? = null,
    /**
     * 邮箱
     */
    val email: String? = null,
    /**
     * 账单地址信息
     */
    val billingAddress: BillingAddressDto? = null,
    /**
     * 收卡地址信息
     */
    val postalAddress: PostalAddressDto? = null,
    /**
     * 记录创建时间
     */
    val createdAt: Long? = null,
)
