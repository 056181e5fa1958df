/*
 * JNA callback that receives a Long callbackData and a U8 result struct by value.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureCompleteU8 : com.sun.jna.Callback {
    fun callback(callbackData: Long,`result`: UniffiForeignFutureStructU8.UniffiByValue,)
}
