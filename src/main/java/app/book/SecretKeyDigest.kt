/*
 * Holds the 32-byte SHA-256 digest of a fixed string, computed per instance.
 */
package app.book

import java.security.MessageDigest

class SecretKeyDigest {
    val digest: ByteArray =
        MessageDigest.getInstance("SHA-256")
            .digest("BOOK_KEY_PLACEHOLDER".toByteArray())
}
