package app.fetch

import X4.j_2

import java.nio.ByteBuffer

class ByteBufferFetcher : Fetcher<ByteArray, ByteBuffer> {

    override fun fetch(data: ByteArray, options: j_2): ByteBuffer {
        // The buffer shares data without copying, so later changes to the array show through.
        return ByteBuffer.wrap(data)
    }

}
