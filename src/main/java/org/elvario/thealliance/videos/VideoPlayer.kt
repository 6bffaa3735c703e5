package org.elvario.thealliance.videos

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands a stream to the video app the device has. */
class VideoPlayer {

    fun play(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
    }
}
