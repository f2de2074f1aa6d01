/*
 * Shows one file full screen, chosen by the "type" and "path" intent extras: "images" loads the
 * file into the photo view with Glide, and any other type plays it as video. Video setup creates a
 * media controller that keeps itself visible, and once the player is prepared the spinner is
 * hidden and playback starts. onDestroy stops a playing video, and onResume reloads the banner ad
 * when it is hidden.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.R;

import app.databinding.PreviewActivityBinding;

import app.util.ActivityHelper;

import java.io.File;

public class PreviewActivity extends AppCompatActivity {

    private MediaController mediaController;
    private PreviewActivityBinding binding;

    @NonNull
    private final String logTag = PreviewActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Runs once the video is prepared. The controller is anchored and shown only after the spinner
     * is hidden and playback has started.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {

        binding.progressBar.setVisibility(View.GONE);
        binding.videoView.start();
        mediaController.setAnchorView(binding.videoView);
        mediaController.show();
    }

    /**
     * From Nougat on, the URI comes from FileProvider with the package name plus ".provider" as
     * its authority, instead of a file URI. The prepared listener is attached last, after the URI
     * and controller are in place.
     */
    private void setupVideoPlayer(File file) {

        Uri videoUri = Uri.fromFile(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            videoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        binding.videoView.setVideoURI(videoUri);

        // Keeps the playback controls visible at all times
        mediaController = new MediaController(this) {
            @Override
            public void hide() {
                // Every hide request is turned into show, so the controls never disappear while the
                // screen is shown; once it finishes they are really hidden.
                if (isFinishing()) super.hide();
                else show();
            }
        };

        binding.videoView.setMediaController(mediaController);
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        binding.setActivity(this);

        // Without both extras nothing is loaded, and the screen stays empty.
        if (getIntent() != null && getIntent().hasExtra("type") && getIntent().hasExtra("path")) {

            String previewType = getIntent().getStringExtra("type");
            File file = new File(getIntent().getStringExtra("path"));

            if (getSupportActionBar() != null) {
                getSupportActionBar().setElevation(0);
                getSupportActionBar().setTitle(file.getName());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }

            // The comparison is exact, so any other value, including a different letter case,
            // takes the video branch.
            if (previewType.equals("images")) {
                binding.photoView.setVisibility(View.VISIBLE);
                Glide.with(PreviewActivity.this).load(file).into(binding.photoView);
            } else {
                binding.videoView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                setupVideoPlayer(file);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The video view becomes visible only in the branch that calls setupVideoPlayer, so
        // mediaController is always set when this block runs.
        if (binding.videoView.getVisibility() == View.VISIBLE && binding.videoView.isPlaying()) {
            mediaController.hide();
            binding.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // The toolbar home arrow acts as back; every other item returns false.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (binding.adView.getVisibility() == View.GONE)
            Application.getInstance().loadAd(binding.adView);
    }
}
