/*
 * Unsigned 64-bit result held in a signed Long, so values of 2^63 and above read as negative until
 * converted with toULong().
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteU64. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64 : Structure() {
    @JvmField var returnValue: Long = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructU64(), Structure.ByValue
}
