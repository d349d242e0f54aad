/*
 * Posts a multipart/form-data body built by hand and delivers the raw NetworkResponse to the
 * listener. getBody writes a text part for each getParams() entry, then a file part for each
 * getByteData() entry, which subclasses override with DataPart values. It ends with the closing
 * boundary. The same boundary string goes into the content type so the server can split the parts.
 */
package com.gs.garbhsanskarguru.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A multipart/form-data request: getParams() become text parts, getByteData() file parts. */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * The boundary is fixed per instance from the creation time in milliseconds;
     * getBodyContentType and getBody must use this same value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // getParams is Volley's hook that callers override; a null map simply adds no text
            // parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.type + "\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    // Raw file bytes go between the part header's blank line and the CRLF that
                    // precedes the next boundary.
                    bos.write(part.content);
                    bos.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // The boundary followed by two dashes marks the end of the body; it is written even
            // when there are no parts at all.
            bos.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // If a write throws, the trace is printed and the bytes written so far are still
            // returned.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /** File parts by field name; none by default. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * DataPart is a non-static inner class, so it is created through an instance of this request;
     * its three fields fill one file part's header and content.
     */
    public class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }
    }
}
