/*
 * Shows the details of one video passed in through the intent, with its image, title, description,
 * duration and date, and lets the user play it or switch to another language version. onCreate
 * looks up the views, reads the video and an autoplay flag, then fills the details and shows which
 * language versions exist. Those ids are kept in a map that the language buttons, wired in
 * onStartReady, read when tapped. Choosing a language restarts the activity with the cached video
 * for that id and autoplay turned off.
 */
package org.elvario.thealliance.videos.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import androidx.collection.SimpleArrayMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.elvario.thealliance.R;
import org.elvario.thealliance._abstractsAndInterfaces.ShareFabActivity;
import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.videos.Video;
import org.elvario.thealliance.videos.VideoCache;
import org.elvario.thealliance.videos.VideoPlayer;

public class VideoInformationActivity extends ShareFabActivity {
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView dateView;
    private TextView durationView;
    private View backgroundView;
    private TextView englishView;
    private TextView spanishView;
    private TextView frenchView;
    private TextView portugueseView;
    private TextView alternativeLanguageHeader;
    private LinearLayout alternativeLanguageList;
    private Video video;
    private VideoPlayer player;
    private String videoUrl;
    private ViewGroup rootLayout;
    private String playErrorText;
    private SimpleArrayMap<String, Integer> languageIds;
    private HtmlStripper textFormatter = new HtmlStripper();

