/*
 * Interface for registering a Runnable against a value, which returns a Cleanable.
 */
package com.welrevik.sdk

interface UniffiCleaner {
    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    interface Cleanable {
        fun clean()
    }

    companion object
}
