// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One HTTP request, split up for a route handler. */
public class Request {

    public final String method;
    /** First path segment, the key of the route. */
    public final String route;
    /** Decoded path segments after the route name (empty ones dropped). */
    public final List<String> segments;
    /** Decoded query params, plus the fields of an application/x-www-form-urlencoded body. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final String contentType;
    public final byte[] body;

    public Request(String method, String rawPath, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        List<String> parts = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) {
                parts.add(decode(s.replace("+", "%2B")));
            }
        }
        route = parts.isEmpty() ? "" : parts.get(0);
        segments = Collections.unmodifiableList(parts.isEmpty() ? parts : parts.subList(1, parts.size()));
        parseForm(rawQuery);
        if (this.contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The param, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** Path segment i after the route name, or null. */
    public String segment(int i) {
        return i < segments.size() ? segments.get(i) : null;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!k.isEmpty()) {
                params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- multipart/form-data

    /** One file part of a multipart body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parsed multipart/form-data body: text fields by name, and the file parts. */
    public static class Multipart {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();

        /** The first file part with this field name, or null. */
        public Part file(String name) {
            for (Part p : files) {
                if (p.name.equals(name)) {
                    return p;
                }
            }
            return null;
        }
    }

    /** Parses the body as multipart/form-data (empty result for any other content type). */
    public Multipart multipart() {
        Multipart m = new Multipart();
        int b = contentType.indexOf("boundary=");
        if (!contentType.toLowerCase().startsWith("multipart/form-data") || b < 0) {
            return m;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;                                  // closing delimiter
            }
            start += 2;                                 // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] bytes = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));   // drop CRLF before delimiter
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (filename == null) {
                m.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                m.files.add(new Part(name, filename, type, bytes));
            }
            pos = next;
        }
        return m;
    }

    private static String headerParam(String head, String key) {
        for (String piece : head.split("[;\r\n]")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
