package instagram.photo.video.downloader;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "instagram.photo.video.downloader";
    public static final String BUILD_TYPE = "release";
}
