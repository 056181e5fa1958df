/*
 * Signed 64-bit future result and its call status; returnValue holds 0 until native code fills it.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteI64. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64 : Structure() {
    @JvmField var returnValue: Long = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructI64(), Structure.ByValue
}
