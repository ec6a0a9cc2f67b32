/*
 * Runs once at process start: it hands the application Context to AppContext and then configures
 * the global image loader before any screen loads an image.
 */
package com.garronix.haohehealth;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：把 Context 交给 AppContext，并初始化图片加载。
 */
public class HaoHeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any later code that reads AppContext.getContext finds it.
        AppContext.init(this);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(AppContext.getDisplayImageOptions())
                .build();
        ImageLoader.getInstance().init(config);
    }
}
