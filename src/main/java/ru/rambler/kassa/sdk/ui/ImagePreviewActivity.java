/*
 * Full-screen viewer opened through start, which puts the image URL into the intent; onCreate
 * reads it back and builds a black ImageView in code, not from a layout, that closes the screen
 * when clicked.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one picture (a poster) full screen; a tap closes it.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * The same key writes the extra in start and reads it in onCreate.
     */
    private static final String EXTRA_IMAGE_URL = "image_url";

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the whole picture in view and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        // If the extra is missing, getStringExtra returns null and that null is what gets passed
        // on.
        ImageHelper.loadFullSizeImage(getIntent().getStringExtra(EXTRA_IMAGE_URL), imageView, false);
    }
}
