/* Stand-in for ShareSDK's Wechat platform (not served by any registry): only its name. */
package cn.sharesdk.wechat.friends;

/**
 * Only a name constant here; ShareSDK's Wechat is a Platform subclass.
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
