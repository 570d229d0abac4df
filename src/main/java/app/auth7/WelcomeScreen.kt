/*
 * Builds the welcome screen from composables: a hero video layered under either glow circles or a
 * dark gradient, then a header, a headline and two sign-in buttons. WelcomeBody takes an
 * AccountStore from Koin and hands it with the WelcomeStore to drawScreen. drawScreen reads the
 * locale from the store's state and turns language picks into SelectLocale actions. Video
 * callbacks update local state that picks the headline and the backdrop. The buttons call
 * AccountStore.navigate with the login or register route.
 */
package app.auth7

import com.bribenex.core.navigation.Route
import navigation.AccountStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import com.bribenex.presentation.auth.WelcomeStore
import components.VideoScale
import components.heroVideo
import components.rememberAssetPainter
import app.ui.pager.AppDropdownMenuItem
import dropdown.AppDropdownMenu
import app.locale.Language
import app.locale.LocalizedStrings
import app.auth3.SelectLocale
import locals.LocalSafeAreaInsets
import modifiers.pressable
import ui.GlassSurface

/**
 * Passed to heroVideo as-is. Its size (4) also bounds drawHeadline's page index, so only headline
 * keys 1 to 4 are ever requested.
 */
val headlineStops = listOf(0, 2_500, 6_000, 8_500)

/**
 * Draws three stacked concentric circles in one tint, with smaller circles on top. The overlapping
 * alphas add up, so the centre is brightest.
 */
@Composable
fun drawGlowCircles(
    currentCaptionStart: Int,
    positionMs: Color,
    modifier: Modifier,
) {
    // The Int is read as a size in dp. For example, 340 gives circles of 340dp, 244.8dp and 153dp
    // across.
    val diameter = currentCaptionStart.toFloat()
    Box(modifier = modifier.size(diameter.dp), contentAlignment = Alignment.Center) {
        // The outer ring uses half of the tint's own alpha. With 0.13 input that is 0.065.
        Box(modifier = Modifier.size(diameter.dp).background(positionMs.copy(alpha = positionMs.alpha * 0.5f), CircleShape))
        Box(
            modifier =
                Modifier
                    .size((0.72f * diameter).dp)
                    .background(positionMs.copy(alpha = positionMs.alpha * 0.8f), CircleShape),
        )
        // The innermost circle keeps the full tint alpha. It draws over the other two.
        Box(modifier = Modifier.size((diameter * 0.45f).dp).background(positionMs, CircleShape))
    }
}

@Composable
@JvmName("drawCaption")
fun drawCaption(
    text: String,
    positionMs: Color,
) {
    // All button labels share this 16sp semibold style; only the colour varies.
    Text(text = text, color = positionMs, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun drawAuthButtons(
    accountStore: AccountStore,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp),
    ) {
        // Login passes null into Route.Login, while register takes no argument.
        drawActionButton(
            label = LocalizedStrings.format("welcome.action.login"),
        ) { accountStore.navigate(Route.Login(null)) }
        Spacer(modifier = Modifier.height(16.dp))
        drawSecondaryButton(
            label = LocalizedStrings.format("welcome.action.register"),
        ) { accountStore.navigate(Route.Register) }
    }
}

@Composable
fun drawBackground() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Each glow group is offset so that part of it sits outside the screen edge. Only an arc
        // or partial disc shows.
        drawGlowCircles(
            340,
            Color(0xFFCFF44E).copy(alpha = 0.13f),
            Modifier.align(Alignment.TopEnd).offset(x = 102.dp, y = (-66).dp),
        )
        drawGlowCircles(
            260,
            Color(0xFF1AD67E).copy(alpha = 0.09f),
            Modifier.align(Alignment.CenterStart).offset(x = (-105).dp, y = 28.dp),
        )
        // Pushed 250dp below the bottom edge, so only the top of the 420dp group is visible.
        drawGlowCircles(
            420,
            Color(0xFF92C616).copy(alpha = 0.075f),
            Modifier.align(Alignment.BottomCenter).offset(y = 250.dp),
        )
    }
}

