/*
 * Holds the name of the user credited for a video result.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response

data class UserDetails(
   val name:String
) {
}
