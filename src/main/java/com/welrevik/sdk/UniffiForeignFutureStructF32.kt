/*
 * Float future result as JNA lays it out: returnValue first, then callStatus; UniffiByValue passes
 * the struct by value rather than as a pointer.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteF32. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF32 : Structure() {
    @JvmField var returnValue: Float = 0f
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructF32(), Structure.ByValue
}
