package com.example.jsrouter.util

import android.content.Context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object UserKnobs {
    /**
     * The user's dark-theme setting, read when the flow is collected; off unless set.
     */
    val darkTheme: Flow<Boolean>
        get() = flow {
            // Emits once per collection; a later change is seen only by collecting again.
            emit(SystemUtils.getContext().getSharedPreferences("UserKnobs", Context.MODE_PRIVATE).getBoolean("darkTheme", false))
        }
}
