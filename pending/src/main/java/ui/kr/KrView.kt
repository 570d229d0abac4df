/*
 * A container whose behavior depends on viewType: type 1 takes its enabled state from
 * isContentEnabled, and on attach it initializes itself, registers its state listener in
 * SharedState and queues a deferred action on its owning pager. On detach it removes that
 * listener, and other types just use FlexContainer's behavior.
 */
package ui.kr

import app.observe.StateCallback
import app.pager.PagerImpl
import app.pages.findPager
import app.screen.DeferredAction
import app.state2.SharedState
import app.ui3.AttributeBlock
import app.ui3.JalderelPager
import ui.flex.FlexContainer

/**
 * viewType is fixed at construction, so onAttach and onDetach always take matching branches and
 * the listener add and remove stay paired.
 */
abstract class KrView(val viewType: Int) : FlexContainer() {
    override fun getName(): String = "KRView"
    override fun isEnabled(): Boolean {
        return when (viewType) {
            1 -> isContentEnabled()
            else -> super.isEnabled()
        }
    }

    override fun onAttach() {
        when (viewType) {
            1 -> {
                super.onAttach()
                onInit()
                applyAttributes(AttributeBlock)
                // viewType 1 requires this view to be a JalderelPager, and any other subclass fails
                // here with ClassCastException.
                val page = this as JalderelPager
                page.observe(page.state, StateCallback(25))
                val listener = page.stateListener
                // SharedState.listeners is only changed under SharedState.lock, so every
                // reader and writer must hold the same lock.
                synchronized(SharedState.lock) {
                    SharedState.listeners.add(listener)
                }
                // The result of findPager must be a PagerImpl, or the cast throws after the
                // listener is already registered.
                val owner = findPager(this)
                (owner as PagerImpl).deferredActions.add(DeferredAction(2, this))
            }

            else -> super.onAttach()
        }
    }

    override fun onDetach() {
        if (viewType == 1) {
            // The listener is removed before super.onDetach, which is the reverse of attach, where
            // it is added after super.onAttach.
            val listener = (this as JalderelPager).stateListener
            synchronized(SharedState.lock) {
                SharedState.listeners.remove(listener)
            }
        }
        super.onDetach()
    }

    /**
     * onInit is called only from onAttach, and only when viewType is 1.
     */
    abstract fun onInit()
}
