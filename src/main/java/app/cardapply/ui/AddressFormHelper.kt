/*
 * Renders the card application page in Compose, alongside unrelated helpers for UTF-8 decoding,
 * index checks and Glide image-header probing. ApplyCardContent collects the store's state, starts
 * loading and effect collection once, and picks a loading, error or loaded view. CardApplyScreen
 * then chooses, in priority order, among a submission result, a card already held, an application
 * under way and the two-step form. Form sections read ApplyCardState and report edits as actions
 * sent to ApplyCardStore. Picker-backed rows only report a FieldType upward; ApplyCardContent
 * keeps it as pendingPicker, OptionPickerSheet builds the choices, and the chosen key returns
 * through dispatch. Address rows follow state.visibleFields, and each level's rule decides between
 * a picker row, a free-text field or nothing.
 */
package app.cardapply.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.address.data.CountryCodes2
import app.card2.AdminAreaSelected
import app.card2.ApplyCardStep
import app.card2.CitySelected
import app.card2.CountrySelected
import app.card2.DialSelected
import app.card2.DistrictSelected
import app.card2.PhoneChanged
import app.card2.ShowErrorCodeEvent
import app.card2.Toast
import app.card3.ApplyStatus
import app.errors.ErrorResolver
import app.time.AppTime
import applycard.AgreementChecked
import applycard.ApplyBlocked
import applycard.BackToMaterials
import applycard.EditApplication
import applycard.Init
import applycard.OpenAgreement
import applycard.OpenAgreementPage
import applycard.Submit
import applycard.VerifyCode
import com.bribenex.core.navigation.Route
import navigation.Tab
import android.app.Activity
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import kotlin.math.abs
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.pager.StatusIcon2
import app.ui.pager.displayText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card2.FieldState as AddressFieldsHolder
import app.card2.AddressLabelResolver as AddressLabels
import app.card2.ApplyCardData
import app.card2.ApplyCardState
import app.card2.CardStatus
import app.card2.EmailChanged
import app.card2.CityChanged
import app.card2.DistrictChanged
import app.card2.AdminAreaTextChanged
import app.card2.DetailChanged
import app.card2.PostalChanged
import app.card2.Input as InputField
import app.card2.Select as SelectField
import app.card3.AddressLevel
import app.card3.AddressOption
import app.card3.AddressRule
import app.card3.Auto
import app.card3.FieldEmptyState
import app.card3.FieldHiddenState
import app.card3.FieldLoadingState
import app.card3.ListOf
import app.cards.FieldType
import applycard.SendCode
import applycard.VerifyCodeChanged
import app.cards.PickerSpec
import app.locale.LocalizedStrings
import app.textfield.AppTextField
import app.topbar.NavTopBar
import app.ui.common.BaseButton
import app.ui.common.ExpandableSelector
import app.ui.common.LabeledTextField
import app.ui.common.errorMessageOf
import app.ui.common.labelledClickable
import app.ui.pager.AppSelectorItem
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import app.ui.pager.Link
import app.ui.pager.PlainText
import app.ui.pager.ProtocolItem
import app.ui.pager.ProgressBar
import app.ui.text.AppTheme
import app.ui.text.AppTheme.colorsLocal as LocalAppColors
import app.ui.widget.AssetIcon
import app.ui.widget.labeledClickable
import app.session2.UserStatePresenter
import app.validation.isPhoneBlank
import app.validation.isValidSmsCode
import app.cards.FieldType as PickerRequest
import com.bribenex.hk.JalderelRenderActivity
import com.bribenex.presentation.card.ApplyCardStore
import common.MessageToast
import common.screenPadding
import app.topbar.NavTopBar as TopBar
import app.locale.LocalizedStrings as Strings
import navigation.AccountStore as AppNavigator
import navigation.TabController as TabNavigator
import org.json.JSONObject
import uistate.Loading
import ui.state.UiError
import ui.state.AddressFieldsContainer
import ui.state.AddressFieldsData

// Composable address-form sections and small text rows of the card apply screen.
object AddressFormHelper {


