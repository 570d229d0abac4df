/*
 * Runs start-up checks and class loading when a ModuleInitializer is constructed. The constructor
 * first parses the text "{}" and "[]" through X_2 and requires a JSONObject2 and a JSONArray2
 * back, throwing JSONException2 otherwise. Only after both checks pass does it reference the pager
 * registries, page classes, layout enum constants, logging and render state. A failed check
 * therefore stops construction before any of those is touched.
 */
package app.pager

import chat.ChatPage
import com.tencent.kuikly.core.log.KLog
import io.sentry.android.core.X_2
import json.JSONArray2
import json.JSONException2
import json.JSONObject2
import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import layout.Align
import layout.Direction
import layout.FlexAxis
import layout.Justify
import layout.PositionType
import layout.Wrap
import pages.BackupPage
import pages.CreateWalletPage
import pages.LockPage
import pages.ManageAddressNamePage
import pages.SendAssetPage
import pages.SettingsPage
import pages.WalletSetupPage
import password.PasswordChangePage
import render.RenderState

/**
 * Module start-up: checks that empty JSON object and array templates parse,
 * then loads the page, layout and logging classes.
 */
class ModuleInitializer {
    init {
        // Evaluating the bare object reference forces NativeBridge's class initialization before
        // any parsing starts.
        NativeBridge
        val objectTokener = X_2()
        objectTokener.a_3 = "{}"
        // Skip a leading byte order mark
        if ("{}".startsWith("\ufeff")) {
            objectTokener.a_3 = "}"
        }
        val objectValue = objectTokener.b()
        // A null result gets its own message; any other non-object value is reported with its
        // value and simple class name, so a String result would name String.
        if (objectValue !is JSONObject2) {
            if (objectValue == null) {
                throw JSONException2("Value is null.", 0)
            }
            throw JSONException2(
                "Value $objectValue of type ${objectValue::class.simpleName} cannot be converted to JSONObject"
            )
        }
        // The array check repeats the object check on a separate X_2 instance, so the two parses
        // share no state.
        val arrayTokener = X_2()
        arrayTokener.a_3 = "[]"
        // Skip a leading byte order mark
        if ("[]".startsWith("\ufeff")) {
            arrayTokener.a_3 = "]"
        }
        val arrayValue = arrayTokener.b()
        if (arrayValue !is JSONArray2) {
            if (arrayValue == null) {
                throw JSONException2("Value is null.", 0)
            }
            throw JSONException2(
                "Value $arrayValue of type ${arrayValue::class.simpleName} cannot be converted to JSONArray"
            )
        }
        // From here on, each bare expression is evaluated and its result discarded; accessing an
        // object's members triggers that object's initialization.
        PagerRegistry.pagers
        SplashPage::class.simpleName
        CreateWalletPage::class.simpleName
        WalletSetupPage::class.simpleName
        ManageAddressNamePage::class.simpleName
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        HashMap<String, Any>()
        lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<String, Any>() }
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        SendTokenPage::class.simpleName
        SendAssetPage::class.simpleName
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        HashMap<String, Any>()
        lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<String, Any>() }
        HashMap<String, Any>()
        SettingsPage::class.simpleName
        LockPage::class.simpleName
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        LinkedHashMap<String, Any>()
        PasswordChangePage::class.simpleName
        BackupPage::class.simpleName
        ChatPage::class.simpleName
        lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }
        // Reading enum constants initializes their enum classes; this group appears twice, each
        // time followed by NaN-filled arrays of four and two entries.
        Direction.INHERIT
        Direction.INHERIT
        FlexAxis.COLUMN
        Justify.FLEX_START
        Align.AUTO
        Align.AUTO
        Align.AUTO
        PositionType.RELATIVE
        Wrap.NOWRAP
        FloatArray(4).fill(Float.NaN)
        FloatArray(2).fill(Float.NaN)
        Direction.INHERIT
        Direction.INHERIT
        FlexAxis.COLUMN
        Justify.FLEX_START
        Align.AUTO
        PositionType.RELATIVE
        Wrap.NOWRAP
        FloatArray(4).fill(Float.NaN)
        FloatArray(2).fill(Float.NaN)
        // This is the app.pager PageRegistry, distinct from the imported jalderel.pager
        // PagerRegistry touched above.
        PageRegistry::class.simpleName
        KLog
        RenderState.version
    }
}
