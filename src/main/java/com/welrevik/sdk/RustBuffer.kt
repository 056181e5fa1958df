/*
 * Mirrors a native buffer struct (capacity, length, data pointer) for JNA, with helpers to
 * allocate, free or build one and to read its bytes.
 */
package com.welrevik.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * JNA lays the fields out in this order, so it must match the native struct.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * Copies all three fields, so both structs then share the same data pointer.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL) = uniffiRustCall() { status ->
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            UniffiLib.INSTANCE.ffi_welrevik_rustbuffer_alloc(size.toLong(), status).also {
                // Fails at once on a null data pointer rather than leaving later reads to hit it.
                if(it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
                }
            }
        }

        internal fun free(buf: RustBuffer.ByValue) = uniffiRustCall() { status ->
            UniffiLib.INSTANCE.ffi_welrevik_rustbuffer_free(buf, status)
        }
        
        /**
         * Only fills in the fields and allocates no native memory; toLong turns ULong values above
         * Long.MAX_VALUE negative.
         */
        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue {
            val rbuf = RustBuffer.ByValue()
            rbuf.capacity = capacity.toLong()
            rbuf.len = len.toLong()
            rbuf.data = data
            return rbuf
        }
    }

    /**
     * Gives null when data is null; otherwise a big-endian view of the first len bytes, so a len
     * of 4 gives a 4-byte buffer.
     */
    fun asByteBuffer(): ByteBuffer? {
        return this.data?.getByteBuffer(0, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }
    }
}
