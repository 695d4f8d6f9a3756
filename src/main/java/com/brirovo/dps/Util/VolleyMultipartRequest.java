/*
 * Builds a multipart/form-data body in memory for Volley. Subclasses supply text fields through
 * getParams() and files through getByteData(). getBody writes every text part, then every file
 * part, then the closing boundary, and the content-type header carries the same boundary. The
 * reply is passed on unparsed, so the listener gets the status, headers and raw bytes.
 */
package com.brirovo.dps.Util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: the text params of getParams() and the file
 * parts of getByteData(); the raw network response is delivered to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    /**
     * The boundary is fixed once for each request, so getBodyContentType and getBody always agree.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts of the body, by field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Returning null adds no file parts; a subclass overrides this to upload files.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, files included, is held in memory before it is returned, so its size is
        // bounded by the heap.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            // Volley's getParams() returns null by default, which here just means there are no
            // text parts.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    write(out, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + entry.getValue().fileName + "\"" + LINE_END
                            + "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                    out.write(entry.getValue().data);
                    write(out, LINE_END);
                }
            }
            write(out, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            // IOException is rethrown as AuthFailureError because that is the only checked
            // exception getBody may throw.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // All text, field names and values included, is encoded as UTF-8.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Cache headers are parsed from the reply so Volley can apply its caching rules to it.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file part: its name and bytes. */
    public static class DataPart {
        private final String fileName;
        private final byte[] data;

        /**
         * The array is stored as passed, so changes made to it before the body is built show up in
         * the upload.
         */
        public DataPart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
