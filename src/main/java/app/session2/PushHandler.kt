/*
 * Validates incoming push JSON, turns it into a dispatch plan and carries that plan out, and also
 * registers device tokens. handlePush calls parsePayload, which relies on readStringFields to
 * accept only a small, flat object of string values. It then matches the payload against either
 * the 3DS case or a WalletTxnTypes entry to pick a command. A plan whose push id and phase were
 * already seen is dropped; otherwise it may bump the unread counter and then navigates, switches
 * tab or publishes a 3DS event. start launches message collection once, guarded by loginFlow, and
 * the last two methods hand the handler to separate jobs.
 */
package app.session2

import app.auth6.ErrorMessageProvider
import state.Counter
import app.device.DeviceRepository
import app.device.PushFlowHolder
import app.device.PushLogMessage
import app.device.PushPayloadValidator
import app.device.PayloadKeyFilter.isReservedKey as isSystemKey
import app.push.model.DeviceReport
import app.push.model.PushBusinessReference
import app.push.model.PushMessage
import app.push.model.PushPayload
import app.push.handler.PayloadHandler as PushPayloadParser
import app.network.result.Failure
import app.network.result.Success
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger3
import navigation.LoginReplay
import app.session2.LandingCoordinator as MainTabNavigator
import navigation.ReplayableGuard as PushNavigator
import navigation.Tab as NavigationTarget

