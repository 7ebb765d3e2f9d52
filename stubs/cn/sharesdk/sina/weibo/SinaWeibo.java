/* Stand-in for ShareSDK's SinaWeibo platform (not served by any registry): only its name. */
package cn.sharesdk.sina.weibo;

/**
 * Only a name constant here; ShareSDK's SinaWeibo is a Platform subclass.
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
