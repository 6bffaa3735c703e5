/*
 * Lists videos in a RecyclerView, newest first. Each tile shows a thumbnail, a plain-text title
 * and a duration, with a play button and a more-information button that both open
 * VideoInformationActivity. setVideos fills and sorts the list once. onCreateViewHolder inflates a
 * tile and fetches the Picasso instance that onBindViewHolder then uses to load thumbnails. A
 * failed thumbnail load is retried once with a re-encoded URL.
 */
package org.elvario.thealliance.videos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.elvario.thealliance.R;
import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.videos.details.VideoInformationActivity;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoTileViewHolder> {

    /**
     * Parses video dates for sorting; dates must match this exact pattern.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private HtmlStripper htmlStripper = new HtmlStripper();
    private ArrayList<Video> videos = new ArrayList<>();
    private Picasso picasso;

    class VideoTileViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnailView;
        private TextView titleView;
        private TextView durationView;
        private ImageButton playButton;
        private ImageButton moreInfoButton;

        VideoTileViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.cma_videos_tab_list_video_image);
            titleView = itemView.findViewById(R.id.cma_videos_tab_list_video_title);
            durationView = itemView.findViewById(R.id.cma_videos_tab_list_video_duration);
            playButton = itemView.findViewById(R.id.cma_video_tile_play_button);
            moreInfoButton = itemView.findViewById(R.id.cma_videos_tile_more_information_button);
        }

        /**
         * playVideo is true from the play button and false from the more-information button, and
         * it travels with the video as intent extras.
         */
        private void openVideo(Video video, boolean playVideo) {
            Context context = itemView.getContext();
            Intent videoInformationActivity = new Intent(context, VideoInformationActivity.class);
            videoInformationActivity.putExtra("videoBundleId", video);
            videoInformationActivity.putExtra("playVideoBool", playVideo);
            context.startActivity(videoInformationActivity);
        }

    }

    private Comparator<Video> dateComparator() {
        return new Comparator<Video>() {
            @Override
            public int compare(Video firstVideo, Video secondVideo) {
                try {
                    Date firstDate = dateFormat.parse(firstVideo.getDate());
                    Date secondDate = dateFormat.parse(secondVideo.getDate());
                    // Sorts newest first: if the second video is later, diff is positive and 1 is
                    // returned, which places the first video after it.
                    long diff = secondDate.getTime() - firstDate.getTime();
                    int diffInt = 0;
                    // Mapping the long difference to -1, 0 or 1 avoids the sign flips that casting
                    // a large millisecond gap to int could cause.
                    if (diff > 0) {
                        diffInt = 1;
                    } else if (diff < 0){
                        diffInt = -1;
                    }
                    return diffInt;
                } catch (ParseException e) {
                    // An unparseable date makes the pair compare as equal, so such videos keep no
                    // defined place relative to the others.
                    e.printStackTrace();
                }
                return 0;
            }
        };
    }

    private Callback createPicassoCallback(final String url, final ImageView imageView) {

        return new Callback() {
            @Override
            public void onError(Exception e) {

                // Percent-encodes the whole URL, then restores ':' and '/' so the scheme and path
                // survive; for example, a space becomes %20.
                Uri modifiedUrl = Uri.parse(
                        Uri.encode(url)
                                .replace("%3A", ":")
                                .replace("%2F", "/")
                );

                // The retry has no callback, so a second failure is not retried.
                picasso.load(modifiedUrl).into(imageView);

            }

            @Override
            public void onSuccess() {

            }
        };

    }

    @Override
    public void onBindViewHolder(VideoTileViewHolder holder, int position) {

        final ImageButton playButton = holder.playButton;
        ImageView imageView = holder.thumbnailView;
        TextView title = holder.titleView;
        TextView duration = holder.durationView;

        final Video video = videos.get(position);

        // For a null entry nothing is bound, so a recycled tile keeps showing its earlier content.
        if (video != null) {

            String imageUrl = video.getImageUrl();

            Uri uri = Uri.parse(imageUrl);

            if (imageView != null) {
                // picasso is set in onCreateViewHolder, which RecyclerView runs before any holder
                // it binds.
                picasso.load(uri).into(imageView, createPicassoCallback(imageUrl, imageView));
            }

            if (title != null) {
                // Titles are passed through the HtmlStripper so that markup is not shown as raw
                // text.
                title.setText(htmlStripper.htmlToText(video.getTitle()));
            }

            if (duration != null) {
                duration.setText(video.getDuration());
            }

            if (playButton != null) {

                // Listeners are set again on every bind, so a recycled tile opens the video now at
                // its position.
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.openVideo(video, true);
                    }
                });

            }

            if (holder.moreInfoButton != null) {

                holder.moreInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.openVideo(video, false);
                    }
                });

            }

        }
    }

    @Override
    public VideoTileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View tileView = inflater.inflate(R.layout.tile_videos_tab_list_videos, parent, false);
        // Picasso.get returns one shared instance, so fetching it for each new holder does not
        // create a new loader.
        picasso = Picasso.get();
        return new VideoTileViewHolder(tileView);
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setVideos(ArrayList<Video> newVideos) {
        // Only the first non-empty batch is taken: once the list holds videos, later calls change
        // nothing, while an empty batch leaves the next call still accepted.
        if (videos.size() == 0) {
            videos.addAll(newVideos);
            // Sorting with dateComparator after adding puts the newest video at position 0 before
            // the views are refreshed.
            Collections.sort(videos, dateComparator());
            notifyDataSetChanged();
        }
    }

}