class PushHandler(
    val scope: CoroutineScope,
    val pushParser: PushFlowHolder,
    private val tokenSource: DeviceRepository,
    val stateRepo: UserStatePresenter,
    @JvmField val refresher: Counter,
    private val tokenRegistrar: SequencedEvents,
    private val payloadParser: PushPayloadParser,
    private val navigator: PushNavigator,
    private val tabNavigator: MainTabNavigator,
) {
    val refreshUnreadFlow = MutableStateFlow(false)
    /**
     * Used only as a once-only latch by start: it flips from false to true on the first call.
     */
    private val loginFlow = MutableStateFlow(false)

    private val routeRules = WalletTxnTypes()

    /**
     * Set only after registerDevice returns Success, so it stays null until a registration has
     * succeeded.
     */
    @JvmField
    var lastToken: DeviceReport? = null

    /**
     * Insertion-ordered, so first() is always the oldest key and can be evicted first.
     */
    private val dedupCache = LinkedHashSet<PushKey>()

    /**
     * Flow: parse, build a plan, drop duplicates, optionally refresh unread, then run the command.
     * Any failed check exits quietly with nothing dispatched.
     */
    suspend fun handlePush(message: PushMessage) {
        val payload = parsePayload(message.raw)

        if (payload == null) {
            // 负载无法解析，拒绝它。
            Logger3.log(null, PushLogMessage(message, 1))
            return
        }

        // The phase is part of the dedup key, so an arrival and a later tap of the same push are
        // both handled.
        val phase = if (message.fromNotificationTap) ArrivalTrigger.TAP else ArrivalTrigger.ARRIVAL

        val pushId = payload.pushId
        val msgId = payload.msgId
        val bizRef = payload.businessReference
        val route = payload.route
        val args = payload.arguments
        val category = payload.category

        // A 3DS push must have category 2 and no business reference, route or arguments; it never
        // refreshes unread.
        var plan: PushDispatchPlan? = if (payload.type == "CARD_3DS_PENDING") {
            if (category != 2 || bizRef != null || route != null || args.isNotEmpty()) {
                null
            } else {
                PushDispatchPlan(pushId, phase, false, WakeThreeDs(pushId, phase == ArrivalTrigger.TAP))
            }
        } else {
            run {
                // An unknown type yields null here, which falls through to the msgId fallback
                // below.
                val mapping = (WalletTxnTypes.TYPES as Map<*, *>)[payload.type] as TxnTypeInfo? ?: return@run null
                // Mapped types need a msgId; without one the push is dropped entirely, because the
                // fallback also needs it.
                if (msgId == null) return@run null

                val expectedCategory = mapping.code
                // A null code in the mapping means any category is accepted.
                if (expectedCategory != null && category != expectedCategory) return@run null
                if (route != mapping.path) return@run null
                // For flagged types, the push must carry a WALLET_TRADE reference whose id matches
                // WalletTxnTypes.ID_PATTERN.
                if (mapping.flagEnabled &&
                    !(bizRef != null && bizRef.type == "WALLET_TRADE" && WalletTxnTypes.ID_PATTERN.matches(bizRef.id))
                ) return@run null

                val orderId = args["arg_platformOrderId"]
                // When both are present, the order id argument must equal the reference id, e.g.
                // bizRefId "A1" with arg_platformOrderId "A2" is rejected.
                if (bizRef != null && orderId != null && bizRef.id != orderId) return@run null

                // Transaction routes need exactly the arg_platformOrderId key, the other routes
                // need no arguments, and an unknown route gives null.
                val target = when (route) {
                    "wallet/txn/fireblocks" -> txnDetailRoute(args, "fireblocks")
                    "card/apply" -> if (args.isEmpty()) Navigate(Route.ApplyCard) else null
                    "card/list" -> if (args.isEmpty()) SwitchMainTab(NavigationTarget.CARDS) else null
                    "wallet/txn/adjustment" -> txnDetailRoute(args, "internal_adjustment")
                    "wallet/txn/tevau" -> txnDetailRoute(args, "tevau")
                    "kyc/overview" -> if (args.isEmpty()) Navigate(Route.Kyc) else null
                    else -> null
                } ?: return@run null

                // Only a tap navigates; on arrival the plan just refreshes unread through
                // ArrivalNone.
                val command = if (phase == ArrivalTrigger.TAP) {
                    when (target) {
                        is Navigate -> Navigate(target.route)
                        is SwitchMainTab -> SwitchMainTab(target.tab)
                        else -> target
                    }
                } else {
                    ArrivalNone
                }
                PushDispatchPlan(pushId, phase, true, command)
            }
        }

        // 无法路由但带有 msgId 的推送仍会刷新未读数。
        if (plan == null) {
            // Example: type "X" is unmapped but msgId is "m1", so the plan becomes refresh-only
            // with ArrivalNone.
            plan = if (msgId == null) null else PushDispatchPlan(pushId, phase, true, ArrivalNone)
        }
        if (plan == null) {
            Logger3.log(null) { "忽略未启用或矩阵不匹配的推送" }
            return
        }

        // 同一推送在同一阶段只处理一次，最多记住 256 条。
        val seen = dedupCache
        // add returns false for an already seen pushId and phase pair, which ends handling before
        // any side effect.
        if (!seen.add(PushKey(plan.pushId, plan.phase))) return
        if (seen.size > 256) {
            // Example: the 257th distinct key pushes the size to 257, so the oldest entry is
            // removed to get back to 256.
            seen.remove(seen.first())
        }

        if (plan.refreshUnread) {
            refresher.increment()
        }

        when (val command = plan.command) {
            ArrivalNone -> Unit
            is WakeThreeDs -> {
                // Waits for the navigator only when the 3DS screen is to be shown now; the event
                // is published in either case.
                if (command.revealImmediately) navigator.awaitReady()
                tokenRegistrar.publish(command.pushId, command.revealImmediately)
            }
            is Navigate -> navigator.replayPending(command.route, LoginReplay.DISCARD_IF_LOGIN_REQUIRED)
            is SwitchMainTab -> {
                // The tab switch waits until the navigator is ready.
                navigator.awaitReady()
                tabNavigator.switchTab(command.tab)
            }
        }
    }

    /**
     * Returns null on the first failed check; every id-like field must match the validator's
     * alphanumeric pattern.
     */
    private fun parsePayload(raw: String): PushPayload? {
        // The injected parser is cast to the validator, whose reporter supplies the current time.
        val validator = payloadParser as PushPayloadValidator
        val fields = readStringFields(raw) ?: return null

        // Only version "1" payloads are accepted.
        if (fields["v"] != "1") return null

        val idPattern = PushPayloadValidator.alphanumericPattern
        val pushId = fields["pushId"]?.takeIf { idPattern.matches(it) } ?: return null
        val occurredAtText = fields["occurredAt"]
            ?.takeIf { PushPayloadValidator.numericPattern.matches(it) } ?: return null
        // toLongOrNull guards against digit strings too long for a Long.
        val occurredAt = occurredAtText.toLongOrNull() ?: return null
        // 早于 2020-01-01 UTC 或晚于当前时间 5 分钟以上的时间戳视为无效。
        if (occurredAt < 1577836800000L || occurredAt > validator.reporter.currentEpochMillis() + 300000L) return null
        val type = fields["type"] ?: return null
        // The text is checked against validScenes before toInt, so only listed values are
        // converted.
        val category = fields["category"]
            ?.takeIf { it in PushPayloadValidator.validScenes }
            ?.toInt() ?: return null

        val msgId = fields["msgId"]
        if (msgId != null && !idPattern.matches(msgId)) return null

        val bizRefType = fields["bizRefType"]
        val bizRefId = fields["bizRefId"]
        // The business reference needs both parts or neither; when present, its id must also match
        // the id pattern.
        val bizRefValid = if (bizRefType == null && bizRefId == null) {
            true
        } else if (bizRefType != null && bizRefId != null) {
            idPattern.matches(bizRefId)
        } else {
            false
        }
        if (!bizRefValid) return null

        val args = LinkedHashMap<String, String>()
        for ((key, value) in fields) {
            // Every arg_ key is kept, but only those in argumentKeys have their values checked
            // here.
            if (key.startsWith("arg_")) {
                args[key] = value
            }
        }
        val argsValid = PushPayloadValidator.argumentKeys.all { key ->
            val value = args[key]
            value == null || idPattern.matches(value)
        }
        if (!argsValid) return null

        val bizRef = if (bizRefType != null && bizRefId != null) {
            PushBusinessReference(bizRefType, bizRefId)
        } else {
            null
        }
        // The route is passed on as given; handlePush matches it later.
        return PushPayload(pushId, occurredAt, type, category, msgId, bizRef, fields["route"], args)
    }

    // 仅接受字段数不超过 24、不含保留键且所有值均为非空字符串的 JSON 对象。
    private fun readStringFields(raw: String): Map<String, String>? {
        // The size is measured in UTF-8 bytes, before any JSON parsing.
        if (raw.isBlank() || raw.encodeToByteArray().size > 4096) return null

        // Malformed JSON and any top-level value that is not an object both give null.
        val json = runCatching { Json.decodeFromString(JsonElement.serializer(), raw) }
            .getOrNull() as? JsonObject ?: return null
        if (json.size > 24) return null
        if (json.keys.any { key -> key in PushPayloadValidator.allowedExtraKeys || key == "aps" || isSystemKey(key) }) {
            return null
        }

        val fields = LinkedHashMap<String, String>()
        for ((key, value) in json) {
            val primitive = value as? JsonPrimitive
            if (primitive == null || !primitive.isString) return null
            val text = primitive.content
            // Each value may use at most 512 UTF-8 bytes.
            if (text.isEmpty() || text.encodeToByteArray().size > 512) return null
            fields[key] = text
        }
        return fields
    }

    suspend fun acceptToken(token: DeviceReport) {
        when (val r = tokenSource.registerDevice(token)) {
            is Success -> lastToken = token
            is Failure -> Logger3.log(null, ErrorMessageProvider(r, 3))
        }
    }

    fun start() {
        // Only the first call launches the collector. Later calls return at once.
        if (!loginFlow.compareAndSet(false, true)) return
        // The collector runs in the injected scope and receives this handler.
        scope.launch { CollectMessages(this@PushHandler)(this) }
    }

    suspend fun registerDeviceWithBackend() = DeviceRegistrationJob(this).run()

    suspend fun refreshUnreadBadge() = ResyncCollector(this)(scope)
}
