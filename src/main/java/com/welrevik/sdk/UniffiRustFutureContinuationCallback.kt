/*
 * Native code calls it back with the handle it was given and with the poll result.
 */
package com.welrevik.sdk

/**
 * JNA callback that native code calls when a future can make progress: pollResult 0 means ready.
 */
internal interface UniffiRustFutureContinuationCallback : com.sun.jna.Callback {
    fun callback(data: Long, pollResult: Byte)
}
