/*
 * Per-chunk download progress; DownloadManager passes the file's absolute path last.
 */
package com.project.education.wisdom.rxhttputils.download;

public interface ProgressListener {
    void onResponseProgress(long mCurrentCount, long mTotalCount, int progress, boolean done, String mDirPath);
}
