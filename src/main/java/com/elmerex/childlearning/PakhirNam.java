/*
 * Shows ten bird images in a pager that cannot be swiped, reads the matching text aloud with
 * TextToSpeech, and plays an animation on each image when its page is selected. onCreate loads the
 * drawables into the inner adapter, registers the page listener and starts the speech engine; only
 * when the engine finishes initialising is textsToSpeak filled, so any speak call before then just
 * logs. Page changes, the next/previous buttons and onResume all go through speakTextForPosition
 * and animateImageAtPosition with the pager's current item. Lifecycle callbacks stop speech and
 * clear the shared handler, and reapply dark or light window styling.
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
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PakhirNam extends AppCompatActivity {

    /**
     * Kept as a field so nextImage can read getCount() as its upper bound.
     */
    private ImagePagerAdapter adapter;
    TextToSpeech textToSpeech;

    /**
     * Stays null until the engine's init callback runs arrayListData; entry i is spoken for page
     * i, so its order must match loadImages.
     */
    List<String> textsToSpeak;

    ImageView btnNext, btnPrevious;

    /**
     * Holds at most one button sound; resetAudio releases it before a new one is created.
     */
    MediaPlayer audio;
    private NonSwipeableViewPager viewPager;
    private List<Drawable> images;
    /**
     * Starts at -1 so the first selected page, even page 0, counts as new and is animated.
     */
    private int lastPosition = -1;

    /**
     * Raised by one each time an utterance finishes; the listener calls it on the speech engine's
     * thread, not the UI thread.
     */
    int currentTextIndex = 0;

    /**
     * Built while the activity is constructed, so it runs on the main looper; it only carries the
     * delayed runnable from runHandaler.
     */
    final Handler handler=new Handler();

    /**
     * These static helpers take the activity and forward to its private members, so the anonymous
     * page and init listeners reach them through PakhirNam.this.
     */
    public static int getLastPosition(PakhirNam activity) {
        return activity.lastPosition;
    }

    public static void setLastPosition(PakhirNam activity,int position) {
        activity.lastPosition = position;
    }

    public static void animateImage(PakhirNam activity, int position) {
        activity.animateImageAtPosition(position);
    }

    //call by static method
    public static void initTextsAndSpeak(PakhirNam activity) {
        activity.arrayListData();
    }

    public static void speakText(PakhirNam activity,int position) {
        activity.speakTextForPosition(position);
    }

    /**
     * From Q on, reads the system night-mode setting; on older versions, masks the configuration's
     * uiMode so only the night bits are compared with UI_MODE_NIGHT_YES.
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
     * Raises MainActivity.adReqCount once after SplashScreen.activityTimmer milliseconds; if the
     * activity pauses, restarts or is destroyed first, the runnable is removed and the count is
     * not raised.
     */
    private void runHandaler(){
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(runnable,SplashScreen.activityTimmer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pakhir_nam);

        viewPager = findViewById(R.id.view_pager);

        btnNext=findViewById(R.id.btn_next);
        btnPrevious=findViewById(R.id.btn_previous);

        TextView tvHeaderText=findViewById(R.id.headerTxt);
        RelativeLayout headerLayout=findViewById(R.id.viewHeader);
        // The top padding equals the status bar height, so the header sits below the status bar.
        headerLayout.setPadding(10,MainActivity.statusBarHeight,10,0);
        headerLayout.setVisibility(View.VISIBLE);
        //card view back icon
        ImageView imBack=findViewById(R.id.back_icon);

        tvHeaderText.setText("পাখির নাম");

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Load images from resources
        images = loadImages();

        // Create and set the ImagePagerAdapter
        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);

        // Set up the ViewPager OnPageChangeListener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Speak text and start animation based on the current page position
                speakText(PakhirNam.this,position);
                // The image animates only when the page differs from the last one recorded; the
                // new position is then stored.
                if (position != getLastPosition(PakhirNam.this)) {
                    animateImage(PakhirNam.this,position);
                    setLastPosition(PakhirNam.this,position);
                }
                // Show/hide navigation buttons based on the current page position
                if (position == 0) {
                    // The previous button is hidden only on page 0; next always stays visible
                    // because nextImage wraps from the last page back to 0.
                    btnPrevious.setVisibility(View.GONE);
                } else
                {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        //default view
        btnPrevious.setVisibility(View.GONE);
        // This sets the buttons for the first page, which has not passed through onPageSelected.
        btnNext.setVisibility(View.VISIBLE);

        // Speech starts after the pager is set up, because the init callback reads the pager's
        // current item.
        allTextToSpeach();
    }

    private void allTextToSpeach() {

        // Initialize TextToSpeech instance
        if (textToSpeech != null) {
            // Any earlier engine is shut down before it is replaced, so only one engine stays
            // bound.
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(PakhirNam.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale bengaliLocale = new Locale("bn", "BD");

                // Bengali (Bangladesh) is tried first, and only when initialisation succeeds.
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(bengaliLocale);

                    // Missing or unsupported language data falls back to the device locale; both
                    // branches then load the texts and speak the current page.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Fallback to the default locale
                        textToSpeech.setLanguage(Locale.getDefault());
                        initTextsAndSpeak(PakhirNam.this);

                    } else {
                        initTextsAndSpeak(PakhirNam.this);
                    }
                } else {
                    // On failure textsToSpeak is never filled, so every later speak call only
                    // logs.
                    TextToSpeachAlertDialog.showAlert(PakhirNam.this);
                }
            }
        });

        // Set up UtteranceProgressListener to track completion
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {

                // When the current text finishes, update the currentTextIndex
                currentTextIndex++;
            }

            // This callback may arrive off the UI thread, so the toast is posted through
            // runOnUiThread.
            @Override
            public void onError(String utteranceId) {
                // Handle error if required
                runOnUiThread(() -> Toast.makeText(PakhirNam.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });
    }


    private void animateImageAtPosition(int position) {
        // Looks up the page view by the Integer tag that instantiateItem set; if that page has not
        // been created yet, the result is null and nothing animates.
        final ImageView imageView = viewPager.findViewWithTag(position);
        if (imageView != null) {
            Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.image_animation);
            // The duration from the animation resource is overridden to 1200 ms.
            blinkAnimation.setDuration(1200);
            imageView.startAnimation(blinkAnimation);
        }
    }

    //load all texts into the list
    private void arrayListData(){

        // texts to speak, one per page
        textsToSpeak = new ArrayList<>();
        // Ten entries, one for each of the ten drawables loaded in loadImages.
        textsToSpeak.add("\u0986\u09b2\u09a4\u09be\u09aa\u09b0\u09c0");
        textsToSpeak.add("\u09ac\u0989 \u0995\u09a5\u09be \u0995\u0993");
        textsToSpeak.add("\u099a\u09dc\u09c1\u0987");
        textsToSpeak.add("\u09a1\u09be\u09b9\u09c1\u0995");
        textsToSpeak.add("\u09a6\u09cb\u09df\u09c7\u09b2");
        textsToSpeak.add("\u0995\u09cb\u0995\u09bf\u09b2");
        textsToSpeak.add("\u09a8\u09c0\u09b2\u09be\u099e\u09cd\u099c\u09a3\u09be");
        textsToSpeak.add("\u09aa\u09c7\u099a\u09be");
        textsToSpeak.add("\u09b6\u09be\u09b2\u09bf\u0995");
        textsToSpeak.add("\u099f\u09bf\u09df\u09be");
        // Speak the text for the current page
        int currentPosition = viewPager.getCurrentItem();
        // Speaks whichever page is showing when init finishes, which may no longer be page 0.
        speakTextForPosition(currentPosition);

        // Animate the imageView at the current position
        animateImageAtPosition(currentPosition);

    }

    /**
     * Speaks only when the texts are loaded and the position is in range. The utterance id is
     * "text" plus the position, e.g. page 3 gives "text3". QUEUE_FLUSH drops pending speech, so
     * quick paging speaks only the newest page.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        }else {
            Log.d("TAG","Not Ready Text To speach: "+position);
        }
    }

    // Stop text-to-speech playback
    private void stopAnimationAndAudio() {
        // Speech is stopped only while it is playing; the engine is kept, so onResume can speak
        // again.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping and then shutting down releases the engine before the activity goes away.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // A null token removes every pending runnable, including the delayed counter increment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The engine is released here, before super.onBackPressed, so speech ends at once when
        // leaving.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /////////////////////////////////////////////////////////

    private void showUi() {
        // In dark mode the app is forced to night, the background is black and the navigation bar
        // is hidden in sticky immersive mode; in light mode the background is off-white and
        // showSystemUI applies the same flags.
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.full_black));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.off_white));
            showSystemUI();
        }
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Styling is reapplied each time the window regains focus, since immersive flags can be
        // cleared while focus is lost.
        if (hasFocus) {
            showUi();
        }
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Pending runnables are cleared before onResume posts a new one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /////////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();
        // On first launch the texts are not loaded yet, so this only logs; after a pause it speaks
        // the current page again.
        int currentPosition = viewPager.getCurrentItem();
        speakTextForPosition(currentPosition);

        animateImageAtPosition(currentPosition);

        // Each resume posts a new delayed increment; onPause removes it if the activity leaves
        // early.
        runHandaler();
        showUi();
    }

    @Override
    public void onPause() {
        showUi();
        super.onPause();
        // Speech stops and the delayed runnable is removed whenever the activity leaves the
        // foreground.
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Releases the previous sound, plays the next effect and moves forward one page. With 10
     * images, page 4 goes to 5, and page 9 wraps back to 0.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next_effect);
        audio.start();
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentPosition + 1);
        } else if (currentPosition == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.previous_effect);
        audio.start();
        int currentPosition = viewPager.getCurrentItem();
        // On page 0 only the sound plays; there is no wrap backwards.
        if (currentPosition > 0) {
            viewPager.setCurrentItem(currentPosition - 1);
        }
    }


    /**
     * Releasing and nulling the player means a player is never released twice and only one is held
     * at a time.
     */
    public void resetAudio(){
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    // Method to load images from resources
    private List<Drawable> loadImages() {
        // The order here sets the page order and must match the order of textsToSpeak.
        List<Drawable> imageList = new ArrayList<>();
        imageList.add(getResources().getDrawable(R.drawable.img_altaposori));
        imageList.add(getResources().getDrawable(R.drawable.img_bou_kotha_koo));
        imageList.add(getResources().getDrawable(R.drawable.img_chorui));
        imageList.add(getResources().getDrawable(R.drawable.img_dahok));
        imageList.add(getResources().getDrawable(R.drawable.img_doel));
        imageList.add(getResources().getDrawable(R.drawable.img_koel));
        imageList.add(getResources().getDrawable(R.drawable.img_nilanjona));
        imageList.add(getResources().getDrawable(R.drawable.img_peca));
        imageList.add(getResources().getDrawable(R.drawable.img_shalik));
        imageList.add(getResources().getDrawable(R.drawable.img_toiya));

        return imageList;
    }

    /**
     * Builds a fresh ImageView for each page, tagged with its position so the activity can find it
     * for animation.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private List<Drawable> images;

        public ImagePagerAdapter(List<Drawable> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageDrawable(images.get(position));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.addView(imageView);

            // The position is stored as an Integer tag; findViewWithTag compares with equals, so
            // animateImageAtPosition matches it by value.
            imageView.setTag(position); // Set the tag with the position value
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned once the pager drops it.
            container.removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, because instantiateItem returns the view itself as
            // the key.
            return view == object;
        }

    }
}
