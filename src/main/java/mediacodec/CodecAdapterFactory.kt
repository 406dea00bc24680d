/*
 * A factory builds a codec adapter from a CodecConfiguration, which bundles codec info, media
 * format, and an optional output surface and crypto session.
 */
package mediacodec

import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

interface CodecAdapter

interface CodecAdapterFactory {
  fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}

class CodecConfiguration(val codecInfo: MediaCodecInfo, val mediaFormat: MediaFormat, val surface: Surface?, val crypto: MediaCrypto?)
