/*
 * Stand-in for ShareSDK's entry point (not served by any registry): it hands out the stand-in
 * platforms by name and logs the SDK's start and stop.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
	private static final String[] PLATFORMS = { "SinaWeibo", "QZone", "Renren", "Wechat", "WechatMoments",
			"WechatFavorite" };

	public static void initSDK(Context context) {
		Log.d("ShareSDK", "initSDK");
	}

	public static void initSDK(Context context, String appKey) {
		Log.d("ShareSDK", "initSDK " + appKey);
	}

	public static void stopSDK(Context context) {
		Log.d("ShareSDK", "stopSDK");
	}

	public static Platform[] getPlatformList(Context context) {
		Platform[] list = new Platform[PLATFORMS.length];
		for (int i = 0; i < list.length; i++) {
			list[i] = new Platform(PLATFORMS[i]);
		}
		return list;
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
