// Backend replacement (stand-in for the app's own server): a binary reply (bytes + content type)
package backend;

public final class Media {
    public final byte[] bytes;
    public final String type;

    public Media(byte[] b, String t) { bytes = b; type = t; }
}
