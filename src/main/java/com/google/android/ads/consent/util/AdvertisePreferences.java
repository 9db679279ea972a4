/*
 * Keeps small app flags and counters, each in its own private SharedPreferences file under a fixed
 * key. They cover banner flags, a full-screen flag, per-tag ad and saved-file counts, two drawer
 * counts, a pen/eraser size and an ad-loaded count. Setters open the file, write one value, save
 * it and leave that file in the preferences field. Getters open the file again by name and return
 * a default when the key is missing. Getters never read the preferences field, so its value
 * depends only on which setter ran last.
 */
package com.google.android.ads.consent.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertisePreferences {
    public Context context;
    public SharedPreferences preferences;

    public AdvertisePreferences(Context context) {
        this.context = context;
    }

    /**
     * apply() queues the change and commit() then saves it on the calling thread, so this call can
     * wait on disk I/O. The boolean that commit() returns is not checked.
     */
    public void setAdBannerPref(boolean isAdLoaded) {
        String AD_BANNER_PREF = "adbanner_pref";
        String IS_AD_BANNER_PREF = "is_adbanner_boolean";
        preferences = context.getSharedPreferences(AD_BANNER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_AD_BANNER_PREF, isAdLoaded);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns false when the flag was never saved.
     */
    public boolean getAdBannerPref() {
        String AD_BANNER_PREF = "adbanner_pref";
        String IS_AD_BANNER_PREF = "is_adbanner_boolean";
        SharedPreferences sharedPref = context.getSharedPreferences(AD_BANNER_PREF, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_AD_BANNER_PREF, false);
    }

    /**
     * Despite the general name, this writes only the full-screen flag, in the file named
     * "class_name".
     */
    public void setPreferences(boolean isFullScreen) {
        String IS_CLASS_FULL_TAG = "class_name";
        String IS_CLASS_FULL_KEY = "is_class_full_screen";
        preferences = context.getSharedPreferences(IS_CLASS_FULL_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_CLASS_FULL_KEY, isFullScreen);
        editor.apply();
        editor.commit();
    }

    public boolean getPreferences() {
        String IS_CLASS_FULL_TAG = "class_name";
        String IS_CLASS_FULL_KEY = "is_class_full_screen";
        SharedPreferences sharedPref = context.getSharedPreferences(IS_CLASS_FULL_TAG, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_CLASS_FULL_KEY, false);
    }

    /**
     * The tag is the key, so each tag keeps its own count in one shared file. Only commit() is
     * used, so the write is finished when the method returns.
     */
    public void setAdCountPref(String tag, int appStartCount) {
        String AD_COUNT_PREF = "ad_count_pref";
        preferences = context.getSharedPreferences(AD_COUNT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tag, appStartCount);
        editor.commit();
    }

    /**
     * Defaults to 1 for an unknown tag, unlike the saved-files count, which defaults to 0. For
     * example, reading a new tag and adding one stores 2 here but 1 there.
     */
    public int getAdCountPref(String tag) {
        String AD_COUNT_PREF = "ad_count_pref";
        SharedPreferences sharedPref = context.getSharedPreferences(AD_COUNT_PREF, Context.MODE_PRIVATE);
        return sharedPref.getInt(tag, 1);
    }

    /**
     * Uses the same per-tag layout as the ad counts, in a separate file, so one tag can hold
     * different values in the two counters.
     */
    public void setSavedFilesCountPref(String tag, int appStartCount) {
        String FILES_COUNT_PREF = "files_count_pref";
        preferences = context.getSharedPreferences(FILES_COUNT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tag, appStartCount);
        editor.apply();
        editor.commit();
    }

    public int getSavedFilesCountPref(String tag) {
        String FILES_COUNT_PREF = "files_count_pref";
        SharedPreferences sharedPref = context.getSharedPreferences(FILES_COUNT_PREF, Context.MODE_PRIVATE);
        return sharedPref.getInt(tag, 0);
    }

    /**
     * Each drawer count lives in its own file under a single key, so saving one count never
     * overwrites the other.
     */
    public void setFavoritePrefReloadLeftDrawer(int count) {
        String IS_FAVORITE_COUNT_TOTAL = "favorite_count_total";
        String IS_FAVORITE_COUNT_BIG = "is_favorite_count_big";

        preferences = context.getSharedPreferences(IS_FAVORITE_COUNT_TOTAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(IS_FAVORITE_COUNT_BIG, count);
        editor.apply();
        editor.commit();

    }

    public int getFavoritePrefReloadLeftDrawer() {
        String IS_FAVORITE_COUNT_TOTAL = "favorite_count_total";
        String IS_FAVORITE_COUNT_BIG = "is_favorite_count_big";
        SharedPreferences sharedPref = context.getSharedPreferences(IS_FAVORITE_COUNT_TOTAL, Context.MODE_PRIVATE);
        return sharedPref.getInt(IS_FAVORITE_COUNT_BIG, 0);
    }

    public void setDownloadPrefReloadLeftDrawer(int count) {
        String IS_DOWNLOAD_COUNT_TOTAL = "download_count_total";
        String IS_DOWNLOAD_COUNT_BIG = "is_download_count_big";

        preferences = context.getSharedPreferences(IS_DOWNLOAD_COUNT_TOTAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(IS_DOWNLOAD_COUNT_BIG, count);
        editor.apply();
        editor.commit();

    }

    public int getDownloadPrefReloadLeftDrawer() {
        String IS_DOWNLOAD_COUNT_TOTAL = "download_count_total";
        String IS_DOWNLOAD_COUNT_BIG = "is_download_count_big";
        SharedPreferences sharedPref = context.getSharedPreferences(IS_DOWNLOAD_COUNT_TOTAL, Context.MODE_PRIVATE);
        return sharedPref.getInt(IS_DOWNLOAD_COUNT_BIG, 0);
    }

    /**
     * Returns 0 when no size has been saved.
     */
    public int getPenEraseSizePref() {
        String PEN_ERASE_SIZE_PREF = "tvPenEraseSize_pref";
        String PEN_ERASE_SIZE_KEY = "tvPenEraseSize_key";
        SharedPreferences sharedPref = context.getSharedPreferences(PEN_ERASE_SIZE_PREF, Context.MODE_PRIVATE);
        return sharedPref.getInt(PEN_ERASE_SIZE_KEY, 0);
    }

    public void setPenEraseSizePref(int size) {
        String PEN_ERASE_SIZE_PREF = "tvPenEraseSize_pref";
        String PEN_ERASE_SIZE_KEY = "tvPenEraseSize_key";
        preferences = context.getSharedPreferences(PEN_ERASE_SIZE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PEN_ERASE_SIZE_KEY, size);
        editor.apply();
        editor.commit();
    }

    public void setAdLoadedCountPref(int count) {
        String AD_LOADED_COUNT_PREF = "adloaded_count_total";
        String IS_AD_LOADED_COUNT = "is_adloaded_count";

        preferences = context.getSharedPreferences(AD_LOADED_COUNT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(IS_AD_LOADED_COUNT, count);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 until setAdLoadedCountPref has saved a value.
     */
    public int getAdLoadedCountPref() {
        String AD_LOADED_COUNT_PREF = "adloaded_count_total";
        String IS_AD_LOADED_COUNT = "is_adloaded_count";

        SharedPreferences sharedPref = context.getSharedPreferences(AD_LOADED_COUNT_PREF,
                Context.MODE_PRIVATE);
        return sharedPref.getInt(IS_AD_LOADED_COUNT, 0);
    }


    /**
     * Only commit() is used, so the flag is on disk when the method returns.
     */
    public void setAdBannerForLifePref(boolean isAdLoaded) {
        String AD_BANNER_FOR_LIFE = "adbanner_for_life_pref";
        String IS_AD_BANNER_FOR_LIFE = "is_adbanner_for_life_boolean";
        preferences = context.getSharedPreferences(AD_BANNER_FOR_LIFE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_AD_BANNER_FOR_LIFE, isAdLoaded);
        editor.commit();
    }

    /**
     * Returns false until the flag has been saved as true.
     */
    public boolean getAdBannerForLifePref() {
        String AD_BANNER_FOR_LIFE = "adbanner_for_life_pref";
        String IS_AD_BANNER_FOR_LIFE = "is_adbanner_for_life_boolean";
        SharedPreferences sharedPref = context.getSharedPreferences(AD_BANNER_FOR_LIFE, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_AD_BANNER_FOR_LIFE, false);
    }
}
