/*
 * Maps an integer kind to a value on demand: provide() switches on kind and builds or returns the
 * value for that case. The cases cover drawing objects (two Paint setups and a zero SizeF), a
 * main-thread Handler, a reflected PopupWindow method, two fixed message strings, theme, language,
 * window and posture constants, a SessionSource fetched from the DI container, and country address
 * records written as JSON text and handed to c_2.x. The only state is kind, set at construction,
 * so a given instance takes the same branch on every call. Any kind without its own case falls
 * through to the record with code AZ.
 */
package app.dispatch

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.util.SizeF
import android.widget.PopupWindow
import app.auth.SessionStore
import app.defaults.EmptyDefault
import app.di.DiApplication
import app.di.context.DiGlobalContext
import app.function.ValueProvider
import app.locale.Language
import app.model.Posture
import app.model.WindowSize
import app.model.WindowSizeClass
import app.session.SessionSource
import app.ui.text.AppTheme
import app.ui.text.WindowSizeProvider
import com.bumptech.glide.c_2

/**
 * Implements ValueProvider with one fixed selector, so each instance stands for one value and many
 * instances are needed for many values.
 */
class SwitchedValueProvider(
	val kind: Int,
) : ValueProvider
{
	// Nothing is cached here, so each call reruns the branch: kinds 0x0, 0x1, 0x2 and 0xD build a
	// new object every time, and 0x3 repeats the reflection lookup. The return type is Any?
	// because kind 0x3 can yield null, so callers must cast by the kind they asked for.
	override fun provide(): Any?
	{
		// Cases are not in numeric order: 0x0 comes first, then the JSON records 0xE to 0x1C, then
		// 0x1 to 0xD. Example: kind 0x1D, 0x7F or -1 matches no case and returns the AZ record
		// from else.
		when (kind)
		{
			// A new anti-aliased Paint each call, so callers may change it without affecting other
			// callers.
			0x0 -> return Paint().apply { isAntiAlias = true }
			// Record AD has seven nodes; the first has no nameHans or nameHant keys, unlike the
			// other six, so whatever reads these records meets nodes both with and without them.
			0xE -> return c_2.x(
				"""
				{"code":"AD","require":"","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[{"key":"Parròquia d'Andorra la Vella","localLabel":"Andorra la Vella","label":"Andorra la Vella","isoId":"07","children":[]},{"key":"Canillo","localLabel":"Canillo","label":"Canillo","isoId":"02","children":[],"nameHans":"卡尼略","nameHant":"卡尼略"},{"key":"Encamp","localLabel":"Encamp","label":"Encamp","isoId":"03","children":[],"nameHans":"恩坎普","nameHant":"恩坎普"},{"key":"Escaldes-Engordany","localLabel":"Escaldes-Engordany","label":"Escaldes-Engordany","isoId":"08","children":[],"nameHans":"埃斯卡尔德斯-恩戈尔达尼","nameHant":"埃斯卡爾德斯-恩戈爾達尼"},{"key":"La Massana","localLabel":"La Massana","label":"La Massana","isoId":"04","children":[],"nameHans":"马萨纳","nameHant":"馬薩納"},{"key":"Ordino","localLabel":"Ordino","label":"Ordino","isoId":"05","children":[],"nameHans":"奥尔迪诺","nameHant":"奧爾迪諾"},{"key":"Sant Julià de Lòria","localLabel":"Sant Julià de Lòria","label":"Sant Julià de Lòria","isoId":"06","children":[],"nameHans":"圣胡利娅-德洛里亚","nameHant":"聖胡利婭-德洛里亞"}],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// In record AE the node keys are Arabic and the labels English, and for Sharjah and
			// Dubai the key differs from localLabel, so key and localLabel cannot be treated as
			// interchangeable here.
			0xF -> return c_2.x(
				"""
				{"code":"AE","require":"AS","hasAdminInFmt":true,"hasCityInFmt":false,"hasDistrictInFmt":false,"hasPostalInFmt":false,"nodes":[{"key":"أبو ظبي","localLabel":"أبو ظبي","label":"Abu Dhabi","isoId":"AZ","children":[],"nameHans":"阿布扎比酋长国","nameHant":"阿布達比酋長國"},{"key":"إمارة الشارقةّ","localLabel":"الشارقة","label":"Sharjah","isoId":"SH","children":[],"nameHans":"沙迦酋长国","nameHant":"沙迦酋長國"},{"key":"الفجيرة","localLabel":"الفجيرة","label":"Fujairah","isoId":"FU","children":[],"nameHans":"富查伊拉酋长国","nameHant":"富查伊拉酋長國"},{"key":"ام القيوين","localLabel":"ام القيوين","label":"Umm Al Quwain","isoId":"UQ","children":[],"nameHans":"乌姆盖万酋长国","nameHant":"烏姆蓋萬酋長國"},{"key":"إمارة دبيّ","localLabel":"دبي","label":"Dubai","isoId":"DU","children":[],"nameHans":"迪拜酋长国","nameHant":"杜拜酋長國"},{"key":"إمارة رأس الخيمة","localLabel":"رأس الخيمة","label":"Ras al Khaimah","isoId":"RK","children":[],"nameHans":"哈伊马角酋长国","nameHant":"拉斯海瑪酋長國"},{"key":"عجمان","localLabel":"عجمان","label":"Ajman","isoId":"AJ","children":[],"nameHans":"阿治曼酋长国","nameHant":"阿治曼酋長國"}],"adminType":"emirate","cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// An empty nodes list and every type field null: the minimal record shape, shared with
			// AI, AL and the AZ fallback except for code.
			0x10 -> return c_2.x(
				"""
				{"code":"AF","require":"","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// AG is the only record here whose require is a single letter while all four has*InFmt
			// flags are false.
			0x11 -> return c_2.x(
				"""
				{"code":"AG","require":"A","hasAdminInFmt":false,"hasCityInFmt":false,"hasDistrictInFmt":false,"hasPostalInFmt":false,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Same fields as AF apart from code.
			0x12 -> return c_2.x(
				"""
				{"code":"AI","require":"","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Same fields as AF and AI apart from code.
			0x13 -> return c_2.x(
				"""
				{"code":"AL","require":"","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Record AM has eleven nodes and hasAdminInFmt true, yet adminType stays null, so the
			// flag and the type field vary independently.
			0x14 -> return c_2.x(
				"""
				{"code":"AM","require":"","hasAdminInFmt":true,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[{"key":"Արագածոտն","localLabel":"Արագածոտն","label":"Aragatsotn","isoId":"AG","children":[],"nameHans":"阿拉加措特恩州","nameHant":"阿拉加措特恩州"},{"key":"Արարատ","localLabel":"Արարատ","label":"Ararat","isoId":"AR","children":[],"nameHans":"亚拉腊州","nameHant":"亞拉臘州"},{"key":"Արմավիր","localLabel":"Արմավիր","label":"Armavir","isoId":"AV","children":[],"nameHans":"阿尔马维尔州","nameHant":"阿爾馬維爾州"},{"key":"Գեղարքունիք","localLabel":"Գեղարքունիք","label":"Gegharkunik","isoId":"GR","children":[],"nameHans":"格加尔库尼克州","nameHant":"格加爾庫尼克州"},{"key":"Երևան","localLabel":"Երևան","label":"Yerevan","isoId":"ER","children":[],"nameHans":"埃里温","nameHant":"葉裏温"},{"key":"Լոռի","localLabel":"Լոռի","label":"Lori","isoId":"LO","children":[],"nameHans":"洛里州","nameHant":"洛裏州"},{"key":"Կոտայք","localLabel":"Կոտայք","label":"Kotayk","isoId":"KT","children":[],"nameHans":"科泰克州","nameHant":"科泰克州"},{"key":"Շիրակ","localLabel":"Շիրակ","label":"Shirak","isoId":"SH","children":[],"nameHans":"希拉克州","nameHant":"希拉剋州"},{"key":"Սյունիք","localLabel":"Սյունիք","label":"Syunik","isoId":"SU","children":[],"nameHans":"休尼克州","nameHant":"休尼克州"},{"key":"Վայոց ձոր","localLabel":"Վայոց ձոր","label":"Vayots Dzor","isoId":"VD","children":[],"nameHans":"瓦约茨佐尔州","nameHant":"瓦約茨佐爾州"},{"key":"Տավուշ","localLabel":"Տավուշ","label":"Tavush","isoId":"TV","children":[],"nameHans":"塔武什州","nameHant":"塔武什州"}],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// All flags false and no nodes, identical to AQ and AW apart from code.
			0x15 -> return c_2.x(
				"""
				{"code":"AO","require":"","hasAdminInFmt":false,"hasCityInFmt":false,"hasDistrictInFmt":false,"hasPostalInFmt":false,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Same fields as AO apart from code.
			0x16 -> return c_2.x(
				"""
				{"code":"AQ","require":"","hasAdminInFmt":false,"hasCityInFmt":false,"hasDistrictInFmt":false,"hasPostalInFmt":false,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Record AR lists 24 provinces, each with a one-letter isoId, and as in AM the admin
			// flag is true while adminType is null.
			0x17 -> return c_2.x(
				"""
				{"code":"AR","require":"","hasAdminInFmt":true,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[{"key":"Buenos Aires","localLabel":"Buenos Aires","label":"Buenos Aires","isoId":"B","children":[],"nameHans":"布宜诺斯艾利斯省","nameHant":"布宜諾斯艾利斯省"},{"key":"Catamarca","localLabel":"Catamarca","label":"Catamarca","isoId":"K","children":[],"nameHans":"卡塔马卡省","nameHant":"卡塔馬卡省"},{"key":"Chaco","localLabel":"Chaco","label":"Chaco","isoId":"H","children":[],"nameHans":"查科省","nameHant":"查科省"},{"key":"Chubut","localLabel":"Chubut","label":"Chubut","isoId":"U","children":[],"nameHans":"丘布特省","nameHant":"丘布特省"},{"key":"Ciudad Autónoma de Buenos Aires","localLabel":"Ciudad Autónoma de Buenos Aires","label":"Ciudad Autónoma de Buenos Aires","isoId":"C","children":[],"nameHans":"布宜诺斯艾利斯","nameHant":"布宜諾斯艾利斯"},{"key":"Córdoba","localLabel":"Córdoba","label":"Córdoba","isoId":"X","children":[],"nameHans":"科尔多瓦省","nameHant":"科爾多瓦省"},{"key":"Corrientes","localLabel":"Corrientes","label":"Corrientes","isoId":"W","children":[],"nameHans":"科连特斯省","nameHant":"科連特斯省"},{"key":"Entre Ríos","localLabel":"Entre Ríos","label":"Entre Ríos","isoId":"E","children":[],"nameHans":"恩特雷里奥斯省","nameHant":"恩特雷里奧斯省"},{"key":"Formosa","localLabel":"Formosa","label":"Formosa","isoId":"P","children":[],"nameHans":"福尔摩沙省","nameHant":"福爾摩沙省"},{"key":"Jujuy","localLabel":"Jujuy","label":"Jujuy","isoId":"Y","children":[],"nameHans":"胡胡伊省","nameHant":"胡胡伊省"},{"key":"La Pampa","localLabel":"La Pampa","label":"La Pampa","isoId":"L","children":[],"nameHans":"拉潘帕省","nameHant":"拉潘帕省"},{"key":"La Rioja","localLabel":"La Rioja","label":"La Rioja","isoId":"F","children":[],"nameHans":"拉里奥哈省","nameHant":"拉里奧哈省"},{"key":"Mendoza","localLabel":"Mendoza","label":"Mendoza","isoId":"M","children":[],"nameHans":"门多萨省","nameHant":"門多薩"},{"key":"Misiones","localLabel":"Misiones","label":"Misiones","isoId":"N","children":[],"nameHans":"米西奥内斯省","nameHant":"米西奧內斯省"},{"key":"Neuquén","localLabel":"Neuquén","label":"Neuquén","isoId":"Q","children":[],"nameHans":"内乌肯省","nameHant":"內烏肯省"},{"key":"Río Negro","localLabel":"Río Negro","label":"Río Negro","isoId":"R","children":[],"nameHans":"内格罗河省","nameHant":"內格羅河省"},{"key":"Salta","localLabel":"Salta","label":"Salta","isoId":"A","children":[],"nameHans":"萨尔塔省","nameHant":"薩爾塔省"},{"key":"San Juan","localLabel":"San Juan","label":"San Juan","isoId":"J","children":[],"nameHans":"圣胡安省","nameHant":"聖胡安省"},{"key":"San Luis","localLabel":"San Luis","label":"San Luis","isoId":"D","children":[],"nameHans":"圣路易斯省","nameHant":"聖路易斯省"},{"key":"Santa Cruz","localLabel":"Santa Cruz","label":"Santa Cruz","isoId":"Z","children":[],"nameHans":"圣克鲁斯省","nameHant":"聖克魯斯省"},{"key":"Santa Fe","localLabel":"Santa Fe","label":"Santa Fe","isoId":"S","children":[],"nameHans":"圣菲省","nameHant":"聖菲省"},{"key":"Santiago del Estero","localLabel":"Santiago del Estero","label":"Santiago del Estero","isoId":"G","children":[],"nameHans":"圣地亚哥-德尔埃斯特罗省","nameHant":"聖地亞哥－德爾埃斯特羅省"},{"key":"Tierra del Fuego","localLabel":"Tierra del Fuego","label":"Tierra del Fuego","isoId":"V","children":[],"nameHans":"火地岛省","nameHant":"火地島省"},{"key":"Tucumán","localLabel":"Tucumán","label":"Tucumán","isoId":"T","children":[],"nameHans":"图库曼省","nameHant":"圖庫曼省"}],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// AS sets require ACSZ, adminType state and postalType zip, but its nodes list is
			// empty.
			0x18 -> return c_2.x(
				"""
				{"code":"AS","require":"ACSZ","hasAdminInFmt":true,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":"state","cityType":null,"districtType":null,"postalType":"zip"}
				""".trimIndent(),
			)

			// AT and AX share require ACZ and the same flags, with no nodes.
			0x19 -> return c_2.x(
				"""
				{"code":"AT","require":"ACZ","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// AU lists nine nodes; JBT carries a null isoId, the only node in this document
			// without a string isoId. cityType is suburb here.
			0x1A -> return c_2.x(
				"""
				{"code":"AU","require":"ACSZ","hasAdminInFmt":true,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[{"key":"ACT","localLabel":"Australian Capital Territory","label":"Australian Capital Territory","isoId":"ACT","children":[],"nameHans":"澳大利亚首都特区","nameHant":"澳洲首都領地"},{"key":"JBT","localLabel":"Jervis Bay Territory","label":"Jervis Bay Territory","isoId":null,"children":[],"nameHans":"杰维斯湾地区","nameHant":"傑維斯灣地區"},{"key":"NSW","localLabel":"New South Wales","label":"New South Wales","isoId":"NSW","children":[],"nameHans":"新南威尔士州","nameHant":"新南威爾斯州"},{"key":"NT","localLabel":"Northern Territory","label":"Northern Territory","isoId":"NT","children":[],"nameHans":"北领地","nameHant":"北領地"},{"key":"QLD","localLabel":"Queensland","label":"Queensland","isoId":"QLD","children":[],"nameHans":"昆士兰州","nameHant":"昆士蘭州"},{"key":"SA","localLabel":"South Australia","label":"South Australia","isoId":"SA","children":[],"nameHans":"南澳大利亚州","nameHant":"南澳州"},{"key":"TAS","localLabel":"Tasmania","label":"Tasmania","isoId":"TAS","children":[],"nameHans":"塔斯马尼亚州","nameHant":"塔斯曼尼亞州"},{"key":"VIC","localLabel":"Victoria","label":"Victoria","isoId":"VIC","children":[],"nameHans":"维多利亚州","nameHant":"維多利亞州"},{"key":"WA","localLabel":"Western Australia","label":"Western Australia","isoId":"WA","children":[],"nameHans":"西澳大利亚州","nameHant":"西澳州"}],"adminType":"state","cityType":"suburb","districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Same fields as AO and AQ apart from code.
			0x1B -> return c_2.x(
				"""
				{"code":"AW","require":"","hasAdminInFmt":false,"hasCityInFmt":false,"hasDistrictInFmt":false,"hasPostalInFmt":false,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// Matches AT apart from code.
			0x1C -> return c_2.x(
				"""
				{"code":"AX","require":"ACZ","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)

			// A new zero-by-zero SizeF each call.
			0x1 -> return SizeF(0f, 0f)
			// Built on the main looper, so posts run on the main thread whichever thread called
			// provide.
			0x2 -> return Handler(Looper.getMainLooper())
			0x3 -> return try
			{
				// Looks up the declared method taking a primitive int and opens access to it, so
				// callers can invoke it through reflection.
				PopupWindow::class.java.getDeclaredMethod("setWindowLayoutType", Int::class.javaPrimitiveType).apply { isAccessible = true }
			}
			catch (e: Exception)
			{
				// Any failure, for example a missing method or a refused access change, yields
				// null, so callers of kind 0x3 must check for null before invoking.
				null
			}
			// A fixed message string, returned as is with no formatting or locale lookup.
			0x4 -> return "SecureStorage 解密失败（Keystore 失效/密文损坏），清仓视同无凭证"
			0x5 ->
			{
				// Reading the field initialises SessionStore.
				SessionStore.json
				// The message is returned only after SessionStore.json has been read, so that
				// initialisation happens first on every call.
				return "会话记录反序列化失败——按无凭证处理"
			}
			// Returns the member as held in AppTheme; nothing here copies or builds it.
			0x6 -> return AppTheme.LightColors
			// A fixed language value, independent of the device locale.
			0x7 -> return Language.ZH_CN
			0x8 ->
			{
				// Kind 0x8 requires the DI application to be set in DiGlobalContext before provide
				// runs; otherwise this throws rather than returning null.
				val application: DiApplication = DiGlobalContext.application
					?: throw IllegalStateException("KoinApplication has not been started")
				// Resolves SessionSource from the root scope on each call; the unchecked cast
				// throws if the lookup yields any other type.
				return application.container.rootScope.get(SessionSource::class, null, null) as SessionSource
			}
			0x9 ->
			{
				// Reading the field initialises WindowSizeProvider.
				WindowSizeProvider.insetsLocal
				// Always Compact here, whatever the real window is; the read above is kept for its
				// side effect.
				return WindowSize.Compact
			}
			// A fixed size class, not derived from any measurement.
			0xA -> return WindowSizeClass.COMPACT
			// A fixed posture, not read from the device.
			0xB -> return Posture.FLAT
			// Returns the EmptyDefault object itself.
			0xC -> return EmptyDefault
			// A new Paint each call whose DST_OVER transfer mode draws new content behind what is
			// already on the target; unlike kind 0x0 it does not set anti-aliasing.
			0xD -> return Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER) }
			else -> return c_2.x(
				"""
				{"code":"AZ","require":"","hasAdminInFmt":false,"hasCityInFmt":true,"hasDistrictInFmt":false,"hasPostalInFmt":true,"nodes":[],"adminType":null,"cityType":null,"districtType":null,"postalType":null}
				""".trimIndent(),
			)
		}
	}
}
