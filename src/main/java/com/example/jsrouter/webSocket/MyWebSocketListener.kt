/*
 * Extends OkHttp's WebSocketListener without overriding any callback, so every event gets the base
 * class's empty handling.
 */
package com.example.jsrouter.webSocket

import okhttp3.WebSocketListener

class MyWebSocketListener : WebSocketListener()
