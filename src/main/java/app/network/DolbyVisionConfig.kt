/*
 * Builds a Dolby Vision codec string from a configuration record. parseCodec skips two bytes,
 * reads two more through the ParsableByteArray's cursor and derives profile and level from their
 * bits. It returns a DolbyVisionConfig holding the string, or null for an unsupported profile.
 */
package app.network

import androidx.media3.common.util.ParsableByteArray

class DolbyVisionConfig(val codecString: String){
    companion object{
        fun parseCodec(
            bytes: ParsableByteArray
        ): DolbyVisionConfig?{
            // Advances the read position by two bytes, and the two reads below consume the next
            // two, so bytes must hold at least four from its current position.
            bytes.skipBytes( Byte.SIZE_BYTES * 2)

            val firstByte = bytes.readUnsignedByte()
            val secondByte = bytes.readUnsignedByte()

            val profile = firstByte shr 1

            // Level takes five bits of secondByte above its low three, plus the low bit of
            // firstByte as a sixth bit; firstByte 16 and secondByte 48 give profile 8 and level 6.
            val levelByte = secondByte shr 3 and 0x1F or (firstByte and 1 shl 5);

            // Determine the codec type from the profile
            val codecType = when (profile) {
                // Profiles other than 4, 5, 7, 8, 9 and 10 make parseCodec return null rather than
                // a config.
                4, 5, 7, 8 -> "dvhe"
                9 -> "dvav"
                10 -> "dav1"
                else -> return null
            }

            // Construct the codec string
            val codec = StringBuilder(codecType)
                .append(if (profile < 10) ".0" else ".").append(profile)
                .append((if (levelByte < 10) ".0" else ".")).append(levelByte)
                .toString()

            // Both numbers are zero-padded to two digits, so profile 8 with level 6 gives
            // dvhe.08.06 and profile 10 with level 12 gives dav1.10.12.
            return DolbyVisionConfig(codec)
        }
    }
}
