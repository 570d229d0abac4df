/*
 * Loads the stored theme mode through the source's theme repository.
 */
package legal

class LoadDocumentUrl(
    private val source: DocumentSource,
) {
    suspend operator fun invoke() = source.themeRepository.loadThemeMode()
}
