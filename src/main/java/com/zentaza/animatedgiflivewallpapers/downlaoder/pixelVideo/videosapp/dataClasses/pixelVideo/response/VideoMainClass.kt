/*
 * Top-level search response: total result count, previous and next page links, and the list of
 * video results.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response

data class VideoMainClass(
   val total_results:Int,
   val prev_page:String,
   val next_page:String,
   val videos: ArrayList<DataFiles>
) {
}
