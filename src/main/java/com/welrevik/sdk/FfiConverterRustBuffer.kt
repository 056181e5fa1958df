/*
 * Base for converters of buffers that native code returns; implementers supply read and inherit
 * lift.
 */
package com.welrevik.sdk

import java.nio.ByteBuffer

/**
 * A converter for values that native code returns in a RustBuffer: lift reads the value, then
 * frees the buffer.
 */
internal interface FfiConverterRustBuffer<KotlinType> {
    fun read(buf: ByteBuffer): KotlinType

    /**
     * The finally frees the buffer even when read throws, so a failed decode still releases the
     * native memory.
     */
    fun lift(value: RustBuffer.ByValue): KotlinType =
        try { read(value.asByteBuffer()!!) } finally { RustBuffer.free(value) }
}
