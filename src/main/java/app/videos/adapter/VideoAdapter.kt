/*
 * Binds video search results to ImageView rows. Tapping a row opens FullScreenPrevieActivity with
 * the link of that video's first file.
 */
package app.videos.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentaza.animatedgiflivewallpapers.R
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.FullScreenPrevieActivity
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.DataFiles

/**
 * Video thumbnails; a tap opens the first video file in FullScreenPrevieActivity.
 */
class VideoAdapter(private val context: Context, private val videos: ArrayList<DataFiles>) :
    RecyclerView.Adapter<VideoAdapter.Holder>() {

    /**
     * The item_video root must be an ImageView, because onCreateViewHolder casts it.
     */
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false) as ImageView)

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        val image: String? = video.image
        // Falls back to the first video picture when image is null or empty. If there are no
        // pictures either, Glide is given null.
        Glide.with(context)
            .load(if (image.isNullOrEmpty()) video.video_pictures.firstOrNull()?.picture else image)
            .into(holder.image)
        holder.image.setOnClickListener {
            // The link is passed under the key "image" and is null when there are no video files.
            // The activity is started from the adapter's context, so that context must be able to
            // start activities.
            context.startActivity(
                Intent(context, FullScreenPrevieActivity::class.java)
                    .putExtra("image", video.video_files.firstOrNull()?.link)
            )
        }
    }
}
