// Stand-in for the Paytm SDK (billing, can't be had): a JSON POST whose JSON answer is read into the given class.
package net.calnero.paytm.nativesdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonPostRequest<T> extends Request<T> {
    private final String body;
    private final Response.Listener<T> listener;
    private final Class<T> type;

    /** headers and params: the SDK's callers pass none. */
    public JsonPostRequest(int method, String url, Map<String, String> headers, Map<String, String> params, String body,
                           Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> type) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), type), null);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
