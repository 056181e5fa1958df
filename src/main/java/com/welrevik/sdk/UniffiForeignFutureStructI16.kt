/*
 * Signed 16-bit future result followed by its call status; the nested UniffiByValue class lets JNA
 * pass the struct by value.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteI16. */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16 : Structure() {
    @JvmField var returnValue: Short = 0
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructI16(), Structure.ByValue
}
