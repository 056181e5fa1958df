/*
 * JNA callback that receives a Long callbackData and an I64 result struct by value.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureCompleteI64 : com.sun.jna.Callback {
    fun callback(callbackData: Long,`result`: UniffiForeignFutureStructI64.UniffiByValue,)
}
