/*
 * Result of a future that returns nothing: it holds only the call status, which tells whether the
 * future failed.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/** By-value argument of UniffiForeignFutureCompleteVoid. */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid : Structure() {
    @JvmField var callStatus = UniffiRustCallStatus()

    class UniffiByValue : UniffiForeignFutureStructVoid(), Structure.ByValue
}
