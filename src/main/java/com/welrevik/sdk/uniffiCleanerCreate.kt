/*
 * Adapts java.lang.ref.Cleaner to the UniffiCleaner interface behind UniffiLib.CLEANER.
 */
package com.welrevik.sdk

/**
 * A UniffiCleaner on java.lang.ref.Cleaner: a task runs once, on clean() or after its value
 * becomes unreachable.
 */
internal fun UniffiCleaner.Companion.create(): UniffiCleaner = object : UniffiCleaner {
    // Cleaner.create starts its own daemon thread, which runs the tasks for values that have
    // become unreachable.
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        // cleanUpTask must not reference value, or the value never becomes unreachable and the
        // task runs only through clean().
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}
