/*
 * Parses M3U text into either a main playlist of variant URIs or a segment playlist of segment
 * URIs. The provider interface yields such parsers, with or without a known main playlist and
 * previous segment list.
 */
package playlist

import android.net.Uri
import java.io.IOException
import java.net.URI
import upstream.ResponseParser
import upstream.SourceInputStream

interface PlaylistParserProvider {
  fun createParser(main: MainPlaylist, options: SegmentPlaylist?): ResponseParser

  fun createParser(): ResponseParser
}

class MainPlaylist(val variants: List<Uri>) {
  companion object {
    val EMPTY = MainPlaylist(listOf())
  }
}

class SegmentPlaylist(val segments: List<Uri>)

class PlaylistParser(val main: MainPlaylist, val previous: SegmentPlaylist?) : ResponseParser {
  override fun parse(uri: Uri, stream: SourceInputStream): Any {
    val lines = stream.bufferedReader().readLines().map { it.trim() }
    // Lines are trimmed first, so surrounding spaces around the header pass; empty input fails
    // too.
    if (lines.firstOrNull() != "#EXTM3U") throw IOException("Not an M3U playlist")
    // Non-blank, non-tag lines are resolved against the request URI, so v.m3u8 under a path ending
    // /a/p.m3u8 becomes /a/v.m3u8.
    val uris = lines.filter { it.isNotEmpty() && !it.startsWith("#") }.map { Uri.parse(URI(uri.toString()).resolve(it).toString()) }
    // Any stream-info tag marks a main playlist.
    return if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) MainPlaylist(uris) else SegmentPlaylist(uris)
  }
}
