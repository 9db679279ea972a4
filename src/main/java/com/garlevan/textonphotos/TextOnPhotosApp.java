/*
 * Application subclass that exposes itself through a static field on creation and enables MultiDex
 * when its base context attaches.
 */
package com.garlevan.textonphotos;

import android.content.Context;

import unnamed.BaseApplication;
import unnamed.DisplayUtils;
import androidx.multidex.MultiDex;

public final class TextOnPhotosApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        DisplayUtils.app = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
