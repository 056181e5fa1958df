/*
 * Declares the native functions that JNA binds by name in the welrevik library, along with the
 * shared library instance and cleaner. Synchronous functions take a UniffiRustCallStatus as their
 * last argument, which uniffiRustCallWithError creates and then checks after the call. start and
 * stop instead return a future handle, which uniffiRustCallAsync drives through the poll, complete
 * and free functions of the void future.
 */
package com.welrevik.sdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * The native library `welrevik`, found through `jna.library.path`; loaded on first use.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Native.load runs on the first access of INSTANCE, so a library that cannot be found
         * fails at the first native call rather than when the class loads.
         */
        val INSTANCE: UniffiLib by lazy { Native.load("welrevik", UniffiLib::class.java) }
        /**
         * One cleaner, shared by every caller and created together with the companion.
         */
        val CLEANER: UniffiCleaner = UniffiCleaner.create()
    }

    fun uniffi_welrevik_fn_clone_proxyclient(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_welrevik_fn_free_proxyclient(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_welrevik_fn_constructor_proxyclient_new(`config`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Functions that return a RustBuffer.ByValue hand over native memory, which lift in
     * FfiConverterRustBuffer reads and then frees.
     */
    fun uniffi_welrevik_fn_method_proxyclient_client_key(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Returns a boolean byte for FfiConverterBoolean.lift to read.
     */
    fun uniffi_welrevik_fn_method_proxyclient_connected(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_welrevik_fn_method_proxyclient_gateway_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_welrevik_fn_method_proxyclient_start(`ptr`: Pointer): Long
    fun uniffi_welrevik_fn_method_proxyclient_start_blocking(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_welrevik_fn_method_proxyclient_state(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_welrevik_fn_method_proxyclient_stop(`ptr`: Pointer): Long
    fun uniffi_welrevik_fn_method_proxyclient_stop_blocking(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun ffi_welrevik_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_welrevik_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    fun ffi_welrevik_rust_future_poll_void(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    fun ffi_welrevik_rust_future_complete_void(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    fun ffi_welrevik_rust_future_free_void(`handle`: Long)
}
