/*
 * Bundles the implementations of many unrelated single-purpose interfaces into one class:
 * thread-pool creation and shutdown, key-factory lookup, preference summaries, database helper
 * creation, module version selection, media codec setup, playlist parsers, Base64 list
 * serialization and a map-based condition. Most methods are stateless and use only their
 * arguments. The `mode` value set by the constructor changes the result of `test` only. The
 * secondary constructors fix `mode` at 1 or 3; the `DartRunner` one also registers a call handler
 * on a channel.
 */
package plugin.codec

import messaging.CallChannel
import messaging.CallCodec

import dbconfig.ConfigHolder

import ads.ReadyAdapterStatus

import dbframework.PlatformDatabaseHelper

import prefs.StringListInputStream
import prefs.StringListCodec

import mediacodec.CodecConfiguration

import callbacks.Callback

import rpc.RpcUtil
import rpc.SharedResource

import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.support.v4.media.session.SynchronousCodecAdapter
import android.text.TextUtils
import android.util.Base64

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.R
import androidx.recyclerview.widget.RecyclerView

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectOutputStream
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import playlist.MainPlaylist
import playlist.PlaylistParserProvider

import events.EventSink

import dart.DartRunner

import state.StateEntry

import filters.Condition

import upstream.ResponseParser
import upstream.SourceInputStream

import util.Utils

import injection.ValueEntry
import injection.Entry
import injection.EntryFactory
import injection.IntValue
import injection.Injector

import handlers.SignalHandler
import dbhelper.HelperFactory
import status.AdapterStatusSource
import crypto.EngineFactory
import modules.ModuleVersionPolicy
import summary.SummarySource
import dbcallback.DatabaseCallback
import registry.Registry

/**
 * `mode` is read only by `test`, where 23 is the only value with its own branch.
 */
