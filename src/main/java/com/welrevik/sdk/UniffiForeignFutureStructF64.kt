/*
 * Double future result followed by its call status; FieldOrder fixes the native memory order of
 * the two fields.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteF64. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64 : Structure() {
    @JvmField var returnValue: Double = 0.0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructF64(), Structure.ByValue
}
