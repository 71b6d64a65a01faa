/*
 * Shows a pager of animal pictures and speaks the word for the page on screen through
 * TextToSpeech. onCreate builds the pager from loadImages and starts the speech engine. Only after
 * the engine's onInit succeeds does arrayListData fill textsToSpeak, so until then
 * speakTextForPosition just logs. Every page change, from the Next and Previous handlers or from
 * the pager, speaks the text at the same index and fades that page's ImageView, which is found by
 * its position tag. Lifecycle callbacks reapply the light or dark window style, stop or release
 * the speech engine and click sound, and clear the shared Handler.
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

public class PoshurNam extends AppCompatActivity {
    private NonSwipeableViewPager viewPager;
    private ImagePagerAdapter adapter;
    /**
     * Starts at -1 so that the first onPageSelected, even for page 0, counts as a change and
     * animates.
     */
    private int lastPosition = -1;
    private List<Drawable> images;
    MediaPlayer audio;
    TextToSpeech textToSpeech;
    /**
     * Raised by one in the progress listener each time an utterance finishes.
     */
    int currentTextIndex = 0;
    List<String> textsToSpeak; // Array/List to hold the text
    ImageView btnNext, btnPrevious;
    /**
     * Holds the delayed counter runnable from runHandaler; the lifecycle methods drop everything
     * queued on it with removeCallbacksAndMessages(null).
     */
    final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poshur_nam);
        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        TextView page_name = findViewById(R.id.page_name);
        RelativeLayout margin = findViewById(R.id.inner_layout);
        // Left and right padding are 10 px, and the top inset is taken from
        // MainActivity.statusBarHeight.
        margin.setPadding(10, MainActivity.statusBarHeight,10,0);
        margin.setVisibility(View.VISIBLE);
        page_name.setText("পশুর নাম");
        ImageView back = findViewById(R.id.backbtn);back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back icon goes through the same path as the system back key, so
                // speech shutdown and handler clearing happen for both.
                onBackPressed();
            }
        });

        // Load images into a list
        images = loadImages();

        // Create an adapter that connects to List with Adapter
        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Update the swipe Setup

                speakTextForPosition(position);
                // Speech runs on every selection, but the fade only runs when the index differs
                // from the last animated one.
                if (position != lastPosition) {

                    animateImageAtPosition(position);
                    lastPosition = position;
                }
                // Previous is hidden on the first page; Next always stays visible because
                // nextImage wraps from the last page to page 0.
                if(position == 0){
                    btnPrevious.setVisibility(View.GONE);
                }else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // ViewPager does not call onPageSelected for the page shown when the adapter is set, so
        // the button state for page 0 is set here.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);

        // Engine setup is asynchronous, so the word list is filled later in onInit and not here.
        allTextToSpeach();
    }

    private void allTextToSpeach(){
        // Shutting down any earlier engine keeps only one instance bound.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // Tries Bengali for Bangladesh first; if its data is missing or unsupported, the
                // default locale is used instead, and both branches then fill the word list.
                Locale locale = new Locale( "bn", "BD");
                if(i == TextToSpeech.SUCCESS){
                    int result = textToSpeech.setLanguage(locale);
                    if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        textToSpeech.setLanguage(Locale.getDefault());
                        //Populate the list with text
                        arrayListData();
                    }else {
                        //Populate the list with text
                        arrayListData();
                    }
                }else {
                    // On a failed init the word list stays null, so later speakTextForPosition
                    // calls only log.
                    TextToSpeachAlertDialog.showAlert(PoshurNam.this);;
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Move to the next text
                currentTextIndex++;

            }
            @Override
            public void onError(String utteranceId) {
                // Progress callbacks arrive off the main thread, so the Toast is posted through
                // runOnUiThread.
                runOnUiThread(() -> Toast.makeText(PoshurNam.this,"Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * The order of these drawables is the page order, and page i speaks textsToSpeak entry i; both
     * lists hold 17 entries.
     */
    private List<Drawable> loadImages() {
        List<Drawable> images = new ArrayList<>();
        images.add(getResources().getDrawable(R.drawable.cat));
        images.add(getResources().getDrawable(R.drawable.zebra));
        images.add(getResources().getDrawable(R.drawable.deer));
        images.add(getResources().getDrawable(R.drawable.rhino));
        images.add(getResources().getDrawable(R.drawable.elephant));
        images.add(getResources().getDrawable(R.drawable.camel));
        images.add(getResources().getDrawable(R.drawable.camel_front));
        images.add(getResources().getDrawable(R.drawable.bull));
        images.add(getResources().getDrawable(R.drawable.buffalo));
        images.add(getResources().getDrawable(R.drawable.monkey));
        images.add(getResources().getDrawable(R.drawable.goat));
        images.add(getResources().getDrawable(R.drawable.dog_a));
        images.add(getResources().getDrawable(R.drawable.dog_b));
        images.add(getResources().getDrawable(R.drawable.horse));
        images.add(getResources().getDrawable(R.drawable.kukur));
        images.add(getResources().getDrawable(R.drawable.sial));
        images.add(getResources().getDrawable(R.drawable.hati));
        return images;
    }
    /**
     * Each page is a fresh ImageView that serves as its own key object, which is why
     * isViewFromObject compares by identity. Each view is tagged with its position so it can be
     * looked up later.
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
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the ImageView that instantiateItem returned for this position.
            container.removeView((ImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageDrawable(images.get(position));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.addView(imageView);
            // The boxed Integer tag lets findViewWithTag(position) match by equals in
            // animateImageAtPosition.
            imageView.setTag(position);
            return imageView;
        }
    }
    /**
     * Called from onInit once the language is set. A page may already have been selected while the
     * list was null, so the current page is spoken and animated here.
     */
    private void arrayListData(){

        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("বাঘ");
        textsToSpeak.add("সিংহ");
        textsToSpeak.add("হরিণ");
        textsToSpeak.add("জেব্রা");
        textsToSpeak.add("জিরাফ");
        textsToSpeak.add("গরিলা");
        textsToSpeak.add("গরু");
        textsToSpeak.add("ছাগল");
        textsToSpeak.add("গাধা");
        textsToSpeak.add("উট");
        textsToSpeak.add("\u09ac\u09bf\u09dc\u09be\u09b2");
        textsToSpeak.add("বানর");
        textsToSpeak.add("ভাল্লুক");
        textsToSpeak.add("মহিষ");
        textsToSpeak.add("কুকুর");
        textsToSpeak.add("\u09b6\u09bf\u09df\u09be\u09b2");
        textsToSpeak.add("হাতি");

        // Speak and animate the current page
        int currentPosition = viewPager.getCurrentItem();
        speakTextForPosition(currentPosition); // Speak the initial text
        animateImageAtPosition(currentPosition); // Animate the initial image
        animateImageAtPosition(currentPosition); // Animate the initial image
    }
    /**
     * On API 29 and up, reads the night-mode setting from UiModeManager. Below that, it masks the
     * configuration's uiMode: for example 0x21 & UI_MODE_NIGHT_MASK (0x30) gives 0x20, which is
     * UI_MODE_NIGHT_YES.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use UiModeManager for Android 10 and above
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            // A missing service counts as light mode.
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Use Configuration for Android 9 and below
            Configuration configuration = getResources().getConfiguration();
            int nightModeFlags = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    /**
     * findViewWithTag only finds pages the pager currently holds as children; for any other
     * position it returns null and nothing animates.
     */
    private void animateImageAtPosition(int position) {
        // Find the specific ImageView in the ViewPager
        ImageView imageView = (ImageView) viewPager.findViewWithTag(position);
        if (imageView != null) {
            // Load the fade-in-out animation
            Animation fadeInOut = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
            // The duration is fixed at 1200 ms, whatever the animation resource sets.
            fadeInOut.setDuration(1200);
            // Start the animation on the ImageView
            imageView.startAnimation(fadeInOut);
        }
    }
    private void stopAnimationAndAudio() {
        // Only speech is stopped here; the click-sound MediaPlayer is released in resetAudio
        // instead.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
    private void speakTextForPosition(int position) {
        // Speak the text corresponding to the given position
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The progress listener callbacks only fire for utterances that carry an ID; position
            // 3, for example, is sent as "text3".
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops any unfinished word, so quick page changes speak only the newest
            // page.
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            // Log or handle the case when the textsToSpeak list is not populated or position is out of range
            Log.d("TAG", "Not Ready Text To speach: " + position);
        }
    }
    /**
     * After SplashScreen.activityTimmer ms, MainActivity.adReqCount is raised by one. onPause and
     * onRestart clear the pending runnable, so the count only grows if the screen stays in front
     * that long; each onResume posts a fresh one.
     */
    private void runHandaler(){
        final Runnable r = new Runnable() {
            public void run() {
                MainActivity.adReqCount +=1;
            }
        };
        handler.postDelayed(r, SplashScreen.activityTimmer);
    }
    private void showSystemUI() {
        // Hides the navigation bar in sticky immersive mode while keeping the layout stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
    /**
     * Also sets the app-wide AppCompat night mode to match the system. It runs on resume, restart,
     * pause and whenever the window regains focus, because immersive flags can be reset.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // Follow the system dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorBlackLight)); // Set your preferred color
            // Hide the navigation bar in immersive mode
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            // Follow the system light mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimayLight)); // Set your preferred color
            showSystemUI();
        }
    }

    /**
     * Releases the previous click sound first, so at most one MediaPlayer is held. With 17 pages,
     * item 5 moves to 6 and item 16 wraps to 0; the page change then triggers speech through
     * onPageSelected.
     */
    public void nextImage(View view) {
        // Move to the next image when the "Next" button is clicked
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.lowclik);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);

        } else if (currentItem == adapter.getCount() - 1) {
            // Wrap around to the first image
            viewPager.setCurrentItem(0);
        }
    }
    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down before super, so speech ends as the screen closes.
        if (textToSpeech != null) {
            textToSpeech.stop(); // Stops all text-to-speech operations
            textToSpeech.shutdown(); // Releases the TextToSpeech engine
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    @Override
    public void onPause() {
        // Speech stops and the pending counter runnable is cancelled, so leaving the screen
        // neither keeps talking nor counts the visit.
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Any leftover runnable is removed so that onResume's post is the only one pending.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // On first start the word list may still be null, in which case nothing is spoken here and
        // arrayListData speaks once the engine is ready.
        int currentPosition = viewPager.getCurrentItem();
        speakTextForPosition(currentPosition); // Speak the current text
        animateImageAtPosition(currentPosition); // Animate the current image
        runHandaler();
        showUi();
    }
    /**
     * Unlike nextImage this does not wrap; on page 0 it only plays the sound, and the button is
     * hidden there anyway.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.previous_button_audio);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);

        }
    }
    @Override
    public void onDestroy() {
        // Releases the speech engine, the pending runnable and the click player so none outlive
        // the activity.
        if (textToSpeech != null) {
            textToSpeech.stop(); // Stops all text-to-speech operations
            textToSpeech.shutdown(); // Releases the TextToSpeech engine
        }
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();
    }
    /**
     * Nulling the field after release stops a second release call on the same player and lets the
     * click handlers create a new one.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

}
