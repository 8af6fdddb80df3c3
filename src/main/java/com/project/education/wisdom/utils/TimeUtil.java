/*
 * Time helpers built on the yyyy-MM-dd HH:mm:ss format: the whole-second gap between two
 * timestamps, the current time as text, and a fire-and-forget upload of a reading-time record.
 */
package com.project.education.wisdom.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TimeUtil {

	/**
	 * Returns ceil((end - start) / 1000) with a floor of 1; for example, 10:00:00 to 10:01:30
	 * gives 90000 ms and returns 90. Equal or reversed times return 1, and an unparseable string
	 * returns 0 because the exception skips the assignment.
	 */
	public static int getTimeExpend(Class cls, String startTime,
			String endTime) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置时间格式
		Date d1;
		int secondMiao = 0;
		try {
			d1 = df.parse(startTime);
			Date d2 = df.parse(endTime);
			long diff = d2.getTime() - d1.getTime(); // 这样得到的差值是毫秒级别
			AppLog.debug(cls, "diff: %s", diff);
			secondMiao = (int) Math.ceil(diff / 1000.0);
			if (secondMiao < 1) {
				return 1;
			} else {
				AppLog.debug(cls, "secondMiao: %s", secondMiao);
			}
		} catch (Exception e) {
			AppLog.debug(cls, "e: %s", e);
		}
		return secondMiao;
	}

	/**
	 * 获取现在时间
	 * 
	 * @param cls
	 * @return 返回短时间格式 yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStrDate(Class cls) {

		// Formats with the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String strDate = sdf.format(date);
		AppLog.debug(cls, ": %s", strDate);
		return strDate;
	}

	// 将阅读时间发送到服务器
	public static void sendTimeToServer(Context context, String type, String consulateId, String columnId,
			String detailId, int readingTime, String userId) {
		// readingTime is stored as an Integer; the response and any error are both ignored, so
		// callers get no confirmation.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("consulateId", consulateId);
		map.put("columnId", columnId);
		map.put("detailId", detailId);
		map.put("readingTime", readingTime);
		map.put("userInfo.id", userId);
		new OkHttpUtil(context).post("http://api.wisdom-edu.example/app/ReadingRecordInfo/addReadingRecordInfo", map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String data) throws JSONException {
			}

			@Override
			public void onError(String msg) {

			}
		});

	}
}
