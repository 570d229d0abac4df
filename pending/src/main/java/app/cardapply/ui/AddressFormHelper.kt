package app.cardapply.ui

import app.card3.AddressLevel
import address.AddressList
import app.cards.FieldType
import app.cards.PickerSpec
import cardstate.ApplyCardConfig
import app.card2.ApplyCardState
import cardstate.adminAreaTitle
import cardstate.localityTitle
import cardstate.subLocalityTitle
import com.bribenex.presentation.card.ApplyCardStore
import components.FormTextField
import app.layout.b0
import app.layout.f0
import app.layout.q_2
import app.locale.LocalizedStrings
import layout.LayoutSource
import loadstate.Loaded
import o.V_2
import o.a0_2
import o.p_2
import app.ui.pager.J1_2
import picker.PickerTexts
import app.draw.t_2
import app.draw.w_2

/**
 * Sections of the card application form in compiled Compose form: every composable
 * takes its composer and change mask explicitly and registers its own restart block.
 */
abstract class ApplyCardFormSections : LayoutSource {

    companion object {

        /**
         * Emits FieldLabel, then FormTextField, within one layout node. Bit 0x10 of defaults marks
         * the placeholder as not passed.
         */
        @JvmStatic
        fun LabeledTextField(
            changed: Int,
            defaults: Int,
            onValueChange: (String) -> Unit,
            label: String,
            value: String,
            hint: String,
            placeholder: String?,
            composer: p_2,
        ) {
            composer.X(-1514636407)
            // Label, value, hint and onValueChange are always compared here and ORed over the
            // caller's bits, with two bits per slot.
            val baseDirty = changed or (if (composer.f(label)) 4 else 2) or (if (composer.f(value)) 32 else 16) or
                (if (composer.f(hint)) 256 else 128) or (if (composer.h(onValueChange)) 2048 else 1024)
            // Bit 0x10 of the defaults mask means no placeholder was passed.
            val placeholderDefault = defaults and 0x10
            val dirty: Int
            var placeholderText: String?
            if (placeholderDefault != 0) {
                // A missing placeholder sets 0x6000. That includes bit 0x2000, so a defaulted
                // placeholder does not by itself stop the skip check from passing.
                dirty = baseDirty or 0x6000
                placeholderText = placeholder
            } else {
                placeholderText = placeholder
                dirty = baseDirty or (if (composer.f(placeholder)) 16384 else 8192)
            }
            // The body is skipped only when bit 0 is clear and the low bit of every slot (2, 16,
            // 128, 1024, 8192) is set: 0x2493 masked must equal 0x2492. A restart passes changed
            // or 1, so a restarted call never takes the skip path.
            if ((dirty and 0x2493) == 9362 && composer.B()) {
                composer.Q()
            } else {
                if (placeholderDefault != 0) {
                    placeholderText = null
                }
                val arrangement = g3.g_2.g(4)
                composer.W(290865577)
                val modifier = t_2.a
                val measurePolicy = q_2.a(arrangement, z3.a_2.t, composer, 6)
                composer.W(438690259)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = J1_2.o(composer, modifier)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val factory = N3.f_2.b.invoke(nodeFlag) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                o.d_2.R(N3.f_2.e, measurePolicy, composer)
                o.d_2.R(N3.f_2.d, localMap, composer)
                val setKeyHash = N3.f_2.f
                if (composer.O || composer.L() != keyHash) {
                    A.a_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                o.d_2.R(N3.f_2.c, materialized, composer)
                // Label comes first, so its slot, bits 1-3, passes through unshifted.
                FieldLabel(label, composer, dirty and 0xe)
                // The mask moves each slot to the callee's argument order. Value's bits 4-6 shift
                // right by 3 to 1-3, and onValueChange's bits 10-12 shift right by 6 to 4-6. Hint
                // stays at 7-9, and placeholder's bits 13-15 shift left by 6 to 19-21, the seventh
                // argument.
                FormTextField(
                    value, onValueChange, hint, null, null, false, placeholderText, 0, 0, false, null, null, null, composer,
                    ((dirty shr 3) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or ((dirty shl 6) and 0x380000),
                    0, 8120
                )
                A.a_2.v(composer, true, false, false)
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart passes the resolved placeholder. While defaults still has 0x10 set,
                // it is reset to null again on the next run.
                scope.d = { restartComposer, _ ->
                    LabeledTextField(changed or 1, defaults, onValueChange, label, value, hint, placeholderText, restartComposer)
                }
            }
        }

        /**
         * minLines is passed only to the restart block.
         */
        @JvmStatic
        fun InlineContentText(
            modifier: w_2,
            text: R3.d_2,
            onTextLayout: (Any?) -> Unit,
            inlineContent: Map<*, *>,
            style: R3.p_2,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            composer: p_2,
            changed: Int,
        ) {
            composer.X(1598642311)
            var dirty: Int
            // A slot is filled here only when the caller left its two bits at zero. Otherwise the
            // caller's bits are used unchanged.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onTextLayout)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(inlineContent)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(style)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.d(overflow)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.g(softWrap)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.d(maxLines)) 8388608 else 4194304)
            }
            if ((0x30000000 and changed) == 0) {
                val nullChanged = if ((0x40000000 and changed) == 0) composer.f(null) else composer.h(null)
                dirty = dirty or (if (nullChanged) 536870912 else 268435456)
            }
            // The skip path needs bit 0 clear and the low bit of each checked slot set: 0x10492493
            // masked must equal 0x10492492, which is bits 1, 4, 7, 10, 13, 16, 19, 22 and 28.
            if ((0x10492493 and dirty) == 273228946 && composer.B()) {
                composer.Q()
            } else {
                composer.W(1849434622)
                var rememberedState = composer.L()
                val empty = o.l_2.a
                if (rememberedState == empty) {
                    rememberedState = o.d_2.J(null, V_2.m)
                    composer.f0(rememberedState)
                }
                val layoutResult = rememberedState as a0_2
                composer.p(false)
                val resolved = n3.a_2.b(text, inlineContent)
                val placeholders = resolved.h as List<*>
                val inlineComposables = resolved.i as List<*>
                composer.W(5004770)
                var rememberedProvider = composer.L()
                if (rememberedProvider == empty) {
                    // The provider reads layoutResult on each call rather than capturing the
                    // current value, so the measure policy always sees the latest result.
                    rememberedProvider = { layoutResult.value }
                    composer.f0(rememberedProvider)
                }
                val provider = rememberedProvider as () -> Any?
                composer.p(false)
                val measurePolicy = app.textfield.F_2(provider)
                composer.W(438690259)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = J1_2.o(composer, modifier)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val factory = N3.f_2.b.invoke(nodeFlag) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                o.d_2.R(N3.f_2.e, measurePolicy, composer)
                o.d_2.R(N3.f_2.d, localMap, composer)
                val setKeyHash = N3.f_2.f
                if (composer.O || composer.L() != keyHash) {
                    A.a_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                o.d_2.R(N3.f_2.c, materialized, composer)
                composer.W(-1633490746)
                // The callback is rebuilt only when onTextLayout's slot reads 256 or nothing is
                // stored yet. Otherwise the first stored wrapper is reused.
                val onTextLayoutChanged = (dirty and 0x380) == 256
                var rememberedCallback = composer.L()
                if (onTextLayoutChanged || rememberedCallback == empty) {
                    // The layout result is stored first and then forwarded. The provider and the
                    // inline-content check below both read that stored value.
                    rememberedCallback = { result: Any? ->
                        layoutResult.value = result
                        onTextLayout(result)
                    }
                    composer.f0(rememberedCallback)
                }
                val textLayoutCallback = rememberedCallback as (Any?) -> Unit
                composer.p(false)
                val innerModifier = t_2.a
                val textChanged = (dirty shr 3) and 0xe
                val dirtyShifted = dirty shr 6
                // The mask maps this call's slots to LayoutText's order. Text's slot moves to the
                // first argument. Style, overflow, softWrap and maxLines each shift right by 6.
                // InlineContent's bits 10-12 shift left by 12 to 22-24. Fixed bits 0x30 and
                // 0x6000000 cover the null second argument and innerModifier. Bits 28-30 pass
                // through unchanged.
                LayoutText(
                    text, null, style, overflow, softWrap, maxLines, textLayoutCallback, inlineContent, innerModifier, composer,
                    (dirtyShifted and 0x380) or (0x6000030 or textChanged) or (dirtyShifted and 0x1c00) or
                        (0xe000 and dirtyShifted) or (0x70000 and dirtyShifted) or ((dirty shl 12) and 0x1c00000) or
                        (dirty and 0x70000000)
                )
                composer.W(1574962)
                // layoutResult.value is written only by the text-layout callback, so inline
                // content is emitted only once a layout result has been stored.
                if (layoutResult.value != null) {
                    n3.a_2.a(text, inlineComposables, composer, textChanged)
                }
                A.a_2.v(composer, false, true, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    InlineContentText(
                        modifier, text, onTextLayout, inlineContent, style, overflow, softWrap, maxLines, minLines,
                        restartComposer, changed or 1
                    )
                }
            }
        }

        /**
         * Emits the title, the divider, the phone section and the address section, then the
         * agreement checkbox, in that order.
         */
        @JvmStatic
        fun MaterialsStep(
            state: ApplyCardState,
            store: ApplyCardStore,
            onOpenPicker: (FieldType) -> Unit,
            composer: p_2,
            changed: Int,
        ) {
            composer.X(-1006333731)
            val dirty = (if (composer.h(state)) 4 else 2) or changed or (if (composer.h(store)) 32 else 16) or
                (if (composer.h(onOpenPicker)) 256 else 128)
            // 0x93 masked must equal 0x92: bit 0 clear and the low bit of the state, store and
            // onOpenPicker slots set.
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.Q()
            } else {
                val configState = state.config
                val loaded: Loaded<*>?
                if (configState is Loaded<*>) {
                    loaded = configState
                } else {
                    loaded = null
                }
                if (loaded != null) {
                    val config = loaded.data as ApplyCardConfig
                }
                val arrangement = g3.g_2.g(12)
                composer.W(290865577)
                val modifier = t_2.a
                val measurePolicy = q_2.a(arrangement, z3.a_2.t, composer, 6)
                composer.W(438690259)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = J1_2.o(composer, modifier)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val factory = N3.f_2.b.invoke(nodeFlag) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                o.d_2.R(N3.f_2.e, measurePolicy, composer)
                o.d_2.R(N3.f_2.d, localMap, composer)
                val setKeyHash = N3.f_2.f
                if (composer.O || composer.L() != keyHash) {
                    A.a_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                o.d_2.R(N3.f_2.c, materialized, composer)
                SectionTitle(LocalizedStrings.get("card.apply.step.materials"), composer, 0)
                SectionDivider(composer, 0)
                composer.W(-1519875532)
                composer.p(false)
                // 0x3fe passes the state, store and onOpenPicker slots unchanged, since
                // PhoneSection takes them in the same order.
                PhoneSection(state, store, onOpenPicker, composer, dirty and 0x3fe)
                // 0x7e passes only the state and store slots, bits 1-6.
                AddressSection(state, store, composer, dirty and 0x7e)
                composer.W(5004770)
                // The store lambdas are rebuilt whenever store compares different. Each remember
                // block checks store separately.
                val storeChanged = composer.h(store)
                var rememberedToggle = composer.L()
                val empty = o.l_2.a
                if (storeChanged || rememberedToggle == empty) {
                    rememberedToggle = { checked: Boolean -> store.setAgreed(checked) }
                    composer.f0(rememberedToggle)
                }
                val onAgreedChange = rememberedToggle as (Boolean) -> Unit
                composer.p(false)
                composer.W(5004770)
                val storeChangedAgain = composer.h(store)
                var rememberedClick = composer.L()
                if (storeChangedAgain || rememberedClick == empty) {
                    rememberedClick = { store.openAgreement() }
                    composer.f0(rememberedClick)
                }
                val onAgreementClick = rememberedClick as () -> Unit
                composer.p(false)
                // Passing 0 leaves every CheckboxRow slot to be compared there.
                CheckboxRow(state.agreed, onAgreedChange, onAgreementClick, composer, 0)
                A.a_2.v(composer, true, false, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    MaterialsStep(state, store, onOpenPicker, restartComposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun PhoneSection(
            state: ApplyCardState,
            store: ApplyCardStore,
            onOpenPicker: (FieldType) -> Unit,
            composer: p_2,
            changed: Int,
        ) {
            composer.X(-312226355)
            val dirty = changed or (if (composer.h(state)) 4 else 2) or (if (composer.h(store)) 32 else 16) or
                (if (composer.h(onOpenPicker)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.Q()
            } else {
                val arrangement = g3.g_2.g(4)
                composer.W(290865577)
                val modifier = t_2.a
                val columnPolicy = q_2.a(arrangement, z3.a_2.t, composer, 6)
                composer.W(438690259)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = J1_2.o(composer, modifier)
                val nodeFlag = io.sentry.config.a_2.P(columnModifier)
                val nodeFactory = N3.f_2.b
                val columnFactory = nodeFactory.invoke(nodeFlag) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(columnFactory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = N3.f_2.e
                o.d_2.R(setMeasurePolicy, columnPolicy, composer)
                val setLocals = N3.f_2.d
                o.d_2.R(setLocals, columnLocals, composer)
                val setKeyHash = N3.f_2.f
                if (composer.O || composer.L() != columnKeyHash) {
                    A.a_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = N3.f_2.c
                o.d_2.R(setModifier, columnModifier, composer)
                FieldLabel(LocalizedStrings.get("card.apply.phone"), composer, 0)
                val centerVertically = z3.a_2.r
                composer.W(-493267119)
                val rowPolicy = b0.b(g3.g_2.a, centerVertically, composer, 48)
                composer.W(438690259)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = J1_2.o(composer, modifier)
                val rowFactory = androidx.datastore.preferences.protobuf.n_2.e(rowModifier, nodeFactory) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(rowFactory)
                } else {
                    composer.i0()
                }
                o.d_2.R(setMeasurePolicy, rowPolicy, composer)
                o.d_2.R(setLocals, rowLocals, composer)
                if (composer.O || composer.L() != rowKeyHash) {
                    A.a_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                o.d_2.R(setModifier, rowModifier, composer)
                // Blank includes whitespace-only codes. The default is only displayed, and
                // state.dialCode itself is left unchanged.
                var dialCode = state.dialCode
                // Default dial code while none is chosen.
                if (dialCode.isBlank()) {
                    dialCode = "+852"
                }
                val dialTitle = LocalizedStrings.get("card.apply.dial.title")
                composer.W(5004770)
                // Opening the dial picker rebuilds only when onOpenPicker's slot reads 256. The
                // stored lambda always requests FieldType.DIAL_CODE.
                val pickerChanged = (dirty and 0x380) == 256
                var rememberedOpen = composer.L()
                val empty = o.l_2.a
                if (pickerChanged || rememberedOpen == empty) {
                    rememberedOpen = { onOpenPicker(FieldType.DIAL_CODE) }
                    composer.f0(rememberedOpen)
                }
                val onDialClick = rememberedOpen as () -> Unit
                composer.p(false)
                SelectorField(dialCode, dialTitle, onDialClick, composer, 0)
                g3.j0_2.a(composer, f0.f(modifier, 8))
                val weight = 1.0f
                if (!(1.0f > 0.0)) {
                    val message = androidx.datastore.preferences.protobuf.n_2.i(
                        "invalid weight ", 1.0f,
                        "; must be greater than zero"
                    )
                    throw IllegalArgumentException(message.toString())
                }
                val weightModifier = app.layout.K_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                composer.W(267849232)
                val boxPolicy = g3.m_2.d(z3.a_2.h, false)
                composer.W(438690259)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val boxModifier = J1_2.o(composer, weightModifier)
                val boxFactory = androidx.datastore.preferences.protobuf.n_2.e(boxModifier, nodeFactory) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(boxFactory)
                } else {
                    composer.i0()
                }
                o.d_2.R(setMeasurePolicy, boxPolicy, composer)
                o.d_2.R(setLocals, boxLocals, composer)
                if (composer.O || composer.L() != boxKeyHash) {
                    A.a_2.s(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                o.d_2.R(setModifier, boxModifier, composer)
                composer.W(5004770)
                val storeChanged = composer.h(store)
                var rememberedPhone = composer.L()
                // Edits go straight to store.updatePhone, and the field shows state.phone. The
                // typed text appears only once state reflects it.
                if (storeChanged || rememberedPhone == empty) {
                    rememberedPhone = { phone: String -> store.updatePhone(phone) }
                    composer.f0(rememberedPhone)
                }
                val onPhoneChange = rememberedPhone as (String) -> Unit
                composer.p(false)
                val phoneHint = LocalizedStrings.get("card.apply.phone.hint")
                FormTextField(
                    state.phone, onPhoneChange, phoneHint, null, null, false, null, 0, 0, false, null, null, null,
                    composer, 0, 0, 8184
                )
                androidx.datastore.preferences.protobuf.n_2.w(composer, true, false, false, true)
                androidx.datastore.preferences.protobuf.n_2.w(composer, false, false, true, false)
                composer.p(false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    PhoneSection(state, store, onOpenPicker, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Builds one PickerSpec per field type, then shows it in PickerSheet. Any selection also
         * closes the sheet.
         */
        @JvmStatic
        fun OptionPickerSheet(
            fieldType: FieldType,
            state: ApplyCardState,
            onSelect: (Pair<FieldType, String>) -> Unit,
            onDismiss: () -> Unit,
            composer: p_2,
            changed: Int,
        ) {
            composer.X(-2125063930)
            // fieldType is compared by ordinal, not by identity.
            val dirty = changed or (if (composer.d(fieldType.ordinal)) 4 else 2) or (if (composer.h(state)) 32 else 16) or
                (if (composer.h(onSelect)) 256 else 128)
            // The mask 0x493 includes bit 10 for onDismiss, which this function never compares
            // itself. Skipping therefore needs the caller's changed to carry 1024.
            if ((dirty and 0x493) == 1170 && composer.B()) {
                composer.Q()
            } else {
                val configState = state.config
                val isLoaded = configState is Loaded<*>
                val loaded: Loaded<*>?
                if (isLoaded) {
                    loaded = configState as Loaded<*>
                } else {
                    loaded = null
                }
                val config: ApplyCardConfig?
                if (loaded != null) {
                    config = loaded.data as ApplyCardConfig
                } else {
                    config = null
                }
                val spec: PickerSpec
                when (fieldType) {
                    FieldType.DIAL_CODE -> {
                        val title = LocalizedStrings.get("card.apply.dial.title")
                        val searchHint = LocalizedStrings.get("card.apply.dial.search")
                        // With no loaded config, the list is empty and the sheet shows no items.
                        val dialCodes = config?.dialCodes ?: emptyList()
                        val items = dialCodes.map { option ->
                            val code = option.code
                            pickerItem(code, option.name, option.detail, code)
                        }
                        spec = PickerSpec(title, searchHint, items, true)
                    }
                    FieldType.REGION -> {
                        val title = LocalizedStrings.get("card.apply.region.title")
                        val searchHint = LocalizedStrings.get("card.apply.region.search")
                        val regions = config?.regions ?: emptyList()
                        val items = regions.map { region ->
                            val code = region.code
                            // The region code is passed both as the first and second argument,
                            // with the name third and null last. Dial codes pass the code first
                            // and last instead.
                            pickerItem(code, code, region.name, null)
                        }
                        spec = PickerSpec(title, searchHint, items, true)
                    }
                    FieldType.ADMIN_AREA -> {
                        val title = adminAreaTitle(state)
                        val addressData = state.addressData
                        var options: List<*>? = null
                        // A null addressData, or a result that is not an AddressList, gives an
                        // empty option list rather than an error.
                        if (addressData != null) {
                            val result = addressData.options(AddressLevel.ADMIN_AREA, null, null)
                            val list = if (result is AddressList) result else null
                            if (list != null) {
                                options = list.items
                            }
                        }
                        spec = addressPickerSpec(title, options ?: emptyList<Any?>())
                    }
                    FieldType.LOCALITY -> {
                        val title = localityTitle(state)
                        // The locality and sub-locality options come from state and are not read
                        // from addressData here. A non-AddressList result again gives an empty
                        // list.
                        val result = state.localityOptions()
                        val list = if (result is AddressList) result else null
                        var options: List<*>? = null
                        if (list != null) {
                            options = list.items
                        }
                        spec = addressPickerSpec(title, options ?: emptyList<Any?>())
                    }
                    FieldType.SUB_LOCALITY -> {
                        val title = subLocalityTitle(state)
                        val result = state.subLocalityOptions()
                        val list = if (result is AddressList) result else null
                        var options: List<*>? = null
                        if (list != null) {
                            options = list.items
                        }
                        spec = addressPickerSpec(title, options ?: emptyList<Any?>())
                    }
                }
                val emptyText = LocalizedStrings.get("card.apply.search.empty")
                val cancelText = LocalizedStrings.get("common.action.cancel")
                val texts = PickerTexts(spec.title, spec.searchHint, emptyText, cancelText, spec.searchable)
                composer.W(-1746271574)
                // The select callback is rebuilt when fieldType's slot reads 4 or onSelect's slot
                // reads 256. A change to onDismiss alone keeps the stored lambda.
                val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                var rememberedSelect = composer.L()
                if (invalid || rememberedSelect == o.l_2.a) {
                    // Selection reports the pair (fieldType, id) before dismissing, so onSelect
                    // always runs first.
                    rememberedSelect = { id: String ->
                        onSelect(fieldType to id)
                        onDismiss()
                    }
                    composer.f0(rememberedSelect)
                }
                val onItemSelected = rememberedSelect as (String) -> Unit
                composer.p(false)
                // 3072 sets both bits, 10 and 11, of the fourth argument's slot, which is
                // onDismiss.
                PickerSheet(texts, spec.items, onItemSelected, onDismiss, composer, 3072)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    OptionPickerSheet(fieldType, state, onSelect, onDismiss, restartComposer, changed or 1)
                }
            }
        }
    }
}