@Composable
fun drawBrandLogo() {
    // Logo file resolved inside the shared asset folder
    val logoPath =
        remember {
            val fileName = "brand_lockup.png"
            val assetDir = "assets://common/"
            if (fileName.startsWith(assetDir)) {
                fileName
            } else {
                assetDir + fileName
            }
        }
    // A 9999dp corner radius exceeds half of any realistic height, so the border is a full pill.
    // The same trick is used on both buttons.
    Box(
        modifier =
            Modifier
                .height(33.dp)
                .border(0.5.dp, Color(0xFFF0F0F0).copy(alpha = 0.5f), RoundedCornerShape(9999.dp))
                .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = rememberAssetPainter(logoPath),
            contentDescription = null,
            modifier = Modifier.size(71.dp, 20.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun drawActionButton(
    label: String,
    onClick: () -> Unit,
) {
    // The fill is applied after the sizing and press handling from createButtonModifier. It covers
    // the full 48dp-high, full-width pill.
    Box(
        modifier =
            createButtonModifier(label, onClick)
                .background(Color(0xFFCFF44E), RoundedCornerShape(9999.dp)),
        contentAlignment = Alignment.Center,
    ) {
        drawCaption(label, Color(0xFF090909))
    }
}

@Composable
fun drawSecondaryButton(
    label: String,
    onClick: () -> Unit,
) {
    val buttonModifier = createButtonModifier(label, onClick)
    // Receives the same pill shape and press modifier as the action button, plus two translucent
    // white colours and a flag. The caption is white instead of near-black.
    GlassSurface(
        RoundedCornerShape(9999.dp),
        Color(0xFFFFFFFF).copy(alpha = 0.14f),
        buttonModifier,
        Color(0xFFFFFFFF).copy(alpha = 0.28f),
        true,
    ) {
        drawCaption(label, Color(0xFFFFFFFF))
    }
}

@Composable
fun drawHeadline(
    currentPage: Int,
    screenAnimationsEnabled: Boolean,
) {
    // Only indices 0 to 3 map to their own key. For example, page 2 gives "welcome.headline.3",
    // while -1 or 4 fall back to "welcome.headline.1".
    val headlineKey =
        if (currentPage in 0 until headlineStops.size) {
            "welcome.headline.${currentPage + 1}"
        } else {
            "welcome.headline.1"
        }
    val headline = LocalizedStrings.format(headlineKey)
    val fontWeight = FontWeight.Medium
    // The flag picks 40sp on 54sp line height when true, or 38sp on 60sp when false. drawScreen
    // passes whether the locale is English, not its own animation flag.
    Text(
        text = headline,
        modifier = Modifier.fillMaxWidth().padding(start = 29.dp, end = 8.dp),
        color = Color(0xFFFFFFFF),
        fontSize = (if (screenAnimationsEnabled) 40 else 38).sp,
        fontWeight = fontWeight,
        fontFamily = FontFamily.Default,
        lineHeight = (if (screenAnimationsEnabled) 54 else 60).sp,
    )
}

@Composable
fun drawLanguagePicker(
    language: Language,
    onSelect: (Language) -> Unit,
    modifier: Modifier,
) {
    // Open or closed state lives only here and is reset if the picker leaves composition.
    var expanded by remember { mutableStateOf(false) }

    val items =
        listOf(
            AppDropdownMenuItem(
                key = Language.ZH_CN.tag,
                label = LocalizedStrings.format("preference.settings.language.zhCN"),
            ),
            AppDropdownMenuItem(
                key = Language.ZH_HK.tag,
                label = LocalizedStrings.format("preference.settings.language.zhHK"),
            ),
            AppDropdownMenuItem(
                key = Language.EN.tag,
                label = LocalizedStrings.format("preference.settings.language.enUS"),
            ),
        )
    // The selected key is the current language tag. A picked tag is mapped back with first, which
    // throws if no Language entry has that tag. The three items only offer existing tags.
    AppDropdownMenu(
        expanded,
        items,
        language.tag,
        { expanded = it },
        { tag -> onSelect(Language.entries.first { it.tag == tag }) },
        modifier,
    ) {
        // The anchor shows the raw language tag, not the localised label from the menu items.
        Text(text = language.tag)
    }
}

@Composable
fun drawScreen(
    store: WelcomeStore,
    accountStore: AccountStore,
    screenAnimationsEnabled: Boolean,
) {
    // Recomposes whenever the store emits; only the locale is read below.
    val welcomeState by store.state.collectAsState()
    var photographyPage by remember { mutableStateOf(false) }
    var messyIndex by remember { mutableStateOf(false) }
    var mainClipped by remember { mutableIntStateOf(0) }
    val safeArea = LocalSafeAreaInsets.current
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF000000), RectangleShape)) {
        // When the last video callback flips this flag, the video is removed and is never composed
        // again for this screen instance.
        if (!messyIndex) {
            // The first callback stores an Int that drawHeadline later uses as its page index. The
            // second switches the backdrop to the gradient.
            heroVideo(
                Modifier.fillMaxSize(),
                LocalizedStrings.format("welcome.hero.description"),
                screenAnimationsEnabled,
                VideoScale.CROP,
                headlineStops,
                { mainClipped = it },
                { photographyPage = true },
                {
                    // Clearing the other flag as well brings back the glow-circle background once
                    // the video is gone.
                    messyIndex = true
                    photographyPage = false
                },
            )
        }
        // Children of the Box are drawn in order, so this layer sits over the video and under the
        // text column.
        if (!photographyPage) {
            drawBackground()
        } else {
            drawGradientOverlay()
        }

        // Bottom padding is at least 48dp. A 20dp inset gives max(48, 36) = 48dp, while a 40dp
        // inset gives 56dp.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = safeArea.top + 1.dp, bottom = max(48.dp, safeArea.bottom + 16.dp)),
        ) {
            val isEnglish = welcomeState.locale == Language.EN
            val currentLocale = welcomeState.locale
            drawHeader(
                language = currentLocale,
                onSelect = { language -> store.sendAction(SelectLocale(language)) },
            )
            Spacer(modifier = Modifier.height((if (isEnglish) 18 else 26).dp))
            drawHeadline(
                currentPage = mainClipped,
                screenAnimationsEnabled = isEnglish,
            )
            // Takes all leftover height, pinning the buttons to the bottom padding.
            Spacer(modifier = Modifier.weight(1f))

            drawAuthButtons(
                accountStore = accountStore,
                modifier = Modifier,
            )
        }
    }
}

