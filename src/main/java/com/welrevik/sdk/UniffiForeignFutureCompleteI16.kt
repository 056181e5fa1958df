/*
 * JNA callback that receives a Long callbackData and an I16 result struct by value.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureCompleteI16 : com.sun.jna.Callback {
    fun callback(callbackData: Long,`result`: UniffiForeignFutureStructI16.UniffiByValue,)
}
