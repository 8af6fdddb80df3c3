/*
 * Shows a bitmap in an ImageView by re-encoding it as PNG and decoding it back in horizontal
 * strips of at most 3000 pixels with a region decoder. The strips are then painted top to bottom
 * onto one new full-size ARGB_8888 bitmap, which becomes the view's image. Each strip except the
 * original bitmap is recycled after it is drawn. An IOException is only printed, and the view
 * keeps its old image.
 */
package com.project.education.wisdom.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoadBigBitmap {

	public static void setBigBitmap(ImageView mPadInfoIv, Bitmap resource) {
		try {
			//将Bitmap转换成输入流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect; the strips are decoded
			// from this re-encoded copy, not from the original pixels.
			resource.compress(Bitmap.CompressFormat.PNG, 100, baos); 
			// 初始化BitmapRegionDecoder对象
			BitmapRegionDecoder mDecoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(baos.toByteArray()), true);
			// 获得整张图的宽高
			int imgWidth = mDecoder.getWidth();  
			int imgHeight = mDecoder.getHeight();
			// 设置加载参数
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// 创建加载规则矩形
			Rect mRect = new Rect();
			// 计算分割加载次数
			//每个分段的框定义为3000
			int Fragment = 3000;
			// Example: a height of 7500 gives sum 2 and redundant 1500, so the strips cover rows
			// 0-3000, 3000-6000 and 6000-7500.
			int sum = imgHeight / Fragment;
			//余数
			int redundant = imgHeight % Fragment;
			// 分块解析成Bitmap放入列表
			List<Bitmap> bitmapList = new ArrayList<Bitmap>();
			// Images shorter than 3000 pixels are not split; the original bitmap itself goes into
			// the list, and it is drawn later but never recycled.
			if (sum == 0) {
				//整张图的高小于Fragment
				bitmapList.add(resource);
			}else{
				for (int i = 0; i < sum; i++) {
					//通过mRect来截取原图片的大小
					mRect.set(0, i * Fragment, imgWidth, (i + 1) * Fragment);
					Bitmap bm = mDecoder.decodeRegion(mRect, opts);
					bitmapList.add(bm);
				}
				if (redundant > 0) {
					mRect.set(0, sum * Fragment, imgWidth, imgHeight);
					Bitmap bm = mDecoder.decodeRegion(mRect, opts);
					bitmapList.add(bm);
				}
			}
			// Every strip is decoded by this point, so the decoder can be released before drawing
			// starts.
			mDecoder.recycle();
			//创建一张imgWidth*imgHeight大小的图
			Bitmap bigbitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			Canvas bigcanvas = new Canvas(bigbitmap);
			Paint paint = new Paint();
			//Fragment分割的高度
			int iHeight = 0;
			for (int i = 0; i < bitmapList.size(); i++) {
				Bitmap bmp = bitmapList.get(i);
				// Each strip is drawn under the previous one, with y set to the sum of the heights
				// drawn so far.
				bigcanvas.drawBitmap(bmp, 0, iHeight, paint);
				iHeight += bmp.getHeight();
				if (bmp != null && bmp != resource) {
					bmp.recycle();
				}
			}
			mPadInfoIv.setImageBitmap(bigbitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
