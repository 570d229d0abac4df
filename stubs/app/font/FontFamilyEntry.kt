/*
 * Stand-in for a font family entry of a font library this build does not have: its family name,
 * which may be missing.
 */
package app.font

class FontFamilyEntry(val name: String?)
