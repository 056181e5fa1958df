/*
 * JNA callback type that native code can call with one Long handle.
 */
package com.welrevik.sdk

internal interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    fun callback(handle: Long)
}
