package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses

/**
 * A row of the `search` table; searchTime (epoch millis) is the primary key.
 */
data class Search(val query: String?, val searchTime: Long)
