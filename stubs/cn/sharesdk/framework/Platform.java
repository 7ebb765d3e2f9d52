/*
 * Stand-in for ShareSDK's Platform (a sharing service, not served by any registry). share() logs
 * what would be shared and reports the outcome to the listener on a worker thread with its own
 * looper, off the caller's thread: complete when there is something to share, an error when the
 * params hold no text, title, link or image, or name an image file that does not exist.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private static HandlerThread worker;
	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isValid() {
		// Always true in this stub, unlike ShareSDK, where isValid reports whether the platform
		// has been authorized.
		return true;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams sp) {
		Log.i("ShareSDK", name + " shares " + sp);
		synchronized (Platform.class) {
			if (worker == null) {
				worker = new HandlerThread("ShareSDK");
				worker.start();
			}
		}
		new Handler(worker.getLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (sp.isEmpty()) {
					listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
				} else if (sp.imagePath != null && !new java.io.File(sp.imagePath).exists()) {
					listener.onError(Platform.this, ACTION_SHARE, new java.io.FileNotFoundException(sp.imagePath));
				} else {
					HashMap<String, Object> result = new HashMap<String, Object>();
					result.put("platform", name);
					listener.onComplete(Platform.this, ACTION_SHARE, result);
				}
			}
		});
	}

	public static class ShareParams {
		private int shareType;
		private String text, title, titleUrl, url, site, siteUrl, imagePath, imageUrl, comment;
		private Bitmap imageData;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		boolean isEmpty() {
			return empty(text) && empty(title) && empty(url) && empty(titleUrl) && empty(imagePath)
					&& empty(imageUrl) && imageData == null;
		}

		private static boolean empty(String s) {
			return s == null || s.length() == 0;
		}

		@Override
		public String toString() {
			return "type=" + shareType + " title=" + title + " text=" + text + " url=" + (url != null ? url : titleUrl)
					+ " site=" + site + "(" + siteUrl + ") image=" + (imagePath != null ? imagePath : imageUrl)
					+ (imageData != null ? " +bitmap" : "") + " comment=" + comment;
		}
	}
}
