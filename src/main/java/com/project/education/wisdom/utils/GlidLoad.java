/*
 * Starts Glide image loads into ImageViews and, in two methods, saves downloaded images to
 * external storage. The grid-cover loaders take the first entry of
 * DensityUtil.getScreenWidthAndHeight, subtract the dip2px value of a margin and divide by a
 * column count to get a width, then derive the height from a fixed ratio. Most of these loaders
 * also resize the ImageView to that size before loading. The remaining loaders differ only in host
 * type (Context, Fragment, FragmentActivity, Activity), placeholder image, crop mode and
 * animation. saveFlieBitmap downloads the image bytes through Glide and passes them to savaBitmap,
 * which writes them to disk; the class keeps no state between calls.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.project.education.wisdom.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Has no fields, so every method is static and each call stands alone.
 */
public class GlidLoad {
    /**
     * 动态设置封面图片浏览器
     * @param context 当前 Activity或Context实例，
     * @param url
     * @param iv_video
     * @param column 每行个数
     * @param hand 左右边缘设置
     */
    public static void loadVideoCover(Context context, String url, ImageView iv_video,float column,int hand) {
        // A null context only logs an error; no load is started and the view keeps what it already
        // shows.
        if (context!=null){
            //获取显示图片的宽高
            int[] size = DensityUtil.getScreenWidthAndHeight(context);
            int width = size[0];//屏幕宽度
            int [] cover_size =new int [2];//图片宽高容器
            // The width is computed in float math and then truncated. With a screen width of 1080,
            // dip2px returning 90 and column 3, (1080-90)/3 = 330. column must be positive: a zero
            // column gives an infinite quotient, which the int cast turns into Integer.MAX_VALUE.
            cover_size[0] =(int) ((width-DensityUtil.dip2px(context,hand)) /column);
            // The height is the width divided by 1.8 and truncated, so 330 becomes 183.
            cover_size[1]=(int)(cover_size[0]/1.8);
            // override makes Glide decode to the computed size, but unlike the other cover loaders
            // this one leaves the view's layout params unchanged. dontAnimate shows the result
            // without a fade, and DiskCacheStrategy.ALL caches both the source and the resized
            // result.
            Glide
                .with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.loading3_color)
                .error(R.mipmap.loading3_color)
                .override(cover_size[0],cover_size [1])
                .dontAnimate()
                .into(iv_video);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }

