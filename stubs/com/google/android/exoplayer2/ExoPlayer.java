// Stand-in for ExoPlayer (not served in a version with the calls the code makes): decodes nothing; reads the HLS or DASH manifest of the source
// for its duration, live flag, window start and audio/subtitle tracks, then moves its position with the clock up to that duration (a live window grows with the clock).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExoPlayer implements Player {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final DefaultTrackSelector trackSelector;
    private final DefaultBandwidthMeter bandwidthMeter;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean dynamic;
    private long durationMs = TIME_UNSET;
    private long liveSince = -1;
    private long positionMs;
    private long positionSince = -1;
    private long windowStartMs = TIME_UNSET;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private int preparation;

    /**
     * Since nothing is decoded, the end is found by the clock: a static window whose position
     * reaches its duration is pinned there and moves to ENDED, and live windows never end.
     */
    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (playbackState == STATE_READY && !dynamic && getCurrentPosition() >= durationMs) {
                freezePosition();
                positionMs = durationMs;
                setState(STATE_ENDED);
            } else {
                scheduleEnd();
            }
        }
    };

    public ExoPlayer(DefaultTrackSelector trackSelector, DefaultBandwidthMeter bandwidthMeter) {
        this.trackSelector = trackSelector;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads the manifest at the uri on another thread; side-loaded subtitles (language to url) are
     * added to its tracks. Buffering until then, ready after, or an error when it can't be read.
     */
    public void prepare(final String uri, final Map<String, String> subtitles) {
        // Unlike ExoPlayer, which takes a MediaSource and loads media, this stub only fetches the
        // manifest on its own thread; the token drops a result that lands after a later prepare or
        // stop.
        final int token = ++preparation;
        positionMs = 0;
        positionSince = -1;
        setState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Manifest manifest = Manifest.read(uri, bandwidthMeter);
                    if (subtitles != null) {
                        for (String language : subtitles.keySet()) {
                            manifest.tracks.add(new Format(subtitles.get(language), "text/vtt", language, 0));
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (token == preparation) onPrepared(manifest);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (token != preparation) return;
                            setState(STATE_IDLE);
                            for (EventListener listener : listeners) listener.onPlayerError(e);
                        }
                    });
                }
            }
        }, "ExoPlayer-manifest").start();
    }

    private void onPrepared(Manifest manifest) {
        dynamic = manifest.live;
        durationMs = (long) (manifest.durationSeconds * 1000);
        if (dynamic) positionMs = durationMs;
        liveSince = dynamic ? SystemClock.elapsedRealtime() : -1;
        windowStartMs = manifest.windowStartMs;
        TrackGroup[] groups = new TrackGroup[manifest.tracks.size()];
        for (int i = 0; i < groups.length; i++) groups[i] = new TrackGroup(manifest.tracks.get(i));
        trackGroups = new TrackGroupArray(groups);
        for (EventListener listener : listeners) listener.onTracksChanged(trackGroups, getCurrentTrackSelections());
        setState(STATE_READY);
    }

    public TrackGroupArray getCurrentTrackGroups() {
        return trackGroups;
    }

    /** What the track selector selects of the tracks under its parameters now (they change with a choice). */
    public TrackSelectionArray getCurrentTrackSelections() {
        return trackSelector == null ? new TrackSelectionArray() : trackSelector.selectTracks(trackGroups);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        freezePosition();
        this.playWhenReady = playWhenReady;
        startClockIfRunning();
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isCurrentWindowDynamic() {
        return dynamic;
    }

    /** Milliseconds; TIME_UNSET before the manifest is read. A live window grows with the clock. */
    public long getDuration() {
        // For a live window the stub adds the time since the manifest was read, so a 30000 ms
        // window read 10000 ms ago gives 40000, whereas ExoPlayer's live window slides instead of
        // growing.
        return liveSince < 0 ? durationMs : durationMs + SystemClock.elapsedRealtime() - liveSince;
    }

    /** Epoch milliseconds where the window starts (the playlist's first #EXT-X-PROGRAM-DATE-TIME), or TIME_UNSET. */
    public long getWindowStartTimeMs() {
        return windowStartMs;
    }

    /** Milliseconds, moving with the clock while ready and playing, never past the duration. */
    public long getCurrentPosition() {
        // Position comes from the clock, not from decoded media: 5000 ms frozen plus 2000 ms since
        // the clock started gives 7000, capped at getDuration().
        long position = positionMs;
        if (positionSince >= 0) position += SystemClock.elapsedRealtime() - positionSince;
        return durationMs == TIME_UNSET ? position : Math.min(position, getDuration());
    }

    public void seekTo(long positionMs) {
        boolean running = positionSince >= 0;
        // Once the duration is known, seeks are clamped to the range from 0 to the duration, so
        // with 60000 ms a seek to 90000 gives 60000 and a seek to -500 gives 0.
        this.positionMs = Math.max(0, durationMs == TIME_UNSET ? positionMs : Math.min(positionMs, getDuration()));
        positionSince = running ? SystemClock.elapsedRealtime() : -1;
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) setState(STATE_READY);
        scheduleEnd();
        for (EventListener listener : listeners) listener.onSeekProcessed();
    }

    public void stop() {
        preparation++;
        freezePosition();
        positionMs = 0;
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    private void setState(int state) {
        freezePosition();
        playbackState = state;
        startClockIfRunning();
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    private void freezePosition() {
        positionMs = getCurrentPosition();
        positionSince = -1;
        handler.removeCallbacks(endCheck);
    }

    private void startClockIfRunning() {
        if (playWhenReady && playbackState == STATE_READY) {
            positionSince = SystemClock.elapsedRealtime();
            scheduleEnd();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (positionSince >= 0 && !dynamic && durationMs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    /** What the stand-in reads of an HLS playlist or a DASH manifest. */
    static final class Manifest {

        private static final Pattern EXTINF = Pattern.compile("#EXTINF:([0-9.]+)");
        private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z-]+)=(\"[^\"]*\"|[^,]*)");
        private static final Pattern DURATION = Pattern.compile("P(?:([0-9.]+)D)?(?:T(?:([0-9.]+)H)?(?:([0-9.]+)M)?(?:([0-9.]+)S)?)?");
        private static final Pattern ADAPTATION_SET = Pattern.compile("<AdaptationSet\\b([^>]*)>");

        boolean live;
        double durationSeconds;
        long windowStartMs = TIME_UNSET;
        final List<Format> tracks = new ArrayList<>();

        static Manifest read(String uri, DefaultBandwidthMeter meter) throws IOException {
            String text = fetch(uri, meter);
            Manifest manifest = new Manifest();
            // Only HLS (text starting with #EXTM3U) and DASH (text containing <MPD) are
            // recognised, and anything else fails prepare with an IOException.
            if (text.startsWith("#EXTM3U")) {
                manifest.readHls(uri, text, meter);
            } else if (text.contains("<MPD")) {
                manifest.readDash(text);
            } else {
                throw new IOException("Unrecognized manifest: " + uri);
            }
            return manifest;
        }

        private void readHls(String uri, String text, DefaultBandwidthMeter meter) throws IOException {
            String variant = null;
            boolean nextIsVariant = false;
            boolean ended = false;
            int segments = 0;
            for (String line : text.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXT-X-MEDIA:")) {
                    String type = attribute(line, "TYPE");
                    String language = attribute(line, "LANGUAGE");
                    if ("AUDIO".equals(type)) tracks.add(new Format(attribute(line, "NAME"), "audio/mp4a-latm", language, 0));
                    if ("SUBTITLES".equals(type)) tracks.add(new Format(attribute(line, "NAME"), "text/vtt", language, 0));
                } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    nextIsVariant = true;
                } else if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
                    if (variant == null) variant = line;
                    nextIsVariant = false;
                } else if (line.startsWith("#EXTINF:")) {
                    Matcher matcher = EXTINF.matcher(line);
                    if (matcher.find()) durationSeconds += Double.parseDouble(matcher.group(1));
                    segments++;
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME:") && windowStartMs == TIME_UNSET) {
                    windowStartMs = OffsetDateTime.parse(line.substring(line.indexOf(':') + 1)).toInstant().toEpochMilli();
                }
            }
            // A master playlist has no segments, so the first variant is fetched, resolved against
            // the master's URL, and its live flag, duration and window start are used.
            if (segments == 0 && variant != null) {
                String variantUri = new URL(new URL(uri), variant).toString();
                Manifest media = new Manifest();
                media.readHls(variantUri, fetch(variantUri, meter), meter);
                live = media.live;
                durationSeconds = media.durationSeconds;
                windowStartMs = media.windowStartMs;
            } else {
                live = !ended;
            }
        }

        private void readDash(String text) {
            live = "dynamic".equals(xmlAttribute(text.substring(text.indexOf("<MPD")), "type"));
            // A dynamic MPD takes its duration from timeShiftBufferDepth, and a static one takes
            // it from mediaPresentationDuration.
            String duration = xmlAttribute(text.substring(text.indexOf("<MPD")), live ? "timeShiftBufferDepth" : "mediaPresentationDuration");
            durationSeconds = duration == null ? 0 : isoSeconds(duration);
            Matcher matcher = ADAPTATION_SET.matcher(text);
            while (matcher.find()) {
                String attributes = matcher.group(1);
                String mime = xmlAttribute(attributes, "mimeType");
                String contentType = xmlAttribute(attributes, "contentType");
                String kind = contentType != null ? contentType : mime == null ? "" : mime.split("/")[0];
                String language = xmlAttribute(attributes, "lang");
                if ("audio".equals(kind)) tracks.add(new Format(xmlAttribute(attributes, "id"), mime, language, 0));
                if ("text".equals(kind) || (mime != null && (mime.contains("vtt") || mime.contains("ttml")))) {
                    tracks.add(new Format(xmlAttribute(attributes, "id"), mime, language, 0));
                }
            }
        }

        private static String attribute(String line, String name) {
            Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
            while (matcher.find()) {
                if (matcher.group(1).equals(name)) return matcher.group(2).replace("\"", "");
            }
            return null;
        }

        private static String xmlAttribute(String text, String name) {
            int end = text.indexOf('>');
            Matcher matcher = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(end < 0 ? text : text.substring(0, end));
            return matcher.find() ? matcher.group(1) : null;
        }

        /**
         * PT1H2M3.5S gives 3600 + 120 + 3.5 = 3723.5, and a string that doesn't match the pattern
         * gives 0.
         */
        static double isoSeconds(String duration) {
            Matcher matcher = DURATION.matcher(duration);
            if (!matcher.matches()) return 0;
            double[] units = {86400, 3600, 60, 1};
            double seconds = 0;
            for (int i = 0; i < units.length; i++) {
                if (matcher.group(i + 1) != null) seconds += Double.parseDouble(matcher.group(i + 1)) * units[i];
            }
            return seconds;
        }

        private static String fetch(String uri, DefaultBandwidthMeter meter) throws IOException {
            long start = SystemClock.elapsedRealtime();
            try (InputStream in = new URL(uri).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                // The meter hears only of manifest transfers, one per fetch, since the stub loads
                // no media segments.
                if (meter != null) meter.onTransfer(out.size(), SystemClock.elapsedRealtime() - start);
                return out.toString("UTF-8");
            }
        }
    }
}
