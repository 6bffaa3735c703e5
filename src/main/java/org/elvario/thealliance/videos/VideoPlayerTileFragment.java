/*
 * Shows one video tile: an image loaded by URL and a play button that hands the play URL to a
 * player. The two URLs travel as fragment arguments set by newInstance and are read back when the
 * view is created.
 */
package org.elvario.thealliance.videos;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import org.elvario.thealliance.R;

public class VideoPlayerTileFragment extends Fragment {

    private Context context;
    private VideoPlayer player = new VideoPlayer();

    /**
     * Called on a spare instance, it returns a new fragment rather than itself; the URLs go in a
     * Bundle so they are restored if the system recreates the fragment.
     */
    public VideoPlayerTileFragment newInstance(String imageUrl, String hdUrl) {

        VideoPlayerTileFragment videoPlayerTileFragment = new VideoPlayerTileFragment();
        Bundle args = new Bundle();

        args.putString("imageUrl", imageUrl);
        // Whatever URL the caller picks is stored under this key, not only an HD one.
        args.putString("hdUrl", hdUrl);

        videoPlayerTileFragment.setArguments(args);

        return videoPlayerTileFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tile_videos_featured_list_videos, container, false);
        // Kept for the click handler, which needs it after this method returns.
        context = v.getContext();
        ImageView imageView = v.findViewById(R.id.cma_videos_featured_list_video_image);
        // Without arguments both URLs fall back to empty strings.
        final String imageUrl = getArguments() != null ? getArguments().getString("imageUrl") : "";
        final String playUrl = getArguments() != null ? getArguments().getString("hdUrl") : "";

        ImageButton playButton = v.findViewById(R.id.cma_video_tile_featured_play_button);

        // load the image
        com.squareup.picasso.Picasso.get().load(Uri.parse(imageUrl))
                .into(imageView);

        // set the click listener for the play button on the image
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the URL read from the arguments when the view was built.
                player.play(playUrl, context);
            }
        });

        return v;
    }
}
