// Stand-in for youtubeExtractor (not served; YouTube cannot be reached from here): one extracted stream.
package at.huber.youtubeExtractor;

public final class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
