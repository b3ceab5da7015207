package com.welvafen.budhathokisahakari.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of a dialog's observers: it follows the screen's view lifecycle that the dialog
 * was given, and ends when the dialog stops, so a dismissed dialog is neither kept nor updated
 * while the screen lives on.
 */
class DialogLifecycleOwner(private val screen: LifecycleOwner) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    /**
     * Every event of the screen is forwarded, so observers here move through the screen's states
     * until end().
     */
    private val follower = LifecycleEventObserver { _, event -> registry.handleLifecycleEvent(event) }

    init {
        screen.lifecycle.addObserver(follower)
    }

    override fun getLifecycle(): Lifecycle = registry

    /** Removes every observer registered with this owner. */
    fun end() {
        screen.lifecycle.removeObserver(follower)
        // The follower is detached first, so no later screen event can move the registry out of
        // DESTROYED. Reaching DESTROYED drops LiveData observers bound to this owner.
        registry.currentState = Lifecycle.State.DESTROYED
    }
}