    /**
     * 保存文件
     * @param context Context
     * @param imgName 图片名字
     * @param bitmap 图片资源
     */
    public static void savaBitmap(Context context, String imgName, byte[] bitmap) {
        // Writes only when external storage is mounted; otherwise the user gets an error toast and
        // nothing is written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String imagePath=null;
            FileOutputStream fos=null;
            try {
                String dirName="MyImg";
                // The folder MyImg sits directly under the external storage root. getCanonicalPath
                // can throw an IOException, which lands in the catch below.
                File SDDir=new File(Environment.getExternalStorageDirectory().getCanonicalPath()+"/"+dirName);
                if (!SDDir.exists()){
                    // mkdirs also creates missing parents. Its boolean result is ignored, so if
                    // the folder still does not exist, opening the stream below fails and that
                    // failure is caught.
                    SDDir.mkdirs();//创建文件
                }
                imagePath=SDDir+"/"+imgName;//创建文件完成
                // FileOutputStream truncates any existing file of the same name, so saving again
                // under the same name overwrites it.
                fos = new FileOutputStream(imagePath);
                fos.write(bitmap);
            } catch (IOException e) {
                // Failures are only printed; the caller gets no result and the user sees no toast.
                e.printStackTrace();
            }finally {
                // fos is still null when the failure came before the stream opened, for example in
                // getCanonicalPath.
                if (fos!=null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else{
            ToastUtils.showErrorToasty(context,"请检查SD卡是否可用");
        }
    }
    /**
     * 加载图片并提示加载结果
     * @param context 当前上下文
     * @param url url
     * @param iv 当前图片视图
     */
    public static void loadFlieBitmap(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ToastUtils.showErrorToasty(context,"图片加载失败");
                        // Returning false lets Glide go on to show the loading1_color error image
                        // set below.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ToastUtils.showSuccessToasty(context,"图片加载成功");

                        // Returning false lets Glide set the drawable into iv; returning true
                        // would leave the view untouched.
                        return false;
                    }
                })
                .error(R.mipmap.loading1_color)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * 保存图片资源
     * @param context 当前上下文
     * @param url url
     */
    public static void saveFlieBitmap(Context context, String url) {
        // asBitmap().toBytes() asks Glide for encoded image bytes instead of a drawable. The
        // SimpleTarget has no view, so nothing is displayed; the download only feeds savaBitmap.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        // Any exception here, including one from substring, is only printed. A url
                        // with no '/' gives lastIndexOf -1, so substring(0) uses the whole url as
                        // the name; for a/b/c.png the name is c.png.
                        try {
                            // Only the last segment of the url is used as the file name, so the
                            // file goes directly under MyImg.
                            savaBitmap(context,url.substring(url.lastIndexOf('/')+1),resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * 动态设置自适应浏览器
     * @param context 当前 Activity或Context实例，
     * @param url
     * @param iv_portrait
     * @param column 每行个数
     * @param hand 左右边缘设置
     */
    public static void loadPortraitSquareCover(Context context, String url, ImageView iv_portrait,float column,int hand) {
        // Uses the same width formula as loadVideoCover, but the height equals the width, so a
        // width of 330 gives a 330 by 330 view.
        if (context!=null){
            //获取显示图片的宽高
            int[] size = DensityUtil.getScreenWidthAndHeight(context);
            int width = size[0];//屏幕宽度
            int [] cover_size =new int [2];//图片宽高容器
            cover_size[0] =(int) ((width-DensityUtil.dip2px(context,hand)) /column);
            cover_size[1]=cover_size[0];
            // The view's size is set to the computed size before the load, so the view matches the
            // image decoded through override. getLayoutParams must return existing params for this
            // to work.
            ViewGroup.LayoutParams param = iv_portrait.getLayoutParams();
            param.height= cover_size[1];
            param.width= cover_size[0];
            // setLayoutParams requests a new layout, so the new size takes effect.
            iv_portrait.setLayoutParams(param);
            Glide
                    .with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .override(cover_size[0],cover_size [1])
                    .dontAnimate()
                    .into(iv_portrait);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }


    }
    /**
     * 动态设置自适应浏览器
     * @param context 当前 Activity或Context实例，
     * @param url
     * @param iv_portrait
     * @param column 每行个数
     * @param hand 左右边缘设置
     */
    public static void loadPortraitCircleCover(Context context, String url, ImageView iv_portrait,float column,int hand) {
        // Square like loadPortraitSquareCover, but with a circular placeholder and crossFade in
        // place of dontAnimate. The loaded image itself is not cut to a circle here.
        if (context!=null){
            //获取显示图片的宽高
            int[] size = DensityUtil.getScreenWidthAndHeight(context);
            int width = size[0];//屏幕宽度
            int [] cover_size =new int [2];//图片宽高容器
            cover_size[0] =(int) ((width-DensityUtil.dip2px(context,hand)) /column);
            cover_size[1]=cover_size[0];
            ViewGroup.LayoutParams param = iv_portrait.getLayoutParams();
            param.height= cover_size[1];
            param.width= cover_size[0];
            iv_portrait.setLayoutParams(param);
            Glide
                    .with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loadingcircle_color)
                    .error(R.mipmap.loadingcircle_color)
                    .override(cover_size[0],cover_size [1])
                    .crossFade()
                    .into(iv_portrait);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }
    /**
     * 动态设置3:1浏览器
     * @param context 当前 Activity或Context实例，
     * @param url
     * @param iv_portrait
     * @param column 每行个数
     * @param hand 左右边缘设置
     */
    public static void loadPortraitRectangleCover(Context context, String url, ImageView iv_portrait,float column,int hand) {
        if (context!=null){
            //获取显示图片的宽高
            int[] size = DensityUtil.getScreenWidthAndHeight(context);
            int width = size[0];//屏幕宽度
            int [] cover_size =new int [2];//图片宽高容器
            cover_size[0] =(int) ((width-DensityUtil.dip2px(context,hand)) /column);
            // The height is a third of the width, truncated: 330/3.0 = 110.
            cover_size[1]=(int)(cover_size[0]/3.0);
            ViewGroup.LayoutParams param = iv_portrait.getLayoutParams();
            param.height= cover_size[1];
            param.width= cover_size[0];
            iv_portrait.setLayoutParams(param);
            Glide
                    .with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .override(cover_size[0],cover_size [1])
                    .crossFade()
                    .into(iv_portrait);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }



    }
    /**
     * 动态设置3:4教材封面
     * @param context 当前 Activity或Context实例，
     * @param url
     * @param iv_portrait
     * @param column 每行个数
     * @param hand 左右边缘设置
     */
    public static void loadPortraitBookCover(Context context, String url, ImageView iv_portrait,float column,int hand) {
        if (context!=null){
            //获取显示图片的宽高
            int[] size = DensityUtil.getScreenWidthAndHeight(context);
            int width = size[0];//屏幕宽度
            int [] cover_size =new int [2];//图片宽高容器
            cover_size[0] =(int) ((width-DensityUtil.dip2px(context,hand)) /column);
            // The height is four thirds of the width, truncated: 330*4.0/3.0 = 440.
            cover_size[1]=(int)(cover_size[0]*4.0/3.0);
            ViewGroup.LayoutParams param = iv_portrait.getLayoutParams();
            param.height= cover_size[1];
            param.width= cover_size[0];
            iv_portrait.setLayoutParams(param);
            Glide
                    .with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .override(cover_size[0],cover_size [1])
                    .crossFade()
                    .into(iv_portrait);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }


    }

    /**
     * banner封面
     */
    public static void loadBanner(Context context, String url, ImageView iv_banner,int hand) {
        if (context!=null){
            //获取显示图片的宽高
            int[] size = DensityUtil.getScreenWidthAndHeight(context);
            int width = size[0];//屏幕宽度
            // The banner width is the screen width minus the margin. The callback below captures
            // it, because the height can only be set once the bitmap's size is known.
            int bannerWidth=width-DensityUtil.dip2px(context,hand);
            Glide.with(context)
                    .load(url)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //根据图片的尺寸和banner的宽度按比例设置banner的高度
                    ViewGroup.LayoutParams lp = iv_banner.getLayoutParams();
                    // Integer math multiplies before it divides, which keeps precision: with
                    // bannerWidth 990 and a 1200x400 bitmap, 990*400/1200 = 330.
                    lp.height = bannerWidth * resource.getHeight() / resource.getWidth();
                    iv_banner.setImageBitmap(resource);
                }
            });
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }
    /**
     * 图片加载自适应
     */
    public static void SetImagView(Context context,String path,ImageView src){
        // A plain load with no override and no crop, so the final size comes from the view itself.
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }
    /**
     * This overload ties the request to the fragment's lifecycle. A fragment with no activity,
     * meaning it is not attached, is skipped with a log.
     */
    public static void SetImagView(Fragment context, String path, ImageView src){
        if (context!=null&&context.getActivity()!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
    /**
     * Ties the request to the activity's lifecycle; only null is checked.
     */
    public static void SetImagView(FragmentActivity context, String path, ImageView src){
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
    /**
     * Checks isDestroyed instead of null, so no load is started for a destroyed activity. context
     * must be non-null.
     */
    public static void SetImagView(Activity context, String path, ImageView src){
        if (!context.isDestroyed()){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,activity is Destroyed");
        }

    }
    /**
     * 教材封面加载（居中裁剪）
     */
    public static void SetImagView_book(Context context,String path,ImageView src){
        // centerCrop scales the image to fill the view and trims the overflow, so every cover
        // takes the view's shape.
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }
    /**
     * 居中裁剪加载，使用默认头像占位
     */
    public static void SetImagView_avatar(Context context,String path,ImageView src){
        // Same crop as the book covers, but uses default_photo as both placeholder and error
        // image.
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }

    public static void SetImagView_book(Fragment context, String path, ImageView src){
        // The Fragment version of the cover load; it skips with a log when the fragment is null or
        // detached.
        if (context!=null&&context.getActivity()!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
    public static void SetImagView_book(FragmentActivity context, String path, ImageView src){
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
    public static void SetImagView_book(Activity context, String path, ImageView src){
        // Like the Activity overload of SetImagView, it checks only isDestroyed, so context must
        // be non-null.
        if (!context.isDestroyed()){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,activity is Destroyed");
        }

    }
    /**
     * 长图加载
     */
    public static void SetImagView_long(Context context,String path,ImageView src){
        // Sets no crop and no override, so Glide chooses its transformation from the view's scale
        // type, and a tall image is not trimmed by this call.
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }
    public static void SetImagView_long(FragmentActivity context,String path,ImageView src){
        if (context!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
    public static void SetImagView_long(Fragment context,String path,ImageView src){
        // Skips with a log when the fragment is null or not attached to an activity.
        if (context!=null&&context.getActivity()!=null){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
    public static void SetImagView_long(Activity context,String path,ImageView src){
        if (!context.isDestroyed()){
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(src);
        }else {
            Log.e("异常","Picture loading failed,activity is Destroyed");
        }

    }

    /**
     * 加载gif图片
     *
     */
    public static void Gif(Activity context, int path, ImageView src){
        // path is an int here, so Glide loads an app resource id instead of a file or url. With
        // asGif, the load fails rather than showing a still frame when the source is not a GIF.
        Glide.with(context).load(path).asGif().into(src);
    }
    public static void Gif(Fragment context, String path, ImageView src){
        Glide.with(context).load(path).asGif().into(src);
    }
    public static void Gif(FragmentActivity context, String path, ImageView src){
        Glide.with(context).load(path).asGif().into(src);
    }
    public static void Gif(Context context, String path, ImageView src){
        Glide.with(context).load(path).asGif().into(src);
       // The log only marks that the load was started, not that it succeeded.
       Log.e("欢迎界面","========加载gif图");
    }
    /**
     *  作者照片圆角
     * @param context  当前界面
     * @param path  图片URL
     * @param src   当前视图
     */
    public static void CircleImageAuthor(Context context, String path, final ImageView src){
        if (context!=null){
            // The only difference from CircleImage is fitCenter in place of centerCrop, so the
            // whole picture is scaled into the view before it is made circular.
            Glide.with(context)
                    .load(path)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .fitCenter()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(new BitmapImageViewTarget(src) {
                        // Overriding setResource replaces BitmapImageViewTarget's default
                        // setImageBitmap. The bitmap reaches the view only as a circular
                        // RoundedBitmapDrawable built with the context's resources.
                        @Override
                        protected void setResource(Bitmap resource) {

                            RoundedBitmapDrawable RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            RoundedBitmapDrawable.setCircular(true);//圆形
                            src.setImageDrawable(RoundedBitmapDrawable);//将转换result显示在imgae中
                        }
                    });
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }

    /**
     * 原始头像大图
     * @param context
     * @param path
     * @param src
     */
    public static void CircleImage(Context context, String path, final ImageView src){
        if (context!=null){
            // centerCrop first fills the view's bounds, so the circle is cut from an already
            // cropped image.
            Glide.with(context)
                    .load(path)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .centerCrop()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(new BitmapImageViewTarget(src) {
                @Override
                protected void setResource(Bitmap resource) {

                    RoundedBitmapDrawable RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    RoundedBitmapDrawable.setCircular(true);//圆形
                    src.setImageDrawable(RoundedBitmapDrawable);//将转换result显示在imgae中
                }
            });
        }else {
            Log.e("异常","Picture loading failed,context is null");
        }

    }

    public static void CircleImage(Fragment context, String path, final ImageView src){
        // The Fragment variant; it skips with a log when the fragment is null or detached, and the
        // callback takes its resources from the fragment.
        if (context!=null&&context.getActivity()!=null){
            Glide.with(context)
                    .load(path)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .centerCrop()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(new BitmapImageViewTarget(src) {
                @Override
                protected void setResource(Bitmap resource) {

                    RoundedBitmapDrawable RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    RoundedBitmapDrawable.setCircular(true);//圆形
                    src.setImageDrawable(RoundedBitmapDrawable);//将转换result显示在imgae中
                }
            });
        }else {
            Log.e("异常","Picture loading failed,fragment is null");
        }

    }
}
