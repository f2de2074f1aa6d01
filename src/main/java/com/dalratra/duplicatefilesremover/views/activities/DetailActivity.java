/*
 * Shows one file's name, path, size and a Glide-loaded preview, themed by the category type found
 * in the launching intent. onCreate reads the "path", "typeColor" and "typePlaceHolder" extras,
 * fills the views, and keeps the File and type in fields that openFile and shareFile use later.
 * Images and videos open in PreviewActivity. Other files go to an external viewer, and sharing
 * sends the file to a system chooser. On Android N and later, both external paths wrap the File in
 * a FileProvider content URI.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.R;

import app.databinding.DetailActivityBinding;

import java.io.File;

import app.util.ActivityHelper;
import app.util.ThemeUtils;

/**
 * Activity that loads information for the given clicked {@link File} item.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * getSimpleName of activity
     */
    private final String TAG = DetailActivity.class.getSimpleName();
    /**
     * Set in onCreate. The Glide listener and onResume reach the views through it.
     */
    private DetailActivityBinding binding;
    /**
     * Built from the "path" extra in onCreate and used by both openFile and shareFile.
     */
    private File file;
    /**
     * Category type from the intent. "images" and "videos" pick the in-app preview, and "videos"
     * also shows the play overlay once the preview has loaded.
     */
    private String type;

    /**
     * Called by {@link AppCompatActivity} subclasses when an options item is selected.
     *
     * @param item {@link MenuItem}
     * @return boolean which handles the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The Up arrow in the action bar arrives as android.R.id.home and behaves like Back. Any
        // other item returns false, so it is left unhandled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before the layout is inflated, because views
        // take their styling from the theme in force when they are created. With no type, the
        // activity's default theme stays.
        this.type = ThemeUtils.getCategoryType(getIntent());
        if (null != this.type) this.setTheme(ThemeUtils.getCategoryStyle(this.type));
        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        binding.setActivity(this);

        if (null != getSupportActionBar()) {
            getSupportActionBar().setElevation(0.0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.file_details));
        }

        if (null != getIntent()) {
            file = new File(getIntent().getStringExtra("path"));
            // Color and placeholder fall back to -1 when the extras are missing. The color paints
            // the root background, and the placeholder drawable id serves both while loading and
            // after a failed load.
            int typeColor = getIntent().getIntExtra("typeColor", -1);
            int typePlaceHolder = getIntent().getIntExtra("typePlaceHolder", -1);
            binding.nameView.setText(file.getName());
            binding.pathView.setText(file.getPath());
            binding.rootLayout.setBackgroundColor(typeColor);
            // formatFileSize turns the raw byte count into a localized unit string, so 1,500,000
            // bytes shows in megabytes rather than bytes.
            binding.sizeView.setText(Formatter.formatFileSize(this, file.length()));
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(typePlaceHolder)
                    .placeholder(typePlaceHolder);
            // Glide loads the file straight from disk into iconView, center-cropped and
            // cross-faded in.
            Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(file)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide, which then shows the
                            // error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The play overlay appears only after a video's preview has loaded, so
                            // a failed load leaves just the placeholder without a play button.
                            // Returning false lets Glide still set the drawable itself.
                            if (type.equals("videos")) {
                                binding.playView.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }
                    }).into(binding.iconView);
        }
    }


    public void onViewsReady() {
    }

    /**
     * Called after {@link #onCreate} &mdash; or after {@link #onRestart} when
     * the activity had been stopped, but is now again being displayed to the
     * user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An ad is requested only while the ad view's visibility is GONE.
        if (binding.adView.getVisibility() == View.GONE) {
            Application.getInstance().loadAd(binding.adView);
        }
    }

    /**
     * open with other apps
     */
    public void openFile() {
        // Images and videos stay inside the app: type and path go to PreviewActivity in a bundle.
        if (type.equals("images") || type.equals("videos")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("path", file.getPath());
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            try {
                // Create the intent that is used to start an activity
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // Get URI and MIME type of file
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String url = uri.toString();
                String mimeType;
                // check if it has extension
                if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
                    mimeType = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                } else {
                    mimeType = "*/*";
                }
                intent.setDataAndType(uri, mimeType);

                startActivity(intent);
            } catch (Exception e) {
                // Any failure lands here and ends in a short toast instead of a crash, for example
                // no app handling the type, or a path the provider doesn't cover.
                Toast.makeText(this, getText(R.string.cant_load_file), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * share file
     */
    public void shareFile() {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(file);
            // Same URI conversion and read grant as in openFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("*/*");
            startActivity(Intent.createChooser(share, getString(R.string.share_with)));
        } catch (Exception e) {
            Toast.makeText(this, getText(R.string.cant_share_file), Toast.LENGTH_SHORT).show();
        }
    }
}
