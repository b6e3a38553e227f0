package com.example.jsrouter.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.example.jsrouter.Application
import com.example.jsrouter.BR
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's tunnel. Its state and config are bindable, and a state change goes through the
 * backend.
 */
class ObservableTunnel(
    private val name: String,
    config: Config?,
    state: Tunnel.State = Tunnel.State.DOWN
) : BaseObservable(), Tunnel {
    override fun getName() = name

    @get:Bindable
    var state = state
        /**
         * Private: state changes only through onStateChange, which the backend and setStateAsync
         * call.
         */
        private set(value) {
            field = value
            // Notifies even when the new value equals the old one.
            notifyPropertyChanged(BR.state)
        }

    @get:Bindable
    var config = config
        set(value) {
            // Only stores and notifies; the next setStateAsync passes it to the backend.
            field = value
            notifyPropertyChanged(BR.config)
        }

    override fun onStateChange(newState: Tunnel.State) {
        state = newState
    }

    /**
     * Asks the backend, off the main thread, for the given state and returns the state reached.
     */
    suspend fun setStateAsync(state: Tunnel.State): Tunnel.State =
        withContext(Dispatchers.IO) { Application.getBackend().setState(this@ObservableTunnel, state, config) }
            .also { onStateChange(it) }
}
