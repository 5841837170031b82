// Stand-in for PRDownloader's OnStartOrResumeListener
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
