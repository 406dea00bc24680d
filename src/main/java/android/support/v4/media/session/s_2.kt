package android.support.v4.media.session

import android.media.MediaCodec
import java.nio.ByteBuffer

class s_2 : mediacodec.CodecAdapter {
  var a: MediaCodec? = null
  var b: Array<ByteBuffer>? = null
  var c: Array<ByteBuffer>? = null
}
