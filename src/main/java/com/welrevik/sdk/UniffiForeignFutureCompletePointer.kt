/*
 * JNA callback that receives a Long callbackData and a Pointer result struct by value.
 */
package com.welrevik.sdk

internal interface UniffiForeignFutureCompletePointer : com.sun.jna.Callback {
    fun callback(callbackData: Long,`result`: UniffiForeignFutureStructPointer.UniffiByValue,)
}
