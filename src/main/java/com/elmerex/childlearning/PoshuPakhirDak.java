/*
 * Pages through 17 images in a ViewPager. When a page is selected, it plays the raw sound at the
 * same index and shakes that page's image. The image order from loadImages and the audioResources
 * array must match index for index. A single MediaPlayer field holds the current sound, and each
 * new sound, the Previous and Next buttons, pause, destroy and back all release it. On each resume
 * the current page's sound replays, and a delayed runnable increments MainActivity.adReqCount
 * until pause, restart, back or destroy clears it.
 */
package com.elmerex.childlearning;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class PoshuPakhirDak extends AppCompatActivity {
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;

    private List<Drawable> images;
    /**
     * Starts at -1 so the first selected page is always different and gets animated.
     */
    private int lastPosition = -1;
    ImageView btnNext;
    ImageView btnPrevious;
    /**
     * Holds at most one player, and is null when no sound is loaded.
     */
    MediaPlayer audio;
    final Handler handler = new Handler();
    /**
     * Entry i is the sound for page i, with 17 entries to match loadImages. Because
     * playAudioForImagePosition checks bounds, pages past the end of a shorter array would play
     * nothing.
     */
    private final int[] audioResources = {R.raw.bird, R.raw.dog, R.raw.cat, R.raw.camel,
            R.raw.cow, R.raw.goat, R.raw.pig, R.raw.bear, R.raw.cock, R.raw.bull, R.raw.buffalo, R.raw.duck,
            R.raw.goose, R.raw.sheep, R.raw.horse, R.raw.deer, R.raw.frog};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onshu_pakhi_dak);
        viewPager = findViewById(R.id.view_pager);
        btnNext = findViewById(R.id.buttonNext);
        btnPrevious = findViewById(R.id.buttonPrevious);
        TextView catNameTextView = findViewById(R.id.catNameTextView);
        RelativeLayout buttoncountlay = findViewById(R.id.buttonlay);
        buttoncountlay.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        buttoncountlay.setVisibility(View.VISIBLE);
        catNameTextView.setText("পশুপাখির ডাক");
        ImageView backButton = findViewById(R.id.backButtonImageView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loads every drawable once, up front, and keeps it for the activity's lifetime.
        images = loadImages();
        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The sound plays here only when a page is selected. The first page's sound comes
                // from onResume.
                playAudioForImagePosition(position);
                int newPosition = position;

                // Animates only when the position differs from the last one animated, and records
                // it here.
                if (newPosition != lastPosition) {
                    animateImageAtPosition(newPosition);
                    lastPosition = newPosition;
                }

                // Only Previous is toggled, because nextImage wraps from the last page back to the
                // first.
                if (position == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Matches page 0, which onPageSelected does not report at setup.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);

    }

    /**
     * The order added here sets the page order and must follow audioResources.
     */
    private List<Drawable> loadImages() {
        List<Drawable> imageList = new ArrayList<>();

        Drawable image1 = getResources().getDrawable(R.drawable.dak_bird);
        Drawable image2 = getResources().getDrawable(R.drawable.dak_dog);
        Drawable image3 = getResources().getDrawable(R.drawable.dak_cat);
        Drawable image4 = getResources().getDrawable(R.drawable.dak_camel);
        Drawable image5 = getResources().getDrawable(R.drawable.dak_cow);
        Drawable image6 = getResources().getDrawable(R.drawable.dak_goat);
        Drawable image7 = getResources().getDrawable(R.drawable.dak_pig);
        Drawable image8 = getResources().getDrawable(R.drawable.dak_bear);
        Drawable image9 = getResources().getDrawable(R.drawable.dak_rooster);
        Drawable image10 = getResources().getDrawable(R.drawable.dak_bull);
        Drawable image11 = getResources().getDrawable(R.drawable.dak_buffalo);
        Drawable image12 = getResources().getDrawable(R.drawable.dak_duck);
        Drawable image13 = getResources().getDrawable(R.drawable.dak_goose);
        Drawable image14 = getResources().getDrawable(R.drawable.dak_sheep);
        Drawable image15 = getResources().getDrawable(R.drawable.dak_horse);
        Drawable image16 = getResources().getDrawable(R.drawable.dak_deer);
        Drawable image17 = getResources().getDrawable(R.drawable.dak_frog);

        // Add the images to the list
        imageList.add(image1);
        imageList.add(image2);
        imageList.add(image3);
        imageList.add(image4);
        imageList.add(image5);
        imageList.add(image6);
        imageList.add(image7);
        imageList.add(image8);
        imageList.add(image9);
        imageList.add(image10);
        imageList.add(image11);
        imageList.add(image12);
        imageList.add(image13);
        imageList.add(image14);
        imageList.add(image15);
        imageList.add(image16);
        imageList.add(image17);
        return imageList;
    }

    /**
     * Creates a fresh ImageView for each page it instantiates. The view is tagged with its
     * position so animateImageAtPosition can find it; positions with no instantiated view give no
     * match.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private List<Drawable> images;

        public ImagePagerAdapter(List<Drawable> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            Drawable image = images.get(position);
            imageView.setImageDrawable(image);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            container.addView(imageView);
            // The int is boxed to an Integer tag. findViewWithTag compares with equals, so a
            // lookup by the same position matches.
            imageView.setTag(position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

    }

    /**
     * Gets null when the page's view is not instantiated, and then skips the animation quietly.
     */
    private void animateImageAtPosition(int position) {
        ImageView imageView = viewPager.findViewWithTag(position);
        if (imageView != null) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            shake.setDuration(1200);
            imageView.startAnimation(shake);
        }
    }

    public void previousImage(View view) {
        // Stops the current sound first. The page change then fires onPageSelected, which starts
        // the new one. On page 0 the sound simply stops.
        resetAudio();
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition > 0) {
            viewPager.setCurrentItem(currentPosition - 1);
        }
    }

    /**
     * Wraps around: with 17 pages, position 5 goes to 6 and position 16 goes back to 0.
     */
    public void nextImage(View view) {
        resetAudio();
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentPosition + 1);
        } else if (currentPosition == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Releases the previous player before creating the next one, so sounds never overlap. The
     * application context keeps the player from holding on to the activity.
     */
    private void playAudioForImagePosition(int position) {
        if (position >= 0 && position < audioResources.length) {
            resetAudio();
            int audioResourceId = audioResources[position];
            audio = MediaPlayer.create(getApplicationContext(), audioResourceId);
            audio.start();
        }
    }

    /**
     * Nulling the field after release makes repeated calls do nothing.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    /**
     * Stops the sound and the pending count when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        resetAudio();
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();

    }

    /**
     * Replays and reshakes the current page on every resume, including a return from another app.
     */
    @Override
    public void onResume() {
        super.onResume();
        runHandaler();
        int currentPosition = viewPager.getCurrentItem();
        playAudioForImagePosition(currentPosition);
        animateImageAtPosition(currentPosition);
        showUi();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any leftover runnable before onResume posts a new one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onBackPressed() {
        // Releases the sound before the activity finishes.
        resetAudio();
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }


    /**
     * Posts one runnable per resume that increments MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds.
     */
    private void runHandaler() {
        Runnable reciverd = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(reciverd, SplashScreen.activityTimmer);
    }

    /**
     * Hides the navigation bar in sticky immersive mode. Unlike the home screen, it sets no
     * navigation bar color.
     */
    private void showSystemUI() {
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }
    /**
     * True only for an explicit night setting on Q and above; below Q it reads the current
     * configuration's night bits.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    /**
     * Sets AppCompat's process-wide night mode from the system setting and paints the window
     * background to match.
     */
    private void showUi() {
        // Check if dark mode is enabled
        boolean isDarkMode = isDarkModeEnabled();

        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.night_background));
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }


    }
    /**
     * Restores the immersive look each time the window gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }
}
