/*
 * Acts as a one-argument callback whose kind, fixed at construction, decides what is done with the
 * stored label. Most kinds cast the target to a SemanticsScope and set the label on it, and kind 0
 * also sets a role. Kind 4 instead turns the label, read as an error code, into a localized
 * message and returns it. Kind 6 writes the label into a MediaBuilder and returns null. Every
 * other kind returns Unit, so callers must know which kind they built to read the result.
 */
package app.ui5

import app.builder.MediaBuilder
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.media.MediaItem
import app.progress.SemanticsKeys
import app.progress.SemanticsScope

class SemanticsBlock : Function1<Any?, Any?> {
    val kind: Int
    val label: String?

    constructor(label: String?, kind: Int) {
        this.kind = kind
        this.label = label
    }

    /**
     * The item is not stored; this constructor only fixes kind 6 with the given label.
     */
    constructor(item: MediaItem, label: String?) {
        this.kind = 6
        this.label = label
    }

    override operator fun invoke(target: Any?): Any? {
        val label = this.label
        when (this.kind) {
            0 -> {
                // The cast throws ClassCastException if the target is not of the type this kind
                // expects; the same holds in every branch.
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
                SemanticsKeys.setRole(target, 5)
            }
            1 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            2 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            3 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            4 -> {
                target as String
                // Two codes map straight to string keys; any other code goes through
                // ErrorResolver, and a null label throws there because of the non-null assertion.
                val err = LocalizedStrings.format(
                    when (label) {
                        "A1019" -> "card.error.payPwdInvalid"
                        "A1020" -> "card.error.payPwdLocked"
                        else -> ErrorResolver.presentationFor(label!!).message
                    }
                )
                // This branch returns the formatted message instead of Unit, and here the target
                // is a String that is only type-checked.
                return err
            }
            5 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            6 -> {
                target as MediaBuilder
                // The label is both stored under MediaItem.Key and passed to MediaItem.describe on
                // the same builder.
                target.addField(MediaItem.Key, label)
                MediaItem.describe(target, label)
                return null
            }
            7 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            8 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            9 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            10 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            11 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            12 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            13 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            14 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            15 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            16 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            17 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            18 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            19 -> {
                target as SemanticsScope
                // Unlike the other label branches, this kind leaves the scope untouched when the
                // label is null.
                if (label != null) {
                    SemanticsKeys.setLabel(target, label)
                }
            }
            20 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            21 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            22 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            23 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            24 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            25 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            26 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            27 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            28 -> {
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
            else -> {
                // Kinds above 28 or below 0 also end here and set the label.
                target as SemanticsScope
                SemanticsKeys.setLabel(target, label)
            }
        }
        return Unit
    }
}
