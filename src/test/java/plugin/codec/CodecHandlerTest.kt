/*
 * Robolectric tests that pin CodecHandler's behavior, one test per method. Most tests share a
 * handler built from 1; others build from 23, a Dart runner or a view to check what each
 * constructor sets up. The read helper feeds in-memory text through the ResponseParser path.
 */
package plugin.codec

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import java.security.KeyFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaCodec
import registry.Registry
import state.StateEntry

@RunWith(RobolectricTestRunner::class)
class CodecHandlerTest {
  private val handler = CodecHandler(1)
  private val context: Context = RuntimeEnvironment.getApplication()

  /**
   * Relative playlist entries resolve against this fixed request URI.
   */
  private fun read(parser: upstream.ResponseParser, text: String) =
    parser.parse(Uri.parse("http://h/a/p.m3u8"), upstream.SourceInputStream(text.byteInputStream()))

  @Test
  fun isSpannable() {
    assertTrue(handler.isSpannable(text.SpannableText("a")))
    assertFalse(handler.isSpannable("a"))
  }

  @Test
  fun createAndClose() {
    val executor = handler.create() as java.util.concurrent.ExecutorService
    val thread = executor.submit<Thread> { Thread.currentThread() }.get()
    // The first thread takes counter 0 in its name and must be a daemon.
    assertEquals("grpc-okhttp-0", thread.name)
    assertTrue(thread.isDaemon)
    handler.close(executor)
    assertTrue(executor.isShutdown)
  }

  @Test
  fun newEngine() {
    val provider = KeyFactory.getInstance("EC").provider
    assertEquals("RSA", (handler.newEngine("RSA", null) as KeyFactory).algorithm)
    // A provider that is passed in must be the one used; an unknown algorithm throws.
    assertSame(provider, (handler.newEngine("EC", provider) as KeyFactory).provider)
    assertThrows(java.security.NoSuchAlgorithmException::class.java) { handler.newEngine("none", null) }
  }

  @Test
  fun summaryFor() {
    val preference = androidx.preference.ListPreference(context)
    // With no entry the summary is the fixed text Not set; a set entry becomes the summary.
    assertEquals("Not set", handler.summaryFor(preference))
    preference.entry = "Low"
    assertEquals("Low", handler.summaryFor(preference))
  }

  @Test
  fun parse() {
    // The first line becomes epoch milliseconds; a line that is not a date throws.
    assertEquals(1797393335250L, read(handler, "2026-12-16T04:55:35.250+01:00\nx"))
    assertThrows(RuntimeException::class.java) { read(handler, "x") }
  }

  @Test
  fun createHelper() {
    var created = 0
    val callback = object : dbcallback.DatabaseCallback(1) {
      override fun onCreate(db: SQLiteDatabase) { created++ }
      override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    // A true flag puts the file in the no-backup directory, and false puts it at the default path.
    handler.createHelper(dbconfig.ConfigHolder(context, "a.db", callback, true)).getWritableDatabase()
    assertTrue(context.noBackupFilesDir.resolve("a.db").exists())
    handler.createHelper(dbconfig.ConfigHolder(context, "b.db", callback, false)).getWritableDatabase()
    assertTrue(context.getDatabasePath("b.db").exists())
    // Each new file runs onCreate once.
    assertEquals(2, created)
  }

  @Test
  fun getAdapterStatusMap() {
    assertTrue(handler.getAdapterStatusMap().values.single() is ads.ReadyAdapterStatus)
  }

  @Test
  fun select() {
    fun choice(local: Int, remote: Int) = handler.select(context, "m", object : modules.ModuleVersions {
      override fun localVersion(context: Context, s: String) = local
      override fun remoteVersion(context: Context, s: String, b: Boolean) = remote
    }).choice
    // Equal nonzero versions give -1, a newer remote gives 1, and both zero give 0.
    assertEquals(listOf(-1, 1, 0), listOf(choice(3, 3), choice(2, 5), choice(0, 0)))
  }

  @Test
  fun createParser() {
    val main = read(handler.createParser(), "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nv.m3u8") as playlist.MainPlaylist
    assertEquals(listOf(Uri.parse("http://h/a/v.m3u8")), main.variants)
    // No stream-info tag means a segment playlist; the root-relative /s.ts resolves to the host
    // root.
    val media = read(handler.createParser(main, null), "#EXTM3U\n#EXTINF:1,\n/s.ts") as playlist.SegmentPlaylist
    assertEquals(listOf(Uri.parse("http://h/s.ts")), media.segments)
    assertThrows(java.io.IOException::class.java) { read(handler.createParser(), "x") }
  }

  @Test
  fun forIndex() {
    assertEquals(28, (handler.forIndex(5) as injection.ValueEntry).value.value)
  }

  @Test
  fun createAdapter() {
    // Registers a shadow decoder named c for the adapter to create.
    ShadowMediaCodec.addDecoder("c", ShadowMediaCodec.CodecConfig(64, 64) { _, _ -> })
    val info = org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName("c").build()
    val format = android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
    val codec = (handler.createAdapter(mediacodec.CodecConfiguration(info, format, null, null)) as android.support.v4.media.session.SynchronousCodecAdapter).codec!!
    assertEquals("c", codec.name)
    // A nonnegative buffer index shows the codec was left ready for input.
    assertTrue(codec.dequeueInputBuffer(0) >= 0)
  }

  @Test
  fun encodeDecode() {
    // The non-string element is dropped in the round trip.
    assertEquals(listOf("a"), handler.decode(handler.encode(listOf("a", 1))))
  }

  @Test
  fun test() {
    val mode23 = CodecHandler(23)
    assertTrue(mode23.test(mapOf(Registry.key to StateEntry(true))))
    assertFalse(mode23.test(mapOf(Registry.key to StateEntry(false))))
    assertFalse(mode23.test(mapOf<Any, Any>()))
    // Mode 23 follows the StateEntry flag under Registry.key and fails a map without one; mode 1
    // passes an empty map.
    assertTrue(handler.test(mapOf<Any, Any>()))
  }

  @Test
  fun deferredComponentChannel() {
    val runner = dart.DartRunner()
    val codecHandler = CodecHandler(runner)
    // The runner constructor registers a CallHandler on the deferred component channel that
    // targets the new handler.
    assertSame(codecHandler, (runner.handlers["flutter/deferredcomponent"] as deferred.CallHandler).target)
  }

  @Test
  fun view() {
    assertEquals(3, CodecHandler(androidx.recyclerview.widget.RecyclerView(context)).mode)
  }
}
