/*
 * Declares the CompositionLocal keys shared by a render session, with static defaults built by
 * `ProviderFactory` and `LazyHandlerFactory`. `ProvideCommonLocals` reads the current session
 * values from a `RenderPipeline` and supplies six of these keys to `content`. The keys it leaves
 * out fall back to their defaults, and the four whose defaults come from `LazyHandlerFactory`
 * kinds 0 to 3 throw when they are read without a provider.
 */
@file:JvmName("LocalDensityKey")

package app.scheduler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.core.RenderPipeline
import app.jalderel.bridge.RenderSession
import app.list.overscroll.ProviderFactory

// Compose 组合局部键
val LocalSavedStateRegistryOwner = staticCompositionLocalOf(ProviderFactory(25))
val LocalViewModelStoreOwner = staticCompositionLocalOf(ProviderFactory(26))
val LocalActivityResultRegistryOwner = staticCompositionLocalOf(ProviderFactory(27))
val LocalSoftwareKeyboard = staticCompositionLocalOf(ProviderFactory(28))
val LocalHapticFeedback = staticCompositionLocalOf(ProviderFactory(29))
/**
 * Reading any of these four without a provider calls `throwMissingLocal` with the key's name.
 */
val LocalViewConfiguration = staticCompositionLocalOf(LazyHandlerFactory(0))
val LocalConfiguration = staticCompositionLocalOf(LazyHandlerFactory(1))
val LocalComposeContainer = staticCompositionLocalOf(LazyHandlerFactory(2))
val LocalOnBackPressedDispatcherOwner = staticCompositionLocalOf(LazyHandlerFactory(3))

/**
 * 为 [content] 提供渲染会话中的公共组合局部值。
 */
@Composable
fun ProvideCommonLocals(owner: RenderPipeline, content: @Composable () -> Unit) {
    // Precondition: the pipeline's root must be a RenderSession, or this cast throws
    // ClassCastException.
    val renderSession = owner.root as RenderSession
    // The state values are read once per composition of this function, so content sees them as
    // they were when it last recomposed.
    val registryOwner = renderSession.registryOwnerState.value
    val viewModelStoreOwner = renderSession.viewModelStoreOwner
    val resultRegistryOwner = renderSession.resultRegistryHost.owner
    val keyboard = renderSession.keyboardState.value
    val activityMap = owner.activityMap
    // LocalConfiguration, LocalComposeContainer and LocalOnBackPressedDispatcherOwner are not
    // supplied here and still throw inside `content` unless an enclosing provider gives them a
    // value.
    CompositionLocalProvider(
        LocalSavedStateRegistryOwner provides registryOwner,
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        LocalActivityResultRegistryOwner provides resultRegistryOwner,
        LocalSoftwareKeyboard provides keyboard,
        LocalHapticFeedback provides activityMap,
        LocalViewConfiguration provides ErrorWrapper,
        content = content
    )
}

/**
 * Its return type is Nothing, so it can stand as a branch value of type Any? in
 * `LazyHandlerFactory.invoke`.
 */
fun throwMissingLocal(name: String): Nothing {
    throw IllegalStateException(("CompositionLocal $name not present").toString())
}
