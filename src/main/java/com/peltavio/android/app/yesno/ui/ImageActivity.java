/*
 * Full-screen image viewer: it loads the image at the given URL with Glide and attaches PhotoView
 * so the user can zoom and pan. An empty URL without the transition flag shows a message and
 * closes the screen at once. The attacher is cleaned up in onDestroy.
 */
package com.peltavio.android.app.yesno.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.util.MessageUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends AppCompatActivity {
    private PhotoViewAttacher photoAttacher;

    public static void start(final Context context, String url) {
        final Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("arg_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968608);

        final String url = getIntent().getStringExtra("arg_url");
        // start does not set this flag, so for intents built by start it reads false.
        final boolean transition = getIntent().getBooleanExtra("arg_transition", false);
        if (TextUtils.isEmpty(url) && !transition) {
            MessageUtils.showMessage(this, 2131296518);
            finish();
        } else {
            final ImageView imageView = (ImageView) findViewById(R.id.imageview);
            photoAttacher = new PhotoViewAttacher(imageView);

            // SOURCE keeps the original downloaded data in the disk cache.
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(final GlideDrawable resource, final GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The attacher is updated after the drawable changes so its zoom and
                            // pan bounds match the new image size.
                            imageView.setImageDrawable(resource);
                            photoAttacher.update();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when onCreate closed the screen early for an empty URL.
        if (photoAttacher != null) {
            photoAttacher.cleanup();
        }
    }
}