    /** Opens [pageName] with [pageData] as its parameters in a new render activity. */
    @JvmStatic
    fun openJalderelPage(context: Context, pageName: String, pageData: JSONObject) {
        // The page data travels as its JSON string under the pageData extra, so the receiving
        // activity has to parse it back; pageName goes as a plain string extra.
        val intent = Intent(context, JalderelRenderActivity::class.java)
            .putExtra("pageName", pageName)
            .putExtra("pageData", pageData.toString())
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the application context. An Activity context starts the page in its
        // own task without the flag.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }



    /**
     * A compact chip showing text followed by a down arrow. value serves as the click label and,
     * joined to text with no separator, as the spoken description. phoneStep passes the dial code
     * as text and the localized dial title as value.
     */
    @Composable
    fun DropdownLabel(
        text: String,
        value: String,
        onClick: () -> Unit
    ) {
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier
                .background(Color(colors.bgSecondary), RoundedCornerShape(12.dp))
                .labeledClickable(label = value) { onClick() }
                .semantics { contentDescription = value + text }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = "$text ▾",
                color = Color(colors.textPrimary),
                fontSize = 14.sp
            )
        }
    }

    /**
     * A read-only labelled box: the caption sits above and the subtitle in a rounded box below.
     * Title and subtitle, joined without a separator, form the description. Unlike MoreActionRow
     * it takes no click.
     */
    @Composable
    fun TitleSubtitleRow(title: String, subtitle: String) {
        val colors = LocalAppColors.current
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            CaptionText(title)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(colors.bgSecondary), RoundedCornerShape(12.dp))
                    .padding(12.dp)
                    .semantics { contentDescription = title + subtitle },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = subtitle,
                    color = Color(colors.textPrimary),
                    fontSize = 14.sp
                )
            }
        }
    }

    /**
     * A captioned full-width row that acts on tap. The title is its click label, and the trailing
     * more icon marks it as actionable. The address sections use it for the country and for every
     * level whose rule is ListOf.
     */
    @Composable
    fun MoreActionRow(title: String, subtitle: String?, arrowPlaceholder: String, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            CaptionText(title)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(colors.bgSecondary), RoundedCornerShape(12.dp))
                    .labeledClickable(label = title) { onClick() }
                    .semantics { contentDescription = title + (subtitle ?: arrowPlaceholder) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When subtitle is null, the placeholder is shown in the dimmer textTertiary. The
                // content description above uses the same fallback, so what is spoken matches what
                // is drawn.
                Text(
                    text = subtitle ?: arrowPlaceholder,
                    color = Color(if (subtitle != null) colors.textPrimary else colors.textTertiary),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                AssetIcon("ic_more.png", 24, colors.textTertiary)
            }
        }
    }

    /**
     * The agreement checkbox with its lead-in text and a link. onCheckedChange ignores the value
     * it receives and reports the inverse of checked, so the displayed state always comes from the
     * caller. The link calls onClick separately from the checkbox.
     */
    @Composable
    fun ApplyProtocolCard(
        checked: Boolean,
        onChange: (Boolean) -> Unit,
        onClick: () -> Unit
    ) {
        val colors = LocalAppColors.current
        ExpandableSelector(
            checked = checked,
            onCheckedChange = { onChange(!checked) },
            title = listOf<ProtocolItem>(
                PlainText(LocalizedStrings.get("card.apply.protocol.prefix")),
                Link(
                    LocalizedStrings.get("card.apply.protocol.name"),
                    onClick = onClick
                )
            ),
            leadingTopOffset = 13.sp,
            descriptionColor = Color(colors.textSecondary)
        )
    }

    /**
     * The brand-colored XL button used for every primary action on this page; enabled and loading
     * pass straight through to BaseButton.
     */
    @Composable
    fun PrimaryBrandButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false
    ) {
        BaseButton(
            text,
            onClick,
            modifier,
            BrandColor.PRIMARY_BRAND,
            ButtonSize.XL,
            enabled,
            loading,
            true
        )
    }



    @JvmStatic
    @Composable
    fun EmailField(st: ApplyCardState, store: ApplyCardStore) {
        val email = st.email
        // An email supplied by the account renders as a read-only row with a locked note, so
        // store.sendAction is never reached on this path.
        if (st.emailFromAccount) {
            val C = AppTheme.colorsLocal.current
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                TitleSubtitleRow(LocalizedStrings.format("card.apply.email"), email)
                Text(text = LocalizedStrings.format("card.apply.email.locked"), color = Color(C.textSecondary), fontSize = 12.sp)
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                CaptionText(LocalizedStrings.format("card.apply.email"))
                // Every edit is sent as EmailChanged. The inline error appears only for a
                // non-empty value without an @: "abc" is flagged, while "" and "a@b" are not.
                AppTextField(email, { store.sendAction(EmailChanged(it)) },
                    LocalizedStrings.format("card.apply.email.hint"),
                    error = if (!st.emailFromAccount && email.length > 0 && !email.contains("@"))
                        LocalizedStrings.format("card.apply.check.email") else null)
            }
        }
    }
    /**
     * The city level. Its label comes from getSecondaryLabel, so the wording follows the state
     * rather than being fixed. For a ListOf rule, the row shows the localized option whose key
     * equals st.city, or the select hint when none matches. A tap reports FieldType.CITY so the
     * caller can open the picker. Auto, hidden, loading and null rules render nothing.
     */
    @JvmStatic
    @Composable
    fun ApplyCardSelectField(st: ApplyCardState, store: ApplyCardStore, onAction: (FieldType) -> Unit) {
        val label = LocalizedStrings.format(AddressLabels.getSecondaryLabel(st))
        when (val d = st.cityField) {
            is ListOf -> MoreActionRow(title = label, subtitle = d.options.find { it.key == st.city }?.let { opt -> AddressLabels.localize(opt) },
                arrowPlaceholder = LocalizedStrings.format("card.apply.select.hint", label),
                onClick = { onAction(FieldType.CITY) })
            // With FieldEmptyState there is no option list, so the user types free text, kept in
            // cityInput rather than as a key.
            FieldEmptyState -> inputField(onValueChange = { store.sendAction(CityChanged(it)) }, value = st.cityInput,
                label = label, hint = LocalizedStrings.format("card.apply.input.hint", label))
            is Auto, FieldHiddenState, FieldLoadingState, null -> {}
        }
    }

    /**
     * The district level, built like the city field but from getTertiaryLabel, districtField and
     * district; a tap reports FieldType.DISTRICT.
     */
    @JvmStatic
    @Composable
    fun ApplyCardOptionField(st: ApplyCardState, store: ApplyCardStore, onAction: (FieldType) -> Unit) {
        val label = LocalizedStrings.format(AddressLabels.getTertiaryLabel(st))
        when (val d = st.districtField) {
            is ListOf -> MoreActionRow(title = label, subtitle = d.options.find { it.key == st.district }?.let { opt -> AddressLabels.localize(opt) },
                arrowPlaceholder = LocalizedStrings.format("card.apply.select.hint", label),
                onClick = { onAction(FieldType.DISTRICT) })
            // Follows the same rules as the city field, using district and districtInput.
            FieldEmptyState -> inputField(onValueChange = { store.sendAction(DistrictChanged(it)) }, value = st.districtInput,
                label = label, hint = LocalizedStrings.format("card.apply.input.hint", label))
            is Auto, FieldHiddenState, FieldLoadingState, null -> {}
        }
    }

    /**
     * Shown when the account already holds a card; its only action is onBack.
     */
    @JvmStatic
    @Composable
    fun HasCardScreen(onBack: () -> Unit) {
        val C = AppTheme.colorsLocal.current
        val pad = Modifier.fillMaxSize().padding(24.dp)
        Column(modifier = pad, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = LocalizedStrings.format("card.apply.hasCard"), color = Color(C.textSecondary), fontSize = 14.sp)
            Spacer(Modifier.height(24.dp))
            PrimaryBrandButton(text = LocalizedStrings.format("card.apply.backToCard"), onClick = onBack)
        }
    }

    /**
     * A placeholder page titled with feature, where the top bar's back control calls onBack.
     */
    @JvmStatic
    @Composable
    fun ComingSoonScreen(feature: String?, onBack: () -> Unit) {
        val C = AppTheme.colorsLocal.current
        Column(modifier = Modifier.fillMaxSize().background(Color(C.bg))) {
            NavTopBar(feature, onBack)
            val pad = Modifier.fillMaxSize().padding(24.dp)
            Column(modifier = pad, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = LocalizedStrings.format("common.comingSoon.title"), color = Color(C.textPrimary), fontSize = 17.sp)
                Spacer(Modifier.height(8.dp))
                Text(text = LocalizedStrings.format("common.comingSoon.body"), color = Color(C.textSecondary), fontSize = 13.sp)
            }
        }
    }

    /**
     * A note box whose background is a fixed color at 8% alpha rather than a theme color, while
     * its text uses textBrand.
     */
    @Composable
    fun ComplianceText() {
        val C = AppTheme.colorsLocal.current
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFFCFF44E).copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                .padding(12.dp)
        ) {
            Text(text = LocalizedStrings.format("card.apply.compliance"), color = Color(C.textBrand), fontSize = 12.sp)
        }
    }

    /**
     * The small secondary caption placed above most fields on this page.
     */
    @JvmStatic
    @Composable
    fun CaptionText(text: String) {
        val C = AppTheme.colorsLocal.current
        Text(text = text, color = Color(C.textSecondary), fontSize = 13.sp)
    }

    // ── SMS code input section ────────────────────────────────────────────────────

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun SmsCodeSection(
        state: ApplyCardState,
        store: ApplyCardStore,
    ) {
        // The SMS code field with the send control to its right. Both read from state, and edits
        // go to the store as VerifyCodeChanged.
        val colors = LocalAppColors.current
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            CaptionText(text = LocalizedStrings.format("card.apply.smsCode"))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    // The store's error, when errorMessageOf yields one, takes precedence in
                    // supportingText. Only without it is the typed code checked locally, and an
                    // empty code is never flagged.
                    LabeledTextField(
                        value = state.verifyCode,
                        onValueChange = { store.sendAction(VerifyCodeChanged(it)) },
                        placeholder = LocalizedStrings.format("card.apply.smsCode.hint"),
                        supportingText =
                            errorMessageOf(state.errorCode, state.errorMessage)
                                ?: if (state.verifyCode.isNotEmpty() && !isValidSmsCode(state.verifyCode)) {
                                    LocalizedStrings.format("card.apply.check.smsCode")
                                } else {
                                    null
                                },
                    )
                }
                Spacer(Modifier.size(8.dp))
                // While countdown is above zero, the label shows the remaining count through
                // card.apply.smsCode.resendIn. At zero or below it returns to the plain send
                // label.
                val countdown = state.countdown
                val sendLabel =
                    if (countdown > 0) {
                        LocalizedStrings.format(
                            "card.apply.smsCode.resendIn",
                            countdown,
                        )
                    } else {
                        LocalizedStrings.format("card.apply.smsCode.send")
                    }
                // The send label is highlighted only while a code can be requested.
                val canSend = !isPhoneBlank(state.phone) && !state.sendingCode && countdown <= 0
                Text(
                    text = sendLabel,
                    modifier =
                        Modifier
                            .labelledClickable(onClickLabel = sendLabel) {
                                store.sendAction(SendCode)
                            }
                            .semantics { contentDescription = sendLabel },
                    color = Color(if (canSend) colors.textBrand else colors.textSecondary),
                    fontSize = 13.sp,
                )
            }
        }
    }

    // ── Title and labelled text ───────────────────────────────────────────────────

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun showTitleText(text: String) {
        // Step and section titles: 17sp text in the primary text color.
        Text(
            text = text,
            color = Color(LocalAppColors.current.textPrimary),
            fontSize = 17.sp,
        )
    }

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun showLabelledText(
        label: String,
        value: String,
    ) {
        // The label sits on the left and the value is pushed to the right edge by the weighted
        // spacer. The row is read as one description, with label and value separated by a space.
        val colors = LocalAppColors.current
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = "$label $value" },
        ) {
            Text(text = label, color = Color(colors.textSecondary), fontSize = 13.sp)
            Spacer(Modifier.weight(1f))
            Text(text = value, color = Color(colors.textPrimary), fontSize = 13.sp)
        }
    }

    // ── Supplement step ───────────────────────────────────────────────────────────

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun showSupplementStep(
        state: ApplyCardState,
        store: ApplyCardStore,
        onEvent: (FieldType) -> Unit,
    ) {
        @Suppress("UNUSED_VARIABLE")
        val applyResult = state.applyResult
        // The supplement step in a fixed order: title, compliance note, email, the address caption
        // with AddressSection, and last the store's error text, which appears only when
        // errorMessageOf returns non-null.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            showTitleText(LocalizedStrings.format("card.apply.step.supplement"))
            ComplianceText()
            EmailField(state, store)
            CaptionText(LocalizedStrings.format("card.apply.address.section"))
            AddressSection(state, store, onEvent)
            val errorText = errorMessageOf(state.errorCode, state.errorMessage)
            if (errorText != null) {
                Text(
                    text = errorText,
                    color = Color(LocalAppColors.current.danger),
                    fontSize = 12.sp,
                )
            }
        }
    }

    // ── Apply step layout ─────────────────────────────────────────────────────────

    @androidx.compose.runtime.Composable
    fun applyCardStep(
        state: ApplyCardState,
        store: ApplyCardStore,
        onEvent: (FieldType) -> Unit,
    ) {
        // The supplement form followed by the SMS section, 12dp apart. Each sits in its own
        // column, so the outer column only stacks them.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                showSupplementStep(
                    state = state,
                    store = store,
                    onEvent = onEvent,
                )
            }
            Spacer(Modifier.height(12.dp))
            Column {
                SmsCodeSection(state, store)
            }
        }
    }

    @JvmStatic
    @Composable
    fun AddressSection(
        state: ApplyCardState,
        store: ApplyCardStore,
        c: (FieldType) -> Unit,
    ) {
        // When the screen holds no loaded data, fields is empty and the country row shows no
        // value.
        val data = (state.pageState as? AddressFieldsData<ApplyCardData>)?.data
        val fields = data?.countries ?: emptyList()

        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // 国家/地区选择行
            val country = LocalizedStrings.get("card.apply.address.country")
            // Matches by code against state.country. With no loaded data or no match, the value is
            // null and MoreActionRow shows the hint instead.
            val countryValue = fields.firstOrNull { it.code.equals(state.country) }
                ?.let { LocalizedStrings.format(it.nameKey) }
            val countryHint = LocalizedStrings.get("card.apply.address.country.hint")
            MoreActionRow(country, countryValue, countryHint) {
                c(FieldType.COUNTRY)
            }

            // 按联动链渲染省/市/区/详细地址/邮编
            for (level in state.visibleFields) when (level) {
                AddressLevel.COUNTRY -> {}                              // 国家/地区已在上方渲染
                // Levels render in the order of state.visibleFields, so a level missing from that
                // list is not drawn even if its rule would show something.
                AddressLevel.ADMIN_AREA -> SelectOrInputField(state, store, c)
                AddressLevel.CITY -> ApplyCardSelectField(state, store, c)
                AddressLevel.DISTRICT -> ApplyCardOptionField(state, store, c)
                AddressLevel.DETAIL -> {
                    val label = LocalizedStrings.get("card.apply.address.detail")
                    val hint = LocalizedStrings.get("card.apply.address.detail.hint")
                    // Detail is always free text and is not validated here.
                    inputField({ store.sendAction(DetailChanged(it)) }, label, state.detail, hint)
                }
                AddressLevel.POSTAL_CODE -> {
                    // The postal label key comes from the loaded address spec, or from
                    // AddressLabels.emptyLabels when there is no spec.
                    val postalLabel = LocalizedStrings.get(state.addressSpec?.labels?.postalKey ?: AddressLabels.emptyLabels.postalKey)
                    val hint = LocalizedStrings.format("card.apply.input.hint", postalLabel)
                    val postal = state.postalCode
                    // POSTAL_CODE_LENGTH is used as a range with in. An empty code is not checked,
                    // so the error appears only once something is typed and its length falls
                    // outside that range.
                    val check = if (postal.isNotEmpty() && postal.length !in AddressRule.POSTAL_CODE_LENGTH) {
                        "card.apply.check.postal"
                    } else null
                    inputField({ store.sendAction(PostalChanged(it)) }, postalLabel, postal, hint, check?.let { LocalizedStrings.get(it) })
                }
            }
        }
    }

    /** 有候选列表的级别用选择字段，否则用输入字段。 */
    fun createField(state: ApplyCardState, level: AddressLevel, label: String): AddressFieldsHolder =
        if (state.fieldRule(level) is ListOf) SelectField(label) else InputField(label)

    @JvmStatic
    @Composable
    fun SelectOrInputField(state: ApplyCardState, store: ApplyCardStore, c: (FieldType) -> Unit) {
        // The admin-area level, mirroring the city and district fields with getPrimaryLabel,
        // provinceField, province and provinceInput; the list row reports FieldType.ADMIN_AREA.
        val label    = LocalizedStrings.get(AddressLabels.getPrimaryLabel(state))
        val options3 = state.provinceField

        when (options3) {
            is ListOf -> {
                // 列表选择：把当前 key 解析成可展示名
                val opt3 = options3.options.firstOrNull { it.key == state.province }
                val opt = opt3?.let { AddressLabels.localize(it) }
                val hint = LocalizedStrings.format("card.apply.select.hint", label)
                MoreActionRow(label, opt, hint) {
                    c(FieldType.ADMIN_AREA)
                }
            }
            // With no candidate list, the admin area is typed as free text into provinceInput.
            FieldEmptyState -> {
                val hint = LocalizedStrings.format("card.apply.input.hint", label)
                inputField({ store.sendAction(AdminAreaTextChanged(it)) }, label, state.provinceInput, hint)
            }
            is FieldLoadingState, FieldHiddenState, is Auto, null -> {}
        }
    }

    /**
     * Builds the picker for one address level; title is a label key, localized and placed inside
     * the select hint. Each option becomes an item keyed by option.key whose label is its
     * localized name, so PickerSheet's search matches either. The items are copied into an
     * ArrayList for PickerSpec.
     */
    fun buildRegionPicker(title: String, options: List<AddressOption>): PickerSpec {
        val titleResource = LocalizedStrings.format("card.apply.select.hint", LocalizedStrings.get(title))
        val searchPlaceholder = LocalizedStrings.get("card.apply.region.search")
        val selectorItems = options.map { option ->
            val displayName = AddressLabels.localize(option)
            AppSelectorItem(option.key, displayName, null, "", displayName)
        }
        return PickerSpec(titleResource, searchPlaceholder, ArrayList(selectorItems), false)
    }

    /**
     * Hosts the whole page in one Box: the top bar and the content for the current pageState, then
     * the picker sheet, the toast and the loading mask layered in that order.
     */
    @Composable
    fun ApplyCardContent(
        store: ApplyCardStore,
        navigator: AppNavigator,
        tabs: TabNavigator,
    ) {
        // Each state emission recomposes this content. toastMessage and pendingPicker belong to
        // this composition and survive recomposition through remember.
        val state by store.state.collectAsState()
        var toastMessage by remember { mutableStateOf<String?>(null) }
        var pendingPicker by remember { mutableStateOf<PickerRequest?>(null) }
        val onFinish = { tabs.close(navigator) }

        // Both effects are keyed on Unit, so they start once when the content enters composition
        // and are cancelled when it leaves. observeEffects suspends while it collects, which is
        // why it needs its own effect.
        LaunchedEffect(Unit) { store.start() }
        LaunchedEffect(Unit) { store.observeEffects(navigator) { toastMessage = it } }

        // Reads the state at click time through the delegate, so the back decision uses the
        // current step.
        val onBack = { store.navigateBack(state, navigator) }
        val colors = AppTheme.colorsLocal.current

        Box(
            modifier =
                Modifier.fillMaxSize()
                    .background(Color(colors.bg), RectangleShape)
                    .screenPadding(),
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                TopBar(Strings.get("card.apply.v2.title"), onBack)
                Spacer(Modifier.height(16.dp))

                when (val screenState = state.pageState) {
                    Loading -> {
                        LoadingPlaceholder {}
                    }

                    is UiError -> {
                        // A missing code falls back to a fixed default and a missing message to
                        // empty text before ErrorResolver sees them; retry sends Init again.
                        ErrorRetryContent(screenState.code ?: "S0001", screenState.message ?: "", { store.retry() })
                    }

                    is AddressFieldsData -> {
                        // Picker requests from the form are stored in pendingPicker instead of
                        // being opened directly, so the sheet can be drawn over the whole column.
                        CardApplyScreen(state, store, navigator, onFinish, { pendingPicker = it })
                    }
                }
            }

            // Drawn after the column in the same Box, so the sheet covers the page. A selection
            // goes through dispatch, and both selecting and cancelling clear pendingPicker,
            // because OptionPickerSheet calls onDismiss after onSelect.
            pendingPicker?.let { request ->
                OptionPickerSheet(request, state, { store.dispatch(it) }, { pendingPicker = null })
            }

            // Toast area pinned to the bottom of the screen
            Box(
                modifier =
                    Modifier.fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Dismissing the toast clears toastMessage; the next message effect sets it again.
                MessageToast(toastMessage, { toastMessage = null })
            }

            // Added last, so the mask lies above the content, the picker and the toast while a
            // submit, a verification or an address-spec load is under way.
            LoadingMask(state.submitting || state.verifying || state.loadingAddressSpec)
        }
    }

    /**
     * Sets [state]'s identity-review flags from the session's [poiStatus] (approved; submitted or in
     * review) and works the account's status out again.
     */
    @JvmStatic
    fun updateApplyStatus(state: UserStatePresenter, poiStatus: String?) {
        // Any other status, null included, leaves both flags false. For example, "REJECTED" clears
        // verified and kycPending before refreshState runs.
        state.verified = poiStatus == "APPROVED"
        state.kycPending = poiStatus == "SUBMITTED" || poiStatus == "REVIEWING"
        state.refreshState()
    }

    // ── Page plumbing: what the content asks of the store, the navigator and the tabs ─────────

    /** Loads the page's data. */
    fun ApplyCardStore.start() = sendAction(Init)

    /** Loads the page's data again after a failure. */
    fun ApplyCardStore.retry() = sendAction(Init)

    /** Applies a choice made in a picker. */
    fun ApplyCardStore.dispatch(selection: Pair<FieldType, String>) {
        // The when used as an argument has no else branch, so every FieldType value must map to a
        // selection action here. A new FieldType needs an arm before this compiles.
        val (type, key) = selection
        sendAction(
            when (type) {
                FieldType.DIAL -> DialSelected(key)
                FieldType.COUNTRY -> CountrySelected(key)
                FieldType.ADMIN_AREA -> AdminAreaSelected(key)
                FieldType.CITY -> CitySelected(key)
                FieldType.DISTRICT -> DistrictSelected(key)
            },
        )
    }

    /** The supplement step goes back to the first; otherwise the page closes. */
    fun ApplyCardStore.navigateBack(state: ApplyCardState, navigator: AppNavigator) {
        if (state.step == ApplyCardStep.SUPPLEMENT) sendAction(BackToMaterials) else navigator.back()
    }

    /** Shows the store's messages through [onMessage] and opens the pages it asks for. */
    suspend fun ApplyCardStore.observeEffects(navigator: AppNavigator, onMessage: (String) -> Unit) {
        // collect runs until the calling coroutine is cancelled, so this call does not return
        // while the effect is active. Toast keys are localized here, while error codes go through
        // ErrorResolver.
        effectFlow.collect { effect ->
            when (effect) {
                is Toast -> onMessage(LocalizedStrings.format(effect.messageKey))
                is ShowErrorCodeEvent -> onMessage(ErrorResolver.resolve(effect.code, effect.msg, LocalizedStrings::get))
                ApplyBlocked -> onMessage(LocalizedStrings.format("card.apply.pendingTitle"))
                is OpenAgreementPage -> navigator.navigate(effect.route)
            }
        }
    }

    /** Closes the page and shows the card list, where the new application appears. */
    fun TabNavigator.close(navigator: AppNavigator) {
        // Selects the cards tab first, then pops this page.
        selectTab(Tab.CARDS)
        navigator.back()
    }

    /** Shown while the page's data loads. */
    @Composable
    fun LoadingPlaceholder(content: @Composable () -> Unit) {
        // content is drawn in the same centred Box as the loading text, so anything passed in
        // overlaps it; ApplyCardContent passes an empty lambda.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(LocalizedStrings.get("common.action.loading"), color = Color(LocalAppColors.current.textSecondary), fontSize = 14.sp)
            content()
        }
    }

    /** Dims the page and takes its touches while [visible]. */
    @Composable
    fun LoadingMask(visible: Boolean) {
        if (!visible) return
        // The empty clickable consumes taps, so controls underneath cannot be used while the mask
        // shows. When visible is false nothing is emitted.
        Box(Modifier.fillMaxSize().background(Color(LocalAppColors.current.bgMask)).clickable(enabled = true, onClick = {}))
    }


    // ── Form steps and status screens ─────────────────────────────────────────────────────

    /** A labelled one-line text field; [error] shows below it. */
    @JvmStatic
    @Composable
    fun inputField(onValueChange: (String) -> Unit, label: String, value: String, hint: String, error: String? = null) {
        // Used for every free-text address field; a null error leaves LabeledTextField without
        // supporting text.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            CaptionText(label)
            LabeledTextField(value, onValueChange, hint, error)
        }
    }

    /** The first step: the phone with its SMS code, then the card agreement. */
    @JvmStatic
    @Composable
    fun materialsStep(state: ApplyCardState, store: ApplyCardStore, onOpenPicker: (FieldType) -> Unit) {
        // Under the step title and a 1dp divider come the phone row, the SMS section and the
        // agreement card, in that order. The agreement link sends OpenAgreement, and the checkbox
        // sends AgreementChecked.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            showTitleText(LocalizedStrings.get("card.apply.step.materials"))
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(LocalAppColors.current.dividerSubtle)))
            phoneStep(state, store, onOpenPicker)
            SmsCodeSection(state, store)
            ApplyProtocolCard(state.agreementChecked, { store.sendAction(AgreementChecked(it)) }, { store.sendAction(OpenAgreement) })
        }
    }

    /** The dial code, which opens its picker, and the phone number. */
    @JvmStatic
    @Composable
    fun phoneStep(state: ApplyCardState, store: ApplyCardStore, onOpenPicker: (FieldType) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            CaptionText(LocalizedStrings.get("card.apply.phone"))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The default is only displayed; state.areaCode itself is left unchanged.
                val dialCode = state.areaCode.ifBlank { "+852" }
                // The dial label reports FieldType.DIAL through onOpenPicker. The phone field
                // takes the remaining width through its weighted Box.
                DropdownLabel(dialCode, LocalizedStrings.get("card.apply.dial.title")) { onOpenPicker(FieldType.DIAL) }
                Spacer(Modifier.width(8.dp))
                Box(Modifier.weight(1f)) {
                    LabeledTextField(state.phone, { store.sendAction(PhoneChanged(it)) }, LocalizedStrings.get("card.apply.phone.hint"))
                }
            }
        }
    }

    /** The form of the current step with the button that completes it. */
    @Composable
    fun ApplyFormContent(state: ApplyCardState, store: ApplyCardStore, onEvent: (FieldType) -> Unit) {
        // The page scrolls as one column. When a product is selected, its name and brand appear
        // above either step. The brand row is left out when buildCardTitle returns null.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val product = state.selectedProduct
            if (product != null) {
                showLabelledText(LocalizedStrings.get("card.apply.product"), product.productName)
                buildCardTitle(product.cardType, product.cardOrg)?.let { showLabelledText(LocalizedStrings.get("card.apply.brand"), it) }
            }
            // MATERIALS shows the first step with a button sending VerifyCode, gated by canVerify.
            // Any other step shows the supplement form with a button sending Submit, gated by
            // canSubmit.
            if (state.step == ApplyCardStep.MATERIALS) {
                materialsStep(state, store, onEvent)
                PrimaryBrandButton(LocalizedStrings.get("card.apply.next"), { store.sendAction(VerifyCode) }, enabled = state.canVerify, loading = state.verifying)
            } else {
                showSupplementStep(state, store, onEvent)
                PrimaryBrandButton(LocalizedStrings.get("card.apply.v2.submit"), { store.sendAction(Submit) }, enabled = state.canSubmit, loading = state.submitting)
            }
        }
    }

    /**
     * What the page shows once loaded: the result of a submission, the card already held, the
     * application under way, or the form.
     */
    @JvmStatic
    @Composable
    fun CardApplyScreen(state: ApplyCardState, store: ApplyCardStore, controller: AppNavigator, onDismiss: () -> Unit, onEvent: (FieldType) -> Unit) {
        // Renders nothing until the page holds AddressFieldsData. The checks below run in priority
        // order, so a fresh submission result wins over the card status.
        val data = (state.pageState as? AddressFieldsData<ApplyCardData>)?.data ?: return
        val application = data.overview.currentApply
        val result = state.applyResult
        if (result != null) {
            // submittedAt is wrapped in AppTime and formatted. When it is null, the time row is
            // dropped from the summary.
            val submittedText = state.submittedAt?.let { AppTime.formatDateTime(AppTime(it)) }
            ApplicationProgressContent(result.applyOrderId, result.status, buildCardTitle(state.selectedProduct?.cardType, state.selectedProduct?.cardOrg), submittedText, null, onDismiss, null)
        } else if (state.cardStatus == CardStatus.HAS_CARD) {
            HasCardScreen(onDismiss)
        } else if (state.cardStatus == CardStatus.IN_PROGRESS && application != null) {
            // A rejected application can be edited and sent again.
            val onReapply = if (application.status.isRejected()) ({ store.sendAction(EditApplication) }) else null
            val submittedText = application.applyTime?.let { AppTime.formatDateTime(AppTime(it)) }
            // Every value here comes from the stored application record, so the order id, status,
            // card and fail reason describe that application rather than the form.
            ApplicationProgressContent(application.applyOrderId, application.status, buildCardTitle(application.cardType, application.cardOrg), submittedText, onReapply, onDismiss, application.failReason)
        } else {
            ApplyFormContent(state, store, onEvent)
        }
    }

    /** Joins the prefix and the localized card type; null when nothing is left. */
    @JvmStatic
    fun buildCardTitle(cardType: Int?, prefix: String?): String? {
        // Only 1 and 2 map to labels, virtual and physical; any other value or null gives no type
        // label. For example, (1, "Gold") yields "Gold" plus the virtual label, and (2, null)
        // yields the physical label alone.
        val typeLabel: String? = if (cardType == null || cardType != 1) {
            if (cardType == null || cardType != 2) {
                null
            } else {
                LocalizedStrings.format("card.apply.cardType.physical")
            }
        } else {
            LocalizedStrings.format("card.apply.cardType.virtual")
        }
        val joined = listOfNotNull(if (prefix == null || prefix.isBlank()) null else prefix, typeLabel)
            .joinToString(" ")
        // joinToString on an empty list returns an empty string, which becomes null here. For
        // example, (3, " ") drops the blank prefix and returns null, so callers can omit the row.
        if (joined.isBlank()) {
            return null
        }
        return joined
    }

    /** A failed load: its message and a retry button. */
    @Composable
    fun ErrorRetryContent(errorCode: String, errorMessage: String, onRetry: () -> Unit) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The code and message become display text through ErrorResolver, with Strings.get as
            // its lookup.
            Text(ErrorResolver.resolve(errorCode, errorMessage, Strings::get), color = Color(colors.textSecondary), fontSize = 14.sp)
            Spacer(Modifier.height(24.dp))
            PrimaryBrandButton(Strings.get("card.action.retry"), onRetry)
        }
    }

    /** An application under review or rejected: its summary, the reason and what can be done next. */
    @Composable
    fun ApplicationProgressContent(
        orderId: String,
        status: ApplyStatus,
        cardLabel: String?,
        submittedText: String?,
        onReapply: (() -> Unit)?,
        onDismiss: () -> Unit,
        failReason: String? = null,
    ) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxSize().padding(vertical = 24.dp)) {
            Column(Modifier.weight(1f).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(32.dp))
                // isRejected chooses the title, the description and whether failReason is shown.
                // Any status that is not rejected gets the pending wording.
                val title = if (status.isRejected()) Strings.get("card.apply.rejectedTitle") else Strings.get("card.apply.pendingTitle")
                Text(title, color = Color(colors.textPrimary), fontSize = 17.sp)
                if (failReason != null && status.isRejected()) {
                    Spacer(Modifier.height(8.dp))
                    Text(Strings.get("card.apply.failReason", failReason), color = Color(colors.textPrimary), fontSize = 13.sp)
                }
                Spacer(Modifier.height(24.dp))
                ApplySummaryContent(orderId, cardLabel, submittedText)
                Spacer(Modifier.height(12.dp))
                val description = if (status.isRejected()) Strings.get("card.apply.rejectedDesc") else Strings.get("card.apply.pending.note")
                Text(description, color = Color(colors.textSecondary), fontSize = 13.sp, modifier = Modifier.fillMaxWidth())
            }
            // The reapply button appears only when the caller passes onReapply, and
            // CardApplyScreen does so only for a rejected application.
            if (onReapply != null) {
                PrimaryBrandButton(Strings.get("card.apply.reapply"), onReapply)
                Spacer(Modifier.height(12.dp))
            }
            PrimaryBrandButton(Strings.get("card.apply.backToCard"), onDismiss)
        }
    }

    /** The card, the time and the order id of an application. */
    @Composable
    fun ApplySummaryContent(orderId: String, cardLabel: String?, submittedText: String?) {
        // The card and time rows are dropped when null; the order id row is always present.
        Column(
            Modifier.fillMaxWidth().background(Color(LocalAppColors.current.surface), RoundedCornerShape(16.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (cardLabel != null) showLabelledText(Strings.get("card.apply.pending.cardLabel"), cardLabel)
            if (submittedText != null) showLabelledText(Strings.get("card.apply.pending.timeLabel"), submittedText)
            showLabelledText(Strings.get("card.apply.summary.orderId"), orderId)
        }
    }

    /** The choices for one field of the form; picking one reports (field, key) and closes the sheet. */
    @Composable
    fun OptionPickerSheet(fieldType: FieldType, state: ApplyCardState, onSelect: (Pair<FieldType, String>) -> Unit, onDismiss: () -> Unit) {
        val data = (state.pageState as? AddressFieldsData<ApplyCardData>)?.data
        // DIAL items are keyed by dial code and labelled with the localized name plus the code, so
        // a search can match either. COUNTRY items come from the loaded countries, and the list is
        // empty without data. The three address levels use buildRegionPicker and get an empty list
        // when the level's rule is not ListOf.
        val spec = when (fieldType) {
            FieldType.DIAL -> PickerSpec(
                LocalizedStrings.get("card.apply.dial.title"), LocalizedStrings.get("card.apply.dial.search"),
                ArrayList(CountryCodes2.countryDialCodes.map { val name = LocalizedStrings.get(it.nameKey); AppSelectorItem(it.dialCode, "$name ${it.dialCode}", it.dialCode, "", name) }), true,
            )
            FieldType.COUNTRY -> PickerSpec(
                LocalizedStrings.get("card.apply.region.title"), LocalizedStrings.get("card.apply.region.search"),
                ArrayList(data?.countries.orEmpty().map { val name = LocalizedStrings.get(it.nameKey); AppSelectorItem(it.code, name, it.code, "", name) }), true,
            )
            FieldType.ADMIN_AREA -> buildRegionPicker(AddressLabels.getPrimaryLabel(state), (state.provinceField as? ListOf)?.options.orEmpty())
            FieldType.CITY -> buildRegionPicker(AddressLabels.getSecondaryLabel(state), (state.cityField as? ListOf)?.options.orEmpty())
            FieldType.DISTRICT -> buildRegionPicker(AddressLabels.getTertiaryLabel(state), (state.districtField as? ListOf)?.options.orEmpty())
        }
        // A chosen key is reported paired with its field type, then the sheet closes through
        // onDismiss.
        PickerSheet(spec, { key -> onSelect(fieldType to key); onDismiss() }, onDismiss)
    }

    /** A full-page list of [spec]'s items with a search field and a cancel control. */
    @Composable
    fun PickerSheet(spec: PickerSpec, onItemSelected: (String) -> Unit, onDismiss: () -> Unit) {
        val colors = LocalAppColors.current
        // The query lives in remember, so it starts empty each time the sheet enters composition.
        var query by remember { mutableStateOf("") }
        @Suppress("UNCHECKED_CAST")
        val items = (spec.items as List<AppSelectorItem>).filter { query.isBlank() || it.label.contains(query, ignoreCase = true) || it.key.contains(query, ignoreCase = true) }
        Column(Modifier.fillMaxSize().background(Color(colors.bg)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(spec.title, color = Color(colors.textPrimary), fontSize = 17.sp, modifier = Modifier.weight(1f))
                val cancel = LocalizedStrings.get("common.action.cancel")
                Text(cancel, color = Color(colors.textBrand), fontSize = 14.sp, modifier = Modifier.labelledClickable(cancel, onDismiss))
            }
            LabeledTextField(query, { query = it }, spec.searchHint)
            // With no matches, the empty note is shown above a list that draws no rows.
            if (items.isEmpty()) Text(LocalizedStrings.get("card.apply.search.empty"), color = Color(colors.textSecondary), fontSize = 14.sp)
            LazyColumn(Modifier.fillMaxSize()) {
                items(items) { item ->
                    Text(
                        item.label,
                        color = Color(colors.textPrimary),
                        fontSize = 15.sp,
                        modifier = Modifier.fillMaxWidth().labelledClickable(item.label) { onItemSelected(item.key) }.padding(vertical = 12.dp),
                    )
                }
            }
        }
    }


    @JvmStatic
    fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
        // Bounds are checked before order, so (-1, -5, 10) throws IndexOutOfBoundsException, while
        // (3, 2, 10) throws IllegalArgumentException. A start equal to the end passes as an empty
        // range.
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
        }
    }

    @JvmStatic
    fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        // Same rules as checkStartEndIndexes, with from/to names in the messages; for example, (0,
        // 11, 10) fails the bound check.
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    @JvmStatic
    fun checkEditorHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
        if (connection != null && info.hintText == null) {
            var parent: ViewParent? = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }

    /** 按 UTF-8 解码 [beginIndex, endIndex) 区间，非法序列替换为 U+FFFD。 */
    fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
        // Throws for a negative begin, an end past the array, or a begin after the end. A range
        // with begin equal to end returns an empty string.
        if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
            throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
        }
        // Every branch writes at most one char per byte it consumes, and a four-byte sequence
        // writes two chars, so one char per byte is always room enough.
        val chars = CharArray(endIndex - beginIndex)
        var length = 0
        var index = beginIndex
        while (index < endIndex) {
            val b0 = bytes[index].toInt()
            // Non-negative signed bytes are ASCII, and the inner loop copies a whole run of them
            // without going back through the branch tests.
            if (b0 >= 0) {
                // ASCII 连续段
                chars[length++] = b0.toChar()
                index++
                while (index < endIndex && bytes[index] >= 0) {
                    chars[length++] = bytes[index++].toInt().toChar()
                }
            } else if (b0 shr 5 == -2) {
                // 两字节序列
                if (endIndex <= index + 1) {
                    // A two-byte lead with no second byte left in the range yields one U+FFFD and
                    // consumes only itself.
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    val b1 = bytes[index + 1].toInt()
                    // A second byte whose top bits are not 10 costs only the lead byte, so the
                    // next round starts decoding at that byte.
                    if ((b1 and 0xc0) != 0x80) {
                        chars[length++] = '\ufffd'
                        index += 1
                    } else {
                        // A lead from 0xC0 to 0xDF gives -2 for shr 5 after sign extension. The
                        // xor terms cancel the marker bits, so C3 A9 gives 0xE9, é. Results below
                        // 0x80 are overlong and become U+FFFD, and both bytes are consumed.
                        val codePoint = b0 shl 6 xor (b1 xor 0xf80)
                        chars[length++] = if (codePoint < 0x80) '\ufffd' else codePoint.toChar()
                        index += 2
                    }
                }
            } else if (b0 shr 4 == -2) {
                // 三字节序列
                if (endIndex <= index + 2) {
                    chars[length++] = '\ufffd'
                    // Near the end of the range, a lead followed by one continuation byte is
                    // consumed together as a single U+FFFD. For example, E2 82 as the last two
                    // bytes gives one replacement and advances by 2.
                    index += if (endIndex <= index + 1 || (bytes[index + 1].toInt() and 0xc0) != 0x80) 1 else 2
                } else {
                    val b1 = bytes[index + 1].toInt()
                    if ((b1 and 0xc0) != 0x80) {
                        chars[length++] = '\ufffd'
                        index += 1
                    } else {
                        val b2 = bytes[index + 2].toInt()
                        if ((b2 and 0xc0) == 0x80) {
                            // A lead from 0xE0 to 0xEF; the xor terms cancel the marker bits of
                            // all three bytes, so E2 82 AC decodes to 0x20AC, €. Values below
                            // 0x800 are overlong and 0xD800 to 0xDFFF are surrogates, and both
                            // become U+FFFD.
                            val codePoint = b0 shl 12 xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                            chars[length++] = if (codePoint < 0x800) {
                                '\ufffd'
                            } else if (codePoint in 0xd800 until 0xe000) {
                                '\ufffd'
                            } else {
                                codePoint.toChar()
                            }
                            index += 3
                        } else {
                            chars[length++] = '\ufffd'
                            // A bad third byte consumes the lead and the valid second byte,
                            // leaving the third to be read as a new lead.
                            index += 2
                        }
                    }
                }
            } else if (b0 shr 3 == -2) {
                // 四字节序列
                if (endIndex <= index + 3) {
                    chars[length++] = '\ufffd'
                    // An incomplete four-byte sequence becomes one U+FFFD spanning the lead plus
                    // whichever following bytes are continuations, up to three in all.
                    index += if (endIndex <= index + 1 || (bytes[index + 1].toInt() and 0xc0) != 0x80) {
                        1
                    } else if (endIndex <= index + 2 || (bytes[index + 2].toInt() and 0xc0) != 0x80) {
                        2
                    } else {
                        3
                    }
                } else {
                    val b1 = bytes[index + 1].toInt()
                    if ((b1 and 0xc0) != 0x80) {
                        chars[length++] = '\ufffd'
                        index += 1
                    } else {
                        val b2 = bytes[index + 2].toInt()
                        if ((b2 and 0xc0) != 0x80) {
                            chars[length++] = '\ufffd'
                            index += 2
                        } else {
                            val b3 = bytes[index + 3].toInt()
                            if ((b3 and 0xc0) == 0x80) {
                                // A lead from 0xF0 to 0xF7. Values above 0x10FFFF such as F4 90 80
                                // 80, surrogates, and overlong values below 0x10000 each become
                                // one U+FFFD covering all four bytes.
                                val codePoint = b0 shl 18 xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                                if (codePoint > 0x10ffff) {
                                    chars[length++] = '\ufffd'
                                } else if (codePoint in 0xd800 until 0xe000) {
                                    chars[length++] = '\ufffd'
                                } else if (codePoint < 0x10000) {
                                    chars[length++] = '\ufffd'
                                } else if (codePoint != 0xfffd) {
                                    // 拆成代理对
                                    chars[length++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                    // The high surrogate above uses 0xD7C0, which is 0xD800 minus
                                    // 0x10000 shr 10; for U+1F600 it gives 0xD83D. This low
                                    // surrogate is the bottom ten bits plus 0xDC00, giving 0xDE00.
                                    chars[length++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                                } else {
                                    chars[length++] = '\ufffd'
                                }
                                index += 4
                            } else {
                                chars[length++] = '\ufffd'
                                // A bad fourth byte consumes the three bytes before it as one
                                // U+FFFD.
                                index += 3
                            }
                        }
                    }
                }
            } else {
                // Continuation bytes with no lead, and leads from 0xF8 to 0xFF, each become one
                // U+FFFD.
                chars[length++] = '\ufffd'
                index++
            }
        }
        // Only the filled part of the buffer becomes the string, which is shorter than the byte
        // range whenever multi-byte sequences were read.
        return chars.concatToString(0, length)
    }

    /**
     * Asks each Glide header parser, in list order, for the image orientation and returns the
     * first answer other than -1. A null stream or no answer gives -1.
     */
    @Throws(IOException::class)
    fun readImageOrientation(byteArrayPool: ArrayPool, input: InputStream?, parsers: ArrayList<ImageHeaderParser>): Int {
        var stream = input
        if (stream != null) {
            // Every parser reads from the same stream, so it has to rewind; a stream without mark
            // support is wrapped in RecyclableBufferedInputStream backed by the pool.
            if (!stream.markSupported()) {
                stream = RecyclableBufferedInputStream(stream, byteArrayPool)
            }
            // The mark allows 5,242,880 bytes (5 MiB) to be read and still reset; a parser reading
            // further than that breaks the reset.
            stream.mark(5242880)
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i]
                val orientation = try {
                    parser.getOrientation(stream, byteArrayPool)
                } finally {
                    // reset runs in finally, so each parser starts at the mark. If a parser
                    // throws, the stream is still reset, the exception propagates and the
                    // remaining parsers are not tried.
                    stream.reset()
                }
                if (orientation != -1) {
                    return orientation
                }
            }
        }
        return -1
    }

    @Throws(IOException::class)
    fun readImageType(byteArrayPool: ArrayPool, input: InputStream?, parsers: ArrayList<ImageHeaderParser>): ImageHeaderParser.ImageType {
        // Follows the same steps as readImageOrientation. UNKNOWN is the result for a null stream,
        // an empty parser list, or parsers that all fail to recognise the header.
        var stream = input ?: return ImageHeaderParser.ImageType.UNKNOWN
        if (!stream.markSupported()) {
            stream = RecyclableBufferedInputStream(stream, byteArrayPool)
        }
        stream.mark(5242880)
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i]
            val type = try {
                parser.getType(stream)
            } finally {
                stream.reset()
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * NaN and infinite dimensions fail the comparison, so a Size with a NaN or infinite width is
     * not finite; any real value, however large, passes.
     */
    fun isFiniteSize(size: Size): Boolean =
        abs(size.width) <= Float.MAX_VALUE &&
            abs(size.height) <= Float.MAX_VALUE

    // ── Apply status ──────────────────────────────────────────────────────────────

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun showApplyStatus(
        status: StatusIcon2,
        color: Long,
    ) {
        // A 56dp circle outlined in color. ONGOING draws a quarter arc starting at the top (-90
        // degrees) and sweeping 90 degrees clockwise over the ring. Every other status shows its
        // displayText in bold 28sp.
        Box(
            modifier =
                Modifier
                    .size(56.dp)
                    .border(2.dp, Color(color), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (status == StatusIcon2.ONGOING) {
                Canvas(modifier = Modifier.size(56.dp)) {
                    drawArc(
                        color = Color(color),
                        startAngle = -90f,
                        sweepAngle = 90f,
                        useCenter = false,
                        style = Stroke(width = 2.dp.toPx()),
                    )
                }
            } else {
                Text(
                    text = status.displayText(),
                    color = Color(color),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

    // ── Pieces the first commit's lambdas call (CardStatusContent, ThemedBlockComposable) ──

    /** The apply-card hint: the rejection note while re-applying, else the compliance note. */
    @JvmStatic
    @Composable
    fun showCardApplyHint(state: ApplyCardState) {
        // reapply switches the hint to the rejection description; otherwise the compliance box is
        // shown.
        if (state.reapply) CaptionText(Strings.get("card.apply.rejectedDesc")) else ComplianceText()
    }

    /** Skeleton bars in place of the form while it loads. */
    @JvmStatic
    @Composable
    fun showSkeletonLoader() {
        // Three 48dp-high bars, 12dp apart, stand in for the form.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(3) { ProgressBar(Modifier.fillMaxWidth().height(48.dp)) }
        }
    }
}