class CodecHandler(val mode: Int)
  : SignalHandler, HelperFactory,
    AdapterStatusSource, StringListCodec,
    mediacodec.CodecAdapterFactory, Callback,
    SharedResource, EngineFactory, ResponseParser,
    PlaylistParserProvider, EventSink,
    ModuleVersionPolicy, Condition, SummarySource,
    EntryFactory
{

  fun isSpannable(sequence: CharSequence): Boolean {
    return sequence is text.SpannableText
  }

  override fun onEvent(event: events.Event) {
  }

  // Each call returns a new cached thread pool whose threads are named from the given pattern;
  // `close` must later receive that same object.
  override fun create(): Any {
    return Executors.newCachedThreadPool(RpcUtil.threadFactory("grpc-okhttp-%d"))
  }

  // Any object that is not an `ExecutorService` fails the cast with a `ClassCastException`;
  // `shutdown` stops new tasks from being accepted but lets queued ones finish.
  override fun close(o: Any) {
    (o as ExecutorService).shutdown()
  }

  override fun onBatch(batch: events.EventBatch) {
  }

  @Throws(NoSuchAlgorithmException::class)
  override fun newEngine(algorithm: String, provider: Provider?): Any {
    // A null provider searches every installed provider; otherwise only the given one is asked,
    // and an unknown algorithm throws `NoSuchAlgorithmException` in both cases.
    return if (provider == null) {
      KeyFactory.getInstance(algorithm)
    } else {
      KeyFactory.getInstance(algorithm, provider)
    }
  }

  // The preference must be a `ListPreference`. A null or empty entry falls back to the localized
  // "not set" string.
  override fun summaryFor(preference: Preference): CharSequence? {
      val text: String = (preference as ListPreference).context.getString(R.string.not_set)
      return if (TextUtils.isEmpty(preference.entry)) {
        text
      } else {
        preference.entry
      }
  }

  @Throws(IOException::class)
  override fun parse(uri: Uri, stream: SourceInputStream): Any {
    // Only the first line of the stream is read and parsed; any later lines are ignored.
    return Utils.parseDateTime(BufferedReader(InputStreamReader(stream)).readLine())
  }

  // Each value is cast out of the config holder; name, context and callback may be null.
  override fun createHelper(config: ConfigHolder): dbhelper.DatabaseHelper {
    val noBackup = config.flag
    val name = config.name as String?
    val context = config.context as Context?
    val callback = config.callback as DatabaseCallback?
    return PlatformDatabaseHelper(context, name, callback, noBackup)
  }

  override fun getAdapterStatusMap(): Map<String, Any> {
    // Returns a new map on each call, holding one fixed key bound to a ready status.
    return hashMapOf(
      "com.google.android.gms.ads.MobileAds" to ReadyAdapterStatus()
    )
  }

  override fun select(context: Context, s: String, availability: modules.ModuleVersions): selection.ModuleSelection {
      val result = selection.ModuleSelection()
      result.localVersion = availability.localVersion(context, s)
      result.remoteVersion = availability.remoteVersion(context, s, true)

      // Zero for both versions gives choice 0. Otherwise ties favour local: local 5 and remote 5
      // give -1, while local 3 and remote 5 give 1.
      if (result.localVersion == 0 && result.remoteVersion == 0) {
        result.choice = 0
      } else {
        result.choice = if (result.localVersion >= result.remoteVersion) -1 else 1
      }
      return result
  }

  override fun createParser(main: MainPlaylist, options: playlist.SegmentPlaylist?): ResponseParser {
    return playlist.PlaylistParser(main, options)
  }

  // The index is ignored, so every call wraps the same value, 28.
  override fun forIndex(index: Int): Entry {
    return ValueEntry(IntValue(28))
  }

  override fun onSignal(signal: signals.Signal) {
  }

  @Throws(IOException::class)
  override fun createAdapter(configuration: CodecConfiguration): mediacodec.CodecAdapter {
    var codec: MediaCodec? = null
    // The steps run in the order create, configure, start. If either exception type is thrown, a
    // codec that was already created is released before the exception is rethrown.
    try {
      codec = createCodec(configuration)
      util.TraceSections.begin("configureCodec")
      codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, /* flags= */ 0)
      util.TraceSections.end()
      util.TraceSections.begin("startCodec")
      codec.start()
      util.TraceSections.end()

      val result = SynchronousCodecAdapter()
      result.codec = codec
      // Below Lollipop the buffer arrays are fetched once, after `start`, and stored on the
      // adapter.
      if (Utils.sdkVersion < android.os.Build.VERSION_CODES.LOLLIPOP) {
        result.inputBuffers = codec.inputBuffers
        result.outputBuffers = codec.outputBuffers
      }
      return result

    } catch (e: IOException) {
      codec?.release()
      throw e
    } catch (e: RuntimeException) {
      codec?.release()
      throw e
    }
  }

  @Throws(IOException::class)
  override fun encode(o: List<*>): String {
    // Uses Java object serialization, then Base64 with default flags; `decode` reverses this.
    val stream = ByteArrayOutputStream()
    val oos = ObjectOutputStream(stream)
    oos.writeObject(o)
    oos.flush()
    return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
  }

  // Builds a parser with an empty main playlist and no segment playlist.
  override fun createParser(): ResponseParser {
    return playlist.PlaylistParser(MainPlaylist.EMPTY, null)
  }

  override fun decode(string: String): List<*> {
    val strings: MutableList<String> = mutableListOf()
    // Throws if the decoded object is not a `List`. Elements that are not strings are dropped, so
    // ["a", 1, "b"] becomes ["a", "b"].
    val objectInputStream = StringListInputStream(ByteArrayInputStream(Base64.decode(string, Base64.DEFAULT)))
    val array = objectInputStream.readObject() as List<*>
    array.forEach {
      if (it is String) {
        strings.add(it)
      }
    }
    return strings
  }

  override fun test(o: Any): Boolean {
    when(mode) {
      23 -> {
        // In mode 23 the map entry stored under `Registry.key` decides the result; a missing or
        // null entry gives false. Every other mode returns true.
        return (o as Map<Any?, StateEntry?>)[Registry.key]?.active ?: false
      }
    }
    return true
  }

  companion object {

    @JvmStatic
    @Throws(IOException::class)
    fun createCodec(configuration: CodecConfiguration): MediaCodec {
      // The trace section is labelled with the codec name and closed once creation returns.
      util.TraceSections.begin("createCodec:" + configuration.codecInfo.name)
      val codec: MediaCodec = MediaCodec.createByCodecName(configuration.codecInfo.name)
      util.TraceSections.end()
      return codec
    }

    @JvmField
    var instance: CodecHandler? = null
  }

  constructor(runner: DartRunner) : this(1) {
    // Sets mode 1, attaches a handler bound to this object to the deferred-component channel, and
    // then calls `Injector.instance()`.
    val handler = deferred.CallHandler(this, 1)
    CallChannel(
      runner,
      "flutter/deferredcomponent",
      CallCodec.instance,
      null
    ).setHandler(handler)
    Injector.instance()
  }

  // Sets mode 3; the view is not used.
  constructor(view: RecyclerView) : this(3) {

  }
}
