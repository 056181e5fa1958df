/*
 * JNA callback that receives a Long callbackData and a Void result struct by value.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureCompleteVoid : com.sun.jna.Callback {
    fun callback(callbackData: Long,`result`: UniffiForeignFutureStructVoid.UniffiByValue,)
}