    /**
     * Reveals the language header and list only when hidden, so calling it once per available
     * language is harmless.
     */
    private void showAlternativeLanguages() {
        int listVisibility = alternativeLanguageList.getVisibility();
        int headerVisibility = alternativeLanguageHeader.getVisibility();

        if (listVisibility == View.GONE || listVisibility == View.INVISIBLE) {
            alternativeLanguageList.setVisibility(View.VISIBLE);
        }

        if (headerVisibility == View.GONE || headerVisibility == View.INVISIBLE) {
            alternativeLanguageHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing or non-numeric id becomes 0, which the language code treats as no version in that
     * language.
     */
    private int parseIntOrZero(String numString) {
        try {
            return Integer.parseInt(numString);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The player is created once and reused; the URL is chosen on the first play and kept. The
     * primary URL is used unless it is empty, then the secondary; if both are empty the error is
     * shown.
     */
    private void playVideo() {
        if (player == null) player = new VideoPlayer();

        if (videoUrl == null) {
            videoUrl = ! video.getPrimaryUrl().equals("") ? video.getPrimaryUrl() : video.getSecondaryUrl();
        }

        if ( ! videoUrl.equals("")) {
            player.play(videoUrl, this);
        } else {
            showError(playErrorText);
        }
    }

    private void showAvailableLanguages() {
        // These keys must match the strings passed to openLanguageVideo in onStartReady.
        languageIds.put("spanish", parseIntOrZero(video.getSpanishId()));
        languageIds.put("english", parseIntOrZero(video.getEnglishId()));
        languageIds.put("french", parseIntOrZero(video.getFrenchId()));
        languageIds.put("portuguese", parseIntOrZero(video.getPortugueseId()));

        if (languageIds.get("spanish") != 0) {
            showAlternativeLanguages();
            spanishView.setVisibility(View.VISIBLE);
        }

        if (languageIds.get("english") != 0) {
            showAlternativeLanguages();
            englishView.setVisibility(View.VISIBLE);
        }

        if (languageIds.get("french") != 0) {
            showAlternativeLanguages();
            frenchView.setVisibility(View.VISIBLE);
        }

        if (languageIds.get("portuguese") != 0) {
            showAlternativeLanguages();
            portugueseView.setVisibility(View.VISIBLE);
        }
    }

    private void populateDetails() {
        Picasso.get().load(Uri.parse(video.getImageUrl())).into(imageView);
        descriptionView.setText(textFormatter.htmlToText(video.getDescription()));
        durationView.setText(video.getDuration());
        titleView.setText(textFormatter.htmlToText(video.getTitle()));

        // Dates arrive as year-month-day with a 24-hour time; they are shown as full month name,
        // two-digit day, a comma and the four-digit year.
        SimpleDateFormat dateReceived = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat dateDisplay = new SimpleDateFormat("MMMM dd',' yyyy", Locale.US);

        try {
            Date date = dateReceived.parse(video.getDate());
            String datePretty = dateDisplay.format(date);
            dateView.setText(datePretty);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the current intent, so other extras carry over. Only the video and the autoplay flag
     * are replaced, and this activity finishes before the new one starts.
     */
    private void openLanguageVideo(String language) {
        Intent intent = getIntent();
        int videoId = languageIds.get(language);
        Video video = VideoCache.getInstance().getVideo(videoId);

        intent.putExtra("videoBundleId", video);
        intent.putExtra("playVideoBool", false);

        finish();
        startActivity(intent);
    }

    @Override
    public void onStartReady() {
        super.onStartReady();

        // The listeners are attached here, after the superclass's start setup, not in onCreate.
        findViewById(R.id.cma_video_tile_play_button).setOnClickListener(view -> playVideo());

        findViewById(R.id.cma_video_information_alternative_language_spanish).setOnClickListener(v -> openLanguageVideo("spanish"));

        findViewById(R.id.cma_video_information_alternative_language_english).setOnClickListener(v -> openLanguageVideo("english"));

        findViewById(R.id.cma_video_information_alternative_language_french).setOnClickListener(v -> openLanguageVideo("french"));

        findViewById(R.id.cma_video_information_alternative_language_portuguese).setOnClickListener(v -> openLanguageVideo("portuguese"));
    }

    @Override
    public ViewGroup getShareContainer() {
        return rootLayout;
    }

    @Override
    public String getShareText() {
        // The share link ends with the video's slug.
        return "https://media-portal.example/video/" + video.getSlug();
    }

    /**
     * The snackbar stays until dismissed, and its BACK action closes the screen; without a
     * background view no error is shown.
     */
    public void showError(String error) {
        if (backgroundView != null) {
            Snackbar snackbar = Snackbar.make(backgroundView, error, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("BACK", view -> finish());
            snackbar.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view is looked up before the video is read, because playVideo, populateDetails and
        // showAvailableLanguages use these fields.
        setContentView(R.layout.activity_video_information);
        Toolbar toolbar = findViewById(R.id.cma_video_information_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        backgroundView = findViewById(R.id.cma_video_information_background);
        dateView = findViewById(R.id.cma_video_information_date);
        descriptionView = findViewById(R.id.cma_video_information_description);
        durationView = findViewById(R.id.cma_videos_tab_list_video_duration);
        alternativeLanguageList = findViewById(R.id.cma_video_information_alternative_language_list);
        alternativeLanguageHeader = findViewById(R.id.cma_video_information_alternative_language_header);
        englishView = findViewById(R.id.cma_video_information_alternative_language_english);
        spanishView = findViewById(R.id.cma_video_information_alternative_language_spanish);
        frenchView = findViewById(R.id.cma_video_information_alternative_language_french);
        portugueseView = findViewById(R.id.cma_video_information_alternative_language_portuguese);
        titleView = findViewById(R.id.cma_video_information_title);
        imageView = findViewById(R.id.cma_videos_tab_list_video_image);
        TextView title = findViewById(R.id.cma_videos_tab_list_video_title);
        ImageButton expandButton = findViewById(R.id.cma_videos_tile_more_information_button);
        rootLayout = findViewById(R.id.cma_video_information_layout);
        playErrorText = getResources().getString(R.string.video_play_error_text);
        String infoErrorText = getResources().getString(R.string.video_information_error);

        // Created before showAvailableLanguages runs, since that method fills it and the click
        // handlers read it.
        languageIds = new SimpleArrayMap<>(4);

        Bundle extras = getIntent().getExtras();

        // The title and expand button are hidden on this screen.
        title.setVisibility(View.GONE);
        expandButton.setVisibility(View.GONE);

        // Autoplay stays off when there are no extras or the flag is absent.
        boolean playVideo = false;

        if (extras != null) {
            video = extras.getParcelable("videoBundleId");
            playVideo = extras.getBoolean("playVideoBool");
        }

        if (video != null) {
            // Playback starts before the details are filled in.
            if (playVideo) playVideo();

            populateDetails();
            showAvailableLanguages();
        } else {
            // Without a video, the details are skipped and only the error is shown.
            showError(infoErrorText);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The up arrow, enabled in onCreate, closes this screen instead of going to a parent
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
