/*
 * Carries a video search query with its page number and page size, serialized by Gson under the
 * keys shown.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.request

import com.google.gson.annotations.SerializedName

data class VideoPixelRequest(
    @SerializedName("query") var query:String="",
    @SerializedName("page") var page:Int=0,
    @SerializedName("per_page") var per_page:Int=0,
)
