// Stand-in for youtubeExtractor (not served; YouTube cannot be reached from here): the video's details (none are ever produced here).
package at.huber.youtubeExtractor;

public final class VideoMeta {
}