@Composable
fun drawGradientOverlay() {
    // Darkest at the bottom (0.72) and top (0.55), with a flat 0.2 band between 32% and 62% of the
    // height.
    val overlayBrush =
        Brush.verticalGradient(
            0f to Color(0xFF000000).copy(alpha = 0.55f),
            0.32f to Color(0xFF000000).copy(alpha = 0.2f),
            0.62f to Color(0xFF000000).copy(alpha = 0.2f),
            1f to Color(0xFF000000).copy(alpha = 0.72f),
        )
    Box(modifier = Modifier.fillMaxSize().background(overlayBrush))
}

@Composable
fun drawHeader(
    language: Language,
    onSelect: (Language) -> Unit,
) {
    // The 33dp height matches the logo pill, and fillMaxHeight makes the picker the same height.
    Row(
        modifier = Modifier.fillMaxWidth().height(33.dp).padding(start = 27.dp, end = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawBrandLogo()
        Spacer(modifier = Modifier.weight(1f))
        drawLanguagePicker(
            language = language,
            onSelect = onSelect,
            modifier = Modifier.fillMaxHeight(),
        )
    }
}

@Composable
fun createButtonModifier(label: String, onClick: () -> Unit): Modifier =
    Modifier
        .fillMaxWidth()
        .height(48.dp)
        .pressable(onClickLabel = label) { onClick() }

/** The welcome page's content: the screen over the page's [store], with the app's navigator. */
@Composable
fun WelcomeBody(store: WelcomeStore) {
    // remember keeps one lookup per composition instead of querying Koin on every recomposition.
    val accountStore = remember { app.ui.common.UiHelpers.getKoinApplication().get<AccountStore>() }
    // Animations are always on from here.
    drawScreen(store, accountStore, screenAnimationsEnabled = true)
}
