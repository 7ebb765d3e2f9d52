/* Stand-in for ShareSDK's Renren platform (not served by any registry): only its name. */
package cn.sharesdk.renren;

/**
 * Only a name constant here; ShareSDK's Renren is a Platform subclass.
 */
public class Renren {
	public static final String NAME = "Renren";
}
