package com.zentaza.animatedgiflivewallpapers

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.sybeza.GifDatabase

class application : Application() {
    override fun onCreate() {
        super.onCreate()
        // No manifest merger or startup provider runs here, so both are opened by hand.
        GifDatabase.init(this)
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
    }
}
