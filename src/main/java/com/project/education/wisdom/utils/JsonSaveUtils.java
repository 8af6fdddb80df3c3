/*
 * Caches JSON text as files in a json_cache folder inside the app's external cache directory and
 * reads it back. saveToSDCard writes a file, readTextFile returns its text or an empty string,
 * fileIsExists checks for it, and clearCache removes the folder's files and then the folder. All
 * four build their paths from the public static jsonCacheDir, so reassigning it redirects every
 * later call.
 */
package com.project.education.wisdom.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class JsonSaveUtils {
    public static String jsonCacheDir="json_cache";
    /**
     * 将json内容保存到外部缓存目录，已存在的同名文件先删除
     */
    public static void saveToSDCard( Context mContext,String filename, String content) {
        // When external storage is not mounted, nothing is written and only a log is made.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File kecheng_dir = new File(mContext.getExternalCacheDir(), jsonCacheDir);
                if (!kecheng_dir.exists()) {
                    kecheng_dir.mkdirs();
                }
                File file = new File(kecheng_dir, filename);
                // An existing file is deleted first and the result is only logged; the
                // FileOutputStream below would truncate the file anyway.
                if (file.exists()){
                    boolean isDel = file.delete();
                    Log.e("保存json到本地 =======", "JsonSaveUtils, 已删除: "+isDel);
                }
                OutputStream output = new FileOutputStream(file);
                try {
                    // getBytes uses the platform default charset, which on Android is UTF-8,
                    // matching the decoding in readTextFile.
                    output.write(content.getBytes());
                    Log.e("保存json到本地 =======", "JsonSaveUtils");
                } finally {
                    // close runs even when write throws, so the stream is not left open on failure.
                    output.close();
                }
            } catch (Exception e) {
                Log.e("保存json到本地失败", "JsonSaveUtils");
                e.printStackTrace();
            }
        }else {
            Log.e("SDCard不存在 =======", "123");
        }
    }
    /**
     * Returns an empty string when the file is missing or unreadable, because the exception is
     * only printed.
     */
    public static String readTextFile(Context mContext,String filename){
        StringBuilder text = new StringBuilder();
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        try {
            File kecheng_dir = new File(mContext.getExternalCacheDir(), jsonCacheDir);
            File jsonFile=new File(kecheng_dir,filename);
            Log.e("读取本地json =======" + jsonFile.getName(), "JsonSaveUtils" );
            fis = new FileInputStream(jsonFile);
            bis = new  BufferedInputStream(fis);
            byte[] buffer = new byte[2048];
            int length;
            // All chunks are collected first and decoded together, so a multi-byte UTF-8
            // character split across two chunks stays intact.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while( (length = bis.read(buffer)) != -1 ) {
                bytes.write(buffer, 0, length);
            }
            // Below API 19 the bytes are read but never decoded, so the result is always empty.
            if (Build.VERSION.SDK_INT>=19) {
                String str = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                text.append(str);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            closeStream(bis);
            closeStream(fis);
        }
        return text.toString();
    }
    /**
     * Deletes only the folder's direct children. A non-empty subfolder fails to delete, which
     * makes the folder delete fail too; both are only logged. A missing folder gives a null list
     * and a false delete.
     */
    public static void clearCache(Context context){
        File kecheng_dir = new File(context.getExternalCacheDir(), jsonCacheDir);
        File[] files = kecheng_dir.listFiles();
        if (files != null) {
            for (File jsonFile:files) {

                boolean isDel = jsonFile.delete();
                Log.e("清除JSON文件 =======", "JsonSaveUtils, "+jsonFile.getName()+"已删除: "+isDel);
            }
        }
        boolean isDel=kecheng_dir.delete();
        Log.e("清除JSON文件目录 =======", "JsonSaveUtils, "+kecheng_dir.getName()+"已删除: "+isDel);
    }
    private static void closeStream(Closeable stream){
        if(stream != null){
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断缓存文件或目录是否存在
     * @param filename 需要判断的文件或目录名
     * @return 文件或目录是否存在
     */
    public static boolean fileIsExists(Context context,String filename){
        // A null context makes requireNonNull throw NullPointerException instead of the method
        // returning false.
        File kecheng_dir = new File(Objects.requireNonNull(context).getExternalCacheDir(), jsonCacheDir);
        File jsonFile=new File(kecheng_dir,filename);
        return kecheng_dir.exists()&&jsonFile.exists();
    }
}
