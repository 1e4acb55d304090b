/*
 * Wraps the byte array without copying it, so the buffer shares its contents.
 */
package app.fetch

import coil.request.Options

import java.nio.ByteBuffer

class ByteBufferFetcher : Fetcher<ByteArray, ByteBuffer> {

    override fun fetch(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }

}
