/*
 * Streams a response body into a file named by the caller inside the app's external files
 * directory, reporting progress to the listener after every chunk written. It takes its Context
 * from RxHttpUtils, so RxHttpUtils must hold one before saveFile runs. Read and write IOExceptions
 * reach the caller, while errors on closing are ignored.
 */
package com.project.education.wisdom.rxhttputils.download;

import android.content.Context;

import com.project.education.wisdom.rxhttputils.RxHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadManager {
    /**
     * @param body     下载的文件
     * @param fileName 下载文件要保存到本地的文件名
     * @throws IOException
     */
    public File saveFile(ResponseBody body, String fileName, ProgressListener listener) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        Context context = RxHttpUtils.getContext();
        String mDirPath = context.getExternalFilesDir(null) + File.separator;
        // OkHttp gives -1 here when the length is unknown. Progress then comes out negative and
        // done never turns true.
        long total = body.contentLength();//总大小
        long sum = 0;//当前写入大小
        File file = null;
        try {
            is = body.byteStream();
            File dir = new File(mDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Float percentage truncated to int. For example, 1024 of 4096 bytes gives 0.25 ×
                // 100 = 25.
                int progress = (int) ((sum * 1.0f / total) * 100.0f);//算出百分比
                boolean done = false;
                // done is set only when the bytes written equal the reported length exactly.
                if (sum == total) { //写入完成
                    done = true;
                }
                //回调下载进度
                listener.onResponseProgress(sum, total, progress, done, file.getAbsolutePath());
            }
            fos.flush();
        } finally {
            try {
                body.close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }
}
