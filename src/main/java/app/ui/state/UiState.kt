/*
 * Data holds content of any type, null included, and Error's detail defaults to null.
 */
package app.ui.state

/** 一块异步内容的状态：未开始、加载中、已加载 [Data] 或 [Error]。 */
sealed interface UiState {
    data object Idle : UiState

    data object Loading : UiState

    data class Data(val content: Any?) : UiState

    data class Error(val message: String?, val detail: String? = null) : UiState
}
