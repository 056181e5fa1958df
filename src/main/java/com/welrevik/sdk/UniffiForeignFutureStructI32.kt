/*
 * Signed 32-bit future result and its call status, laid out in memory in the order FieldOrder
 * names.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteI32. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI32 : Structure() {
    @JvmField var returnValue: Int = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructI32(), Structure.ByValue
}
