package com.elrelio.treecollage.config;

public class AppConfig {

    /**
     * The privacy policy page that ships with the app, shown by WebActivity.
     */
    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";
}
