/*
 * JNA callback taking a Long handle; it is the type of UniffiForeignFuture's free field.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureFree : com.sun.jna.Callback {
    fun callback(handle: Long)
}
