package com.welrevik.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps a native handle whose lifetime is governed by a call counter: the free runs once, after
 * destroy and every in-flight call have finished.
 */
class ProxyClient : Disposable, AutoCloseable, ProxyClientInterface {
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleanup action holds the pointer but not this object, so the pointer is freed even
        // if destroy is never called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The action captures the null pointer, so running it frees nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference. It reaches 0 only after destroy and all calls
     * have ended.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Repeated calls are harmless, because destroy acts only once.
        this.destroy()
    }

    internal inline fun<R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means the handle is freed, so no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses before the increment could wrap past Long.MAX_VALUE.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets the handle returned by the clone call, not the stored pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran during this call, the last call to finish does the free. For
                // example, a call raises the count from 1 to 2, destroy drops it to 1, and this
                // decrement reaches 0.
                cleanable.clean()
            }
        }
    }

    // Static nested class, so the cleanup action holds no reference to `this`.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_welrevik_fn_free_proxyclient(ptr, status)
                }
            }
        }
    }

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_welrevik_fn_clone_proxyclient(pointer!!, status)
        }
    }

    /**
     * A failure in the native constructor throws ProxyException before any object exists.
     */
    constructor(`config`: ProxyConfig) :
        this(
    uniffiRustCallWithError(ProxyException) { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_constructor_proxyclient_new(
        FfiConverterTypeProxyConfig.lower(`config`),_status)
}
    )

    override fun `clientKey`(): kotlin.String? =
    callWithPointer {
    FfiConverterOptionalString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_client_key(it, _status)
})
    }
    override fun `connected`(): kotlin.Boolean =
    callWithPointer {
    FfiConverterBoolean.lift(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_connected(it, _status)
})
    }
    override fun `gatewayId`(): kotlin.String? =
    callWithPointer {
    FfiConverterOptionalString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_gateway_id(it, _status)
})
    }
    /**
     * Start the client asynchronously.
     */
    @Throws(ProxyException::class) @Suppress("UNUSED_PARAMETER")
    override suspend fun `start`() {
    // The count is held only while the future is created, not while it is polled.
    return uniffiRustCallAsync(
    callWithPointer { thisPtr ->
        UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_start(
            thisPtr,
        )
    },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_welrevik_rust_future_poll_void(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_welrevik_rust_future_complete_void(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_welrevik_rust_future_free_void(future) },
    // lift function
    { Unit },
    
    // Error FFI converter
    ProxyException.ErrorHandler,
    )
    }

    /**
     * Start the client, blocking the calling thread.
     */
    @Throws(ProxyException::class)override fun `startBlocking`()
        = callWithPointer {
    uniffiRustCallWithError(ProxyException) { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_start_blocking(
        it,  _status)
}
    }
    override fun `state`(): ClientState =
    callWithPointer {
    FfiConverterTypeClientState.lift(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_state(it, _status)
})
    }
    /**
     * Stop the client asynchronously.
     */
    @Throws(ProxyException::class) @Suppress("UNUSED_PARAMETER")
    override suspend fun `stop`() {
    // As in start, the count covers only the creation of the future.
    return uniffiRustCallAsync(
    callWithPointer { thisPtr ->
        UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_stop(
            thisPtr,
        )
    },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_welrevik_rust_future_poll_void(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_welrevik_rust_future_complete_void(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_welrevik_rust_future_free_void(future) },
    // lift function
    { Unit },
    
    // Error FFI converter
    ProxyException.ErrorHandler,
    )
    }

    /**
     * Stop the client, blocking the calling thread.
     */
    @Throws(ProxyException::class)override fun `stopBlocking`()
        = callWithPointer {
    uniffiRustCallWithError(ProxyException) { _status ->
    UniffiLib.INSTANCE.uniffi_welrevik_fn_method_proxyclient_stop_blocking(
        it,  _status)
}
    }
    companion object
    
}
