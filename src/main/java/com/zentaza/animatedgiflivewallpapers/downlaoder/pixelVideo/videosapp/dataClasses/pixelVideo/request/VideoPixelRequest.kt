package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.request

import serialization.JsonName

/**
 * Every field has a default, so an empty query with page 0 and per_page 0 builds.
 */
data class VideoPixelRequest(
    @JsonName("query") var query:String="",
    @JsonName("page") var page:Int=0,
    @JsonName("per_page") var per_page:Int=0,
)
