// Backend replacement (stand-in for the app's own server): one parsed request
package backend;

import java.util.Map;

public final class Req {
    public final String method, path;
    public final Map<String, String> params;
    public final Map<String, byte[]> files;
    public final Map<String, String> headers;
    public final Map<String, Object> user;

    Req(String method, String path, Map<String, String> params, Map<String, byte[]> files,
        Map<String, String> headers, Map<String, Object> user) {
        this.method = method; this.path = path; this.params = params; this.files = files;
        this.headers = headers; this.user = user;
    }

    public String p(String name) { String v = params.get(name); return v == null ? "" : v; }
}
