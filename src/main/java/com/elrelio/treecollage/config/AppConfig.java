package com.elrelio.treecollage.config;

public class AppConfig {

    /**
     * The privacy policy page that ships with the app, shown by WebActivity.
     */
    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";

    /**
     * The text ShareActivity sends with a collage: shareTitle + " Create By : " + creatorName.
     */
    public static String shareTitle = "My tree collage";
    /**
     * Changing either string changes the shared text; ShareActivityTest builds the text it expects
     * from these fields.
     */
    public static String creatorName = "Tree Collage";
}
