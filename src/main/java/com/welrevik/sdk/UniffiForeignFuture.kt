/*
 * JNA struct that pairs a Long handle with a free callback. uniffiSetValue copies both fields, and
 * UniffiByValue lets the struct be passed by value.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/**
 * The field order must match the native layout that JNA builds from it.
 */
@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0,
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }


    internal class UniffiByValue(
        handle: Long = 0,
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle,free,), Structure.ByValue
}
