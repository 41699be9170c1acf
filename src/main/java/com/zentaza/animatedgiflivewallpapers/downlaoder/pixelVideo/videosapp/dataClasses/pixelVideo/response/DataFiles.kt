/*
 * Describes one video result: its link, preview image, duration, credited user, and lists of file
 * variants and thumbnails.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response

data class DataFiles(
   val url:String,
   val image:String,
   val duration:Int,
   val user: UserDetails,
   val id:Int,
   val video_files: ArrayList<VideoDetail>,
   val video_pictures: ArrayList<VideoThumbs>
) {
}
