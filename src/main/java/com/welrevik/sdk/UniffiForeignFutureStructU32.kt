/*
 * Unsigned 32-bit result held in a signed Int, so values above 2147483647 read as negative until
 * converted with toUInt().
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteU32. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32 : Structure() {
    @JvmField var returnValue: Int = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructU32(), Structure.ByValue
}
