// Stand-in for youtubeExtractor (not served; YouTube cannot be reached from here): one extracted stream (none are ever produced here).
package at.huber.youtubeExtractor;

public interface YtFile {
    String getUrl();
}
