/*
 * JNA callback that receives a Long callbackData and an F32 result struct by value.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureCompleteF32 : com.sun.jna.Callback {
    fun callback(callbackData: Long,`result`: UniffiForeignFutureStructF32.UniffiByValue,)
}
