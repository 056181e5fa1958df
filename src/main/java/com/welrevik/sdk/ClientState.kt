/*
 * Lifecycle states of a client; the native index 1 maps to STOPPED and 4 to STOPPING.
 */
package com.welrevik.sdk

/**
 * State of a ProxyClient, as `state()` returns it.
 */
enum class ClientState {
    STOPPED, STARTING, RUNNING, STOPPING
}
