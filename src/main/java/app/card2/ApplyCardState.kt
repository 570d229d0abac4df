/*
 * Holds the card application screen state: the loaded page data, the SMS step, the three-level
 * address form and the submission outcome. Derived getters read the AddressFieldsData inside
 * pageState together with addressSpec, and nothing is cached, so every read recomputes. cardStatus
 * decides whether the form applies. Address rules are resolved per level from the parent
 * selections. canVerify and canSubmit combine these with the busy flags to gate the two submit
 * steps.
 */
package app.card2

import app.card3.AddressResult
import app.card3.AddressRule
import app.card3.ApplyV2Result
import app.card3.Auto
import app.card3.FieldEmptyState
import app.card3.FieldHiddenState
import app.card3.FieldLoadingState
import app.card3.ListOf
import app.card3.AddressLevel
import app.model.CodeStatus
import app.card3.CardProduct
import app.util.findDefaultItem
import util.isSixDigitCode as isSixDigits
import ui.state.AddressFieldsContainer
import ui.state.AddressFieldsData
import kotlin.collections.emptyList

/**
 * 申请卡状态。
 *
 * - pageState：为 Data 时，其中的 data 承载申请卡数据；否则无申请数据。
 */
data class ApplyCardState(
    val pageState: AddressFieldsContainer<ApplyCardData>,
    /** 整表单加载中 */
    val loading: Boolean,

    // 分步表单 / 短信 / 地址三级 / 提交
    val step: ApplyCardStep,
    val areaCode: String,
    val phone: String,
    val verifyCode: String,
    val sendingCode: Boolean,
    val codeStatus: CodeStatus,
    val verifying: Boolean,
    val resendAt: Long,
    val countdown: Int,
    val agreementChecked: Boolean,
    /** 协议打开中 */
    val openingAgreement: Boolean,
    val email: String,
    val country: String?,
    val addressSpec: AddressRule?,
    val loadingAddressSpec: Boolean,
    val province: String?,
    val provinceInput: String,
    val city: String?,
    val cityInput: String,
    val district: String?,
    val districtInput: String,
    val detail: String,
    val postalCode: String,
    val submitting: Boolean,
    val applyResult: ApplyV2Result?,
    val submittedAt: Long?,
    /** 重新申请：当前申请已处于终态时回到表单 */
    val reapply: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
) {
    /** 由申请数据的产品列表选出的卡产品 */
    val selectedProduct: CardProduct?
        get() {
            // Yields null until pageState holds AddressFieldsData with data, so every getter
            // built on it treats loading or error screens as having no product.
            val applyData = (pageState as? AddressFieldsData)?.data ?: return null
            // Null when the product list is null; otherwise the choice is left to findDefaultItem.
            return applyData.products?.findDefaultItem()
        }

    /** 各级地址字段的规则结果 */
    val provinceField: AddressResult? get() = addressSpec?.resolve(AddressLevel.ADMIN_AREA, null, null)
    /**
     * The city rule depends on the selected province key, and the district rule on both province
     * and city, so changing a parent selection changes the child rule on the next read.
     */
    val cityField: AddressResult? get() = addressSpec?.resolve(AddressLevel.CITY, province, null)
    val districtField: AddressResult? get() =
        addressSpec?.resolve(AddressLevel.DISTRICT, province, city)

    /**
     * Only the three resolved levels have rules here, and every other level yields null, which
     * visibleFields counts as visible.
     */
    fun fieldRule(field: AddressLevel): AddressResult? = when (field) {
        AddressLevel.ADMIN_AREA -> provinceField
        AddressLevel.CITY -> cityField
        AddressLevel.DISTRICT -> districtField
        else -> null
    }

    /**
     * 字段完整度。列表项：已选 key；输入项：文本非空
     */
    fun isFieldValid(field: AddressLevel): Boolean = when (field) {
        // Any chosen value counts, even an empty string.
        AddressLevel.COUNTRY -> country != null
        AddressLevel.ADMIN_AREA ->
            provinceField.isFieldComplete(province, provinceInput)
        AddressLevel.CITY -> cityField.isFieldComplete(city, cityInput)
        AddressLevel.DISTRICT -> districtField.isFieldComplete(district, districtInput)
        AddressLevel.DETAIL -> detail.isNotBlank()
        // POSTAL_CODE_LENGTH is checked as a range, so an empty code passes only if zero lies in
        // that range.
        AddressLevel.POSTAL_CODE -> postalCode.length in AddressRule.POSTAL_CODE_LENGTH
    }

    /**
     * 卡申请状态：有卡 → HAS_CARD；有进行中的申请（重新申请且该申请已终态除外）→ IN_PROGRESS；
     * 否则 FORM。无申请数据 → null
     */
    val cardStatus: CardStatus?
        get() {
            val applyData = (pageState as? AddressFieldsData)?.data
                ?: return null
            // A missing overview gives null, just like missing data, and that keeps canVerify and
            // canSubmit false.
            val overview = applyData.overview ?: return null
            // An existing card takes precedence over any pending application.
            if (overview.cardCount > 0) return CardStatus.HAS_CARD
            val current = overview.currentApply
            // Example: with reapply true and the current status rejected, the result is FORM. With
            // reapply true but a non-rejected status, it is IN_PROGRESS. With no current
            // application, it is FORM whatever reapply holds.
            val reapplying =
                reapply && current?.status?.isRejected() == true
            if (current != null && !reapplying) return CardStatus.IN_PROGRESS
            return CardStatus.FORM
        }

    /** 第一步提交可用：表单态 + 未提交 + 手机号 + 有效验证码 + 协议 + 空闲 */
    val canVerify: Boolean
        get() = cardStatus == CardStatus.FORM && applyResult == null &&
            phone.isNotBlank() && codeStatus == CodeStatus.LIVE &&
            verifyCode.isSixDigits() && agreementChecked && !verifying && !sendingCode

    /**
     * 第二步（SUPPLEMENT）提交可用：表单态 + 未提交 + 短信已验证 + 未在提交 + 有卡产品 +
     * 邮箱含 @ + 规则已加载，且可见的必填字段均完整
     */
    val canSubmit: Boolean
        get() = cardStatus == CardStatus.FORM && applyResult == null &&
            step == ApplyCardStep.SUPPLEMENT &&
            codeStatus == CodeStatus.VERIFIED && !submitting &&
            selectedProduct != null && email.contains("@") && addressSpec != null && !loadingAddressSpec &&
            visibleFields.filter { it in addressSpec.requiredFields }.all { isFieldValid(it) }

    /** 规则中既非自动填充、也未隐藏的字段 */
    val visibleFields: List<AddressLevel>
        get() = addressSpec?.fields?.filter {
            // Auto-filled and hidden levels are dropped, while list, free-text, loading and null
            // rules stay visible. So canSubmit stays false while a required visible level's rule
            // is still loading.
            val result = fieldRule(it); result !is Auto && result != FieldHiddenState
        } ?: emptyList()

    /** The e-mail comes from the account and cannot be edited. */
    val emailFromAccount: Boolean
        get() = (pageState as? AddressFieldsData)?.data?.email != null

    /** 申请数据带有错误信息 */
    val hasErrorMessage: Boolean
        get() = (pageState as? AddressFieldsData)?.data?.errorMessage != null

    companion object {
        /**
         * List rules need a selected key and free-text rules need non-blank input, while
         * auto-filled and hidden levels count as complete.
         */
        private fun AddressResult?.isFieldComplete(key: String?, text: String): Boolean = when (this) {
            is ListOf -> key != null
            FieldEmptyState -> text.isNotBlank()
            is Auto -> true
            FieldHiddenState -> true
            // A loading rule, or a null one from an unloaded addressSpec, never counts as
            // complete.
            FieldLoadingState, null -> false
        }
    }
}
