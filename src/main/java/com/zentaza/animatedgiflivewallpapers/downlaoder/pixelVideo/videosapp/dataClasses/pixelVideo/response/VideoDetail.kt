/*
 * Describes one downloadable file variant of a video; height may be absent and defaults to null.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response

data class VideoDetail(
   val quality:String,
   val file_type:String,
   val link:String,
   val width:String,
   val height:String? =null
) {
}
