/*
 * Unsigned 16-bit result held in a signed Short, so values above 32767 read as negative until
 * converted with toUShort().
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteU16. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16 : Structure() {
    @JvmField var returnValue: Short = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructU16(), Structure.ByValue
}
