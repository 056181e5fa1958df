/*
 * Unsigned byte result held in a signed Byte: 200 reads as -56 until converted with toUByte().
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteU8. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8 : Structure() {
    @JvmField var returnValue: Byte = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructU8(), Structure.ByValue
}
