/*
 * Holds process-wide mutable ad state: one shared interstitial ad, and lists of ad unit ID strings
 * grouped by format (open, interstitial, native, banner) and by screen. Every list starts empty.
 */
package com.valriria.file.video.photo.recovery.ads;

import java.util.ArrayList;

import adunit.InterstitialAd;

public class ConstantIdAds {
    /**
     * Static and null until assigned, so one interstitial instance is shared by all callers.
     */
    public static InterstitialAd mInterAll;

    public static ArrayList<String> listIDAdsOpenSplash = new ArrayList<>();

    public static ArrayList<String> listIDAdsInterSplash = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterIntro = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterPermission = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterAll = new ArrayList<>();

    public static ArrayList<String> listIDAdsNativeIntro = new ArrayList<>();
    public static ArrayList<String> listIDAdsNativeLanguage = new ArrayList<>();
    public static ArrayList<String> listIDAdsNativePermission = new ArrayList<>();
    public static ArrayList<String> listIDAdsNativeAll = new ArrayList<>();

    public static ArrayList<String> listIDAdsBannerCollapsible = new ArrayList<>();
    public static ArrayList<String> listIDAdsBanner = new ArrayList<>();

}
