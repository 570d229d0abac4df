package app.cards

import app.locale.LocalizedStrings

/** A pair of the card's uses the preview names (ScenarioPreviewLambda's ONLINE_FLEXIBLE and INSTANT_BIND). */
class ScenarioItem(val title: String, val subtitle: String?) {
    companion object {
        val first: ScenarioItem
            get() = ScenarioItem(LocalizedStrings.format("card.preview.scenario.online"), LocalizedStrings.format("card.preview.scenario.flexible"))

        val second: ScenarioItem
            get() = ScenarioItem(LocalizedStrings.format("card.preview.scenario.instant"), LocalizedStrings.format("card.preview.scenario.bind"))
    }
}
