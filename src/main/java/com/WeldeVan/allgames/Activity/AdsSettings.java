package com.WeldeVan.allgames.Activity;

/**
 * Holds the remote ads settings endpoint as a mutable static.
 */
public class AdsSettings {
    // Endpoint serving the remote ads settings
    public static String adsSettingsUrl = "https://ads.example/api/ads_settings";
}
