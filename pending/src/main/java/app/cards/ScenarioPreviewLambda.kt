/*
 * Supplies the content lambdas for scenario preview rows, picked by mode, and each checks bit
 * flags in its third argument before it draws anything. Mode 0 draws nothing, while modes 1 and 2
 * each place two TitleBadge tiles that share the same row-derived modifier and the value 48.
 */
package app.cards

import app.locale.LocalizedStrings

/** Content lambdas for the scenario preview rows; modes 1 and 2 each draw a pair of scenario tiles. */
class ScenarioPreviewLambda(val mode: Int) : C8.f_2 {

    override fun f(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = o1 as g3.p_2
                val composer = o2 as o.p_2
                val changed = (o3 as Number).toInt()
                // The test holds only when bit 0x10 is set and bit 0x01 is clear: changed 16 gives
                // 16 and 17 = 16, a match, while 17 gives 17, no match.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.Q()
                }
            }

            1 -> {                                              // instant / bind
                val row = o1 as g3.d0_2
                val composer = o2 as o.p_2
                val changed = (o3 as Number).toInt()
                // Mark the row scope as changed unless the caller already reported its state
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(row)) 4 else 2) else changed
                // Masking with 0x13 requires bits 0x10 and 0x02 set and 0x01 clear: changed 16
                // with composer.f(row) false becomes 18 and matches, while with it true it becomes
                // 20, which masks to 16, so the tiles are drawn.
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.Q()
                } else {
                    TitleBadge(
                        LocalizedStrings.format("card.preview.scenario.instant"),
                        "ic_scn_instant.png",
                        g3.f0.a(row.a(1f)),
                        composer,
                        48,
                    )
                    TitleBadge(
                        LocalizedStrings.format("card.preview.scenario.bind"),
                        "ic_scn_bind.png",
                        g3.f0.a(row.a(1f)),
                        composer,
                        48,
                    )
                }
            }

            else -> {                                           // online / flexible
                val row = o1 as g3.d0_2
                val composer = o2 as o.p_2
                val changed = (o3 as Number).toInt()
                // Mark the row scope as changed unless the caller already reported its state
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(row)) 4 else 2) else changed
                // Same bit check as mode 1, guarding the online and flexible tiles.
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.Q()
                } else {
                    TitleBadge(
                        LocalizedStrings.format("card.preview.scenario.online"),
                        "ic_scn_global.png",
                        g3.f0.a(row.a(1f)),
                        composer,
                        48,
                    )
                    TitleBadge(
                        LocalizedStrings.format("card.preview.scenario.flexible"),
                        "ic_scn_limit.png",
                        g3.f0.a(row.a(1f)),
                        composer,
                        48,
                    )
                }
            }
        }
        // Every mode returns this same value, whether or not it drew.
        return n8.v_2.a
    }

    companion object {
        /**
         * Shared instances; any mode other than 0 or 1 falls to the else branch and draws the
         * online and flexible pair.
         */
        val EMPTY = ScenarioPreviewLambda(0)
        val INSTANT_BIND = ScenarioPreviewLambda(1)
        val ONLINE_FLEXIBLE = ScenarioPreviewLambda(2)
    }
}
