/*
 * Pointer future result, null until set, and its call status; UniffiByValue makes JNA pass the
 * struct by value rather than as a pointer.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompletePointer. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer : Structure() {
    @JvmField var returnValue: com.sun.jna.Pointer? = null
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructPointer(), Structure.ByValue
}
