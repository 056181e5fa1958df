/*
 * Decodes a ClientState from its i32 variant index.
 */
package com.welrevik.sdk

import java.nio.ByteBuffer

/**
 * Reads a ClientState as the i32 index of its variant, counted from 1.
 */
internal object FfiConverterTypeClientState : FfiConverterRustBuffer<ClientState> {
    /**
     * Index 2 gives STARTING; 0, a negative value or anything above 4 throws
     * IndexOutOfBoundsException.
     */
    override fun read(buf: ByteBuffer): ClientState = ClientState.entries[buf.getInt() - 1]
}
