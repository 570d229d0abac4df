/*
 * Renders a settings screen where the user picks the app language or theme mode, backed by a
 * preference store. PreferenceSection collects the store's state, sends a load intent when it
 * first enters composition, and chooses a title key and option list by section. Each option row
 * sends a selection action to the store on click, and the store's next emitted state decides which
 * row shows the checkmark. SettingsRow and OptionRow share the same padding, press handling and
 * accessibility setup, and languageOptions pairs each Language with its label key.
 */
package app.about2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeMode
import com.bribenex.presentation.preference.PreferenceStore
import common.CheckmarkBadge
import titlebar.TitleBar
import app.locale.Language
import app.locale.LocalizedStrings
import navigation.AccountStore
import app.navigation.SettingsSection
import app.about.LocaleSelected
import app.about.PreferenceLoadIntent
import app.about.ThemeModeSelected
import app.ui.text.AppTheme
import common.AssetImage
import modifiers.pressable

@Composable
fun SettingsRow(
  title: String,
  onClick: () -> Unit,
  subtitle: String? = null,
  showMore: Boolean = false,
) {
  val colors = AppTheme.colorsLocal.current
  // Screen readers hear title and subtitle joined by a space, e.g. title "Language" and subtitle
  // "English" give "Language English"; a null or blank subtitle leaves just the title.
  val accessibilityText = if (subtitle.isNullOrBlank()) title else "$title $subtitle"
  val rowModifier = Modifier
    .fillMaxWidth()
    .pressable(onClickLabel = accessibilityText, onClick = { onClick() })
    .padding(horizontal = 16.dp, vertical = 12.dp)
    .semantics { contentDescription = accessibilityText }
  Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
    // weight(1f) gives the title all leftover width, which pushes the subtitle, marker and arrow
    // to the row's end.
    Text(
      text = title,
      color = Color(colors.textPrimary),
      fontSize = 15.sp,
      modifier = Modifier.weight(1f),
    )
    // A blank subtitle renders neither the text nor its spacer, so the arrow sits directly after
    // the title.
    if (!subtitle.isNullOrBlank()) {
      Text(
        text = subtitle,
        color = Color(colors.textSecondary),
        fontSize = 13.sp,
      )
      Spacer(modifier = Modifier.size(8.dp))
    }
    if (showMore) {
      // Small round marker in front of the arrow
      Box(modifier = Modifier.size(8.dp).background(Color(colors.bgBrand), CircleShape))
      Spacer(modifier = Modifier.size(8.dp))
    }
    AssetImage(
      name = "ic_more.png",
      width = 24,
      color = colors.textSecondary,
    )
  }
}

@Composable
fun OptionRow(
  text: String,
  selected: Boolean,
  onClick: () -> Unit,
) {
  val colors = AppTheme.colorsLocal.current
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .pressable(onClickLabel = text, onClick = { onClick() })
      .padding(horizontal = 16.dp, vertical = 12.dp)
      .semantics {
        contentDescription = text
        // Exposes the selection to accessibility services, so the selected state is announced and
        // not only shown by the checkmark.
        this.selected = selected
      },
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = text,
      color = Color(colors.textPrimary),
      fontSize = 15.sp,
      modifier = Modifier.weight(1f),
    )
    // Only the selected row gets a trailing badge; unselected rows end with their text.
    if (selected) {
      CheckmarkBadge(
        selected = true,
      )
    }
  }
}

@Composable
fun PreferenceSection(
  store: PreferenceStore,
  navigator: AccountStore,
  section: SettingsSection,
) {
  val state by store.state.collectAsState()
  // The Unit key runs this once per entry into composition, not on each recomposition or state
  // change.
  LaunchedEffect(Unit) {
    store.sendAction(PreferenceLoadIntent)
  }
  val colors = AppTheme.colorsLocal.current
  // title holds a string key that LocalizedStrings.format resolves below; this when and the one
  // below must both cover every SettingsSection value to compile.
  val title = when (section) {
    SettingsSection.LANGUAGE -> "preference.settings.section.language"
    SettingsSection.THEME -> "preference.settings.section.theme"
  }
  Column(modifier = Modifier.fillMaxSize().background(Color(colors.bg))) {
    TitleBar(
      title = LocalizedStrings.format(title),
      onBack = { navigator.back() },
    )
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
      when (section) {
        SettingsSection.LANGUAGE -> {
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .background(Color(colors.surface), RoundedCornerShape(12.dp)),
          ) {
            // Rows follow languageOptions order; a row is checked when state.locale equals its
            // Language, so a locale missing from the list leaves no row checked.
            languageOptions.forEach { (language, key) ->
              OptionRow(
                text = LocalizedStrings.format(key),
                selected = state.locale == language,
                onClick = { store.sendAction(LocaleSelected(language)) },
              )
            }
          }
        }
        SettingsSection.THEME -> {
          ThemeOptions(
            mode = state.themeMode,
            onSelect = { store.sendAction(ThemeModeSelected(it)) },
          )
        }
      }
    }
  }
}

@Composable
fun ThemeOptions(
  mode: ThemeMode,
  onSelect: (ThemeMode) -> Unit,
) {
  val colors = AppTheme.colorsLocal.current
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(Color(colors.surface), RoundedCornerShape(12.dp)),
  ) {
    // Three fixed rows in the order system, light, dark; the one equal to mode is checked.
    OptionRow(
      text = LocalizedStrings.format("preference.settings.followSystem"),
      selected = mode == ThemeMode.SYSTEM,
      onClick = { onSelect(ThemeMode.SYSTEM) },
    )
    OptionRow(
      text = LocalizedStrings.format("preference.settings.theme.light"),
      selected = mode == ThemeMode.LIGHT,
      onClick = { onSelect(ThemeMode.LIGHT) },
    )
    OptionRow(
      text = LocalizedStrings.format("preference.settings.theme.dark"),
      selected = mode == ThemeMode.DARK,
      onClick = { onSelect(ThemeMode.DARK) },
    )
  }
}

/**
 * List order is display order, and each second element is a string key for
 * LocalizedStrings.format, not display text.
 */
val languageOptions: List<Pair<Language, String>> = listOf(
  Language.ZH_CN to "preference.settings.language.zhCN",
  Language.ZH_HK to "preference.settings.language.zhHK",
  Language.EN to "preference.settings.language.enUS",
)
