/*
 * Holds one preview picture address for a video result.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response

data class VideoThumbs(
   val picture:String
) {
}
