/*
 * Signed byte future result and its call status, in the memory order that FieldOrder fixes for
 * JNA.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteI8. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8 : Structure() {
    @JvmField var returnValue: Byte = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructI8(), Structure.ByValue
}
