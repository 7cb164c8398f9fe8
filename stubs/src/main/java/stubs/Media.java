// Stand-in for the stream, file and image hosting of the Xtream Codes server: live channels, movies and
// episodes are short generated PCM WAV tones (ExoPlayer plays PCM without MediaCodec), a live .m3u8 is
// an HLS playlist of silent MPEG audio segments, and the images the data names are solid-colour PNGs.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Media implements HttpHandler {
    private static final int RATE = 8000, SECONDS = 3, VOD_SECONDS = 150;
    /** HLS: SEGMENTS segments of FRAMES MPEG-1 Layer III frames (1152 samples at 48 kHz, 96 bytes each). */
    private static final int SEGMENTS = 3, FRAMES = 84;
    private final Data data;
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    Media(Data data) {
        this.data = data;
    }

    /**
     * /images/... ; /live/{u}/{p}/{id}.{ts|m3u8}, /live/{u}/{p}/{id}_{n}.mp3 (HLS segment), /{u}/{p}/{id}
     * (plain live form, also with .m3u8 and its segments); /movie/{u}/{p}/{id}.{ext}; /series/{u}/{p}/{episode id}.{ext}.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            if (data.images.contains(path)) serve(ex, "image/png", png(path));
            else notFound(ex);
            return;
        }
        String[] p = path.substring(1).split("/");
        boolean typed = p.length == 4 && (p[0].equals("live") || p[0].equals("movie") || p[0].equals("series"));
        if (!typed && p.length != 3) {
            notFound(ex);
            return;
        }
        int at = typed ? 1 : 0;
        String kind = typed ? p[0] : "live", file = p[at + 2];
        if (!data.active(p[at], p[at + 1])) {
            StubServer.send(ex, 403, "text/plain; charset=utf-8", "403 Forbidden".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int dot = file.lastIndexOf('.');
        String name = dot < 0 ? file : file.substring(0, dot), ext = dot < 0 ? "" : file.substring(dot + 1);
        int underscore = name.indexOf('_');
        Integer segment = kind.equals("live") && underscore > 0 ? Data.parseId(name.substring(underscore + 1)) : null;
        Integer id = Data.parseId(underscore > 0 ? name.substring(0, underscore) : name);
        Map<Integer, JsonObject> table = switch (kind) {
            case "live" -> data.channels;
            case "movie" -> data.movies;
            default -> data.episodes;
        };
        if (id == null || !table.containsKey(id) || (underscore > 0 && (segment == null || segment < 0 || segment >= SEGMENTS))) {
            notFound(ex);
        } else if (kind.equals("series") && !ext.equalsIgnoreCase(table.get(id).get("ext").getAsString())) {
            notFound(ex); // an episode is served only as its own container
        } else if (segment != null) {
            serve(ex, "audio/mpeg", silentMp3());
        } else if (kind.equals("live") && ext.equalsIgnoreCase("m3u8")) {
            serve(ex, "application/vnd.apple.mpegurl", playlist(id).getBytes(StandardCharsets.UTF_8));
        } else {
            serve(ex, "audio/wav", wav(id, kind.equals("live") ? SECONDS : VOD_SECONDS));
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        StubServer.send(ex, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the whole body, or the one byte range a Range header asks for. */
    static void serve(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).trim().split("-", -1);
            int len = body.length;
            try {
                long start, end;
                if (r[0].isEmpty()) {
                    start = Math.max(0, len - Long.parseLong(r[1]));
                    end = len - 1;
                } else {
                    start = Long.parseLong(r[0]);
                    end = r[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r[1]));
                }
                if (start >= len || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                    StubServer.send(ex, 416, type, new byte[0]);
                } else {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
                    StubServer.send(ex, 206, type, Arrays.copyOfRange(body, (int) start, (int) end + 1));
                }
                return;
            } catch (NumberFormatException e) {
                // not a range we can read: the whole body follows
            }
        }
        StubServer.send(ex, 200, type, body);
    }

    /** 16-bit mono PCM WAV, [seconds] long (movies and episodes: long enough to resume): a sine tone whose pitch depends on the id. */
    private byte[] wav(int id, int seconds) {
        return cache.computeIfAbsent("wav" + id + "/" + seconds, k -> {
            int samples = RATE * seconds, size = samples * 2;
            double hz = 200 + (id * 37) % 800;
            ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVE".getBytes(StandardCharsets.US_ASCII));
            b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
            b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
            for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / RATE)));
            return b.array();
        });
    }

    /** An HLS media playlist; its segment URIs are relative, so they resolve beside the playlist. */
    private static String playlist(int id) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int n = 0; n < SEGMENTS; n++) {
            m3u8.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n%d_%d.mp3\n", FRAMES * 1152 / 48000.0, id, n));
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Packed-audio HLS segment: silent MPEG-1 Layer III frames (32 kbit/s, 48 kHz, mono): a header, then zeros. */
    private byte[] silentMp3() {
        return cache.computeIfAbsent("mp3", k -> {
            byte[] segment = new byte[FRAMES * 96];
            for (int f = 0; f < FRAMES; f++) {
                segment[f * 96] = (byte) 0xFF;
                segment[f * 96 + 1] = (byte) 0xFB;
                segment[f * 96 + 2] = (byte) 0x14;
                segment[f * 96 + 3] = (byte) 0xC0;
            }
            return segment;
        });
    }

    /** A small solid-colour PNG; the colour comes from the file name, the shape from its kind. */
    byte[] png(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return cache.computeIfAbsent("png" + name, k -> {
            int w = 40, h = 60;
            if (name.startsWith("backdrop")) { w = 64; h = 36; }
            else if (name.startsWith("logo")) { w = 100; h = 36; }
            else if (path.contains("/live/")) { w = 48; h = 48; }
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
