/*
 * Full-screen gallery that shows image URLs passed in the intent, one per page, starting at a
 * chosen index. onCreate reads PHOTO_URLS and CHOSEN_POSITION and gives the ViewPager a
 * SamplePagerAdapter, an inner class that reads the activity's picturesUrls. Each page is a
 * zoomable PhotoView filled by Glide, and tapping a page closes the activity.
 */
package com.ralrimex.add.views.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralrimex.add.R;

import java.util.ArrayList;

public class PicturePreviewActivity extends AppCompatActivity {

    /**
     * Intent extra keys: callers put the URLs under PHOTO_URLS as a string ArrayList and may put
     * the start index under CHOSEN_POSITION.
     */
    public static final String CHOSEN_POSITION = "chosenPosition";
    public static final String PHOTO_URLS = "photosUrls";

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.container)
    View container;

    /**
     * Read once in onCreate; the adapter's page count and each page's load come from it, so it
     * must be set before setAdapter.
     */
    private ArrayList<String> picturesUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        setContentView(R.layout.activity_picture_preview);
        ButterKnife.bind(this);
        // The caller must supply this extra; without it the list is null and getCount fails as
        // soon as the adapter is attached.
        picturesUrls = getIntent().getStringArrayListExtra(PHOTO_URLS);
        // Defaults to the first page; ViewPager keeps the index within 0 to count minus 1.
        int chosenPosition = getIntent().getIntExtra(CHOSEN_POSITION, 0);
        viewPager.setAdapter(new SamplePagerAdapter());
        viewPager.setCurrentItem(chosenPosition);
    }

    /**
     * A non-static inner class, so it reads picturesUrls and calls onBackPressed on the enclosing
     * activity.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picturesUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Here container is the parameter, the ViewPager itself, not the bound container
            // field.
            RequestOptions coverOptions = new RequestOptions().placeholder(R.drawable.add_logo);
            // An empty URL keeps the logo placeholder and leaves the pager background as it was;
            // any non-empty URL turns the pager black and shows a white placeholder while loading.
            if (picturesUrls.get(position).length() > 0) {
                container.setBackgroundColor(Color.BLACK);
                coverOptions = new RequestOptions().placeholder(new ColorDrawable(Color.WHITE));
            }
            Glide.with(PicturePreviewActivity.this)
                    .asBitmap()
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
                            // Returning false from both callbacks leaves Glide to place the bitmap
                            // or the placeholder into the PhotoView as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
                            return false;
                        }
                    })
                    .load(picturesUrls.get(position))
                    .apply(coverOptions)
                    .into(photoView);
            // The page must be added to the pager before it is returned; destroyItem later removes
            // this same view.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on any page leaves the gallery just like the back button.
                    onBackPressed();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object photoView) {
            container.removeView((View) photoView);
        }

        @Override
        public boolean isViewFromObject(View view, Object photoView) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == photoView;
        }
    }

}
