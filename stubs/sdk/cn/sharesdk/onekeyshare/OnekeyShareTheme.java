/*
 * Stand-in for the ShareSDK OneKeyShare library's OnekeyShareTheme: the look of the share panel,
 * which the stand-in panel (Android's own share chooser) does not use.
 */
package cn.sharesdk.onekeyshare;

/** The look of the share panel. */
public enum OnekeyShareTheme {
    CLASSIC
}
