/*
 * Buffer future result whose RustBuffer is embedded inline by value, not as a pointer, followed by
 * the call status.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteRustBuffer. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBuffer : Structure() {
    @JvmField var returnValue: RustBuffer.ByValue = RustBuffer.ByValue()
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructRustBuffer(), Structure.ByValue
}
