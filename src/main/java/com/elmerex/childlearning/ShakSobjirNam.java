/*
 * A picture flashcard screen for vegetable names. A pager shows twelve drawables, and next and
 * previous handlers move through them, with next wrapping from the last page to the first. Each
 * page change speaks the matching entry of textsToSpeak through TextToSpeech and slides the image
 * in. The speech list is built only after the engine initializes with Bengali (Bangladesh) or the
 * default locale; until then, speech requests are logged and dropped. While the screen stays
 * resumed, a handler adds one to MainActivity.adReqCount after SplashScreen.activityTimmer; pause,
 * restart, back and destroy cancel it.
 */
package com.elmerex.childlearning;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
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

public class ShakSobjirNam extends AppCompatActivity {

    private NonSwipeableViewPager viewPager;
    private ImagePagerAdapter adapter;
    private List<Drawable> images;
    ImageView btnNext, btnPrevious;
    /**
     * The page last animated by onPageSelected; it starts at -1, so the first selection always
     * counts as a new page.
     */
    private int lastPosition = -1;

    MediaPlayer audio;
    /**
     * Created in allTextToSpeach; it speaks page names only after onInit has filled textsToSpeak.
     */
    TextToSpeech textToSpeech;
    List<String> textsToSpeak;
    /**
     * Incremented in the progress listener's onDone after each utterance finishes.
     */
    int currentTextIndex = 0;
    /**
     * Bound to the looper of the thread that constructs the activity; it runs the delayed counter
     * task from runHandaler.
     */
    final android.os.Handler handler = new android.os.Handler();

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shak_sobjir_name);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        TextView textTitle;
        textTitle = findViewById(R.id.txtTitle);
        RelativeLayout topView = findViewById(R.id.top_view);
        topView.setPadding(10,MainActivity.statusBarHeight,10,0);
        topView.setVisibility(View.VISIBLE);
        textTitle.setText("শাকসবজির নাম");
        ImageView backArrow;
        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(view -> onBackPressed());
        images = loadImages();
        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        // Page selection drives speech, the slide-in animation and visibility of the previous
        // button.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Speech runs on every selection, but the animation runs only when the position
                // differs from lastPosition.
                speakAt(ShakSobjirNam.this,position);
                if(position != getLastPosition(ShakSobjirNam.this)) {
                    animateImageAt(ShakSobjirNam.this,position);
                    setLastPosition(ShakSobjirNam.this,position);
                }
                // The previous button is hidden only on page 0; next stays visible on every page
                // because nextImage wraps around.
                if(position == 0){
                    btnPrevious.setVisibility(View.GONE);
                }else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial button state for page 0, because the listener is not called for the item the
        // pager starts on.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        allTextToSpeach();
    }

    /**
     * Any earlier engine is shut down before a new one is made. In onInit, bn-BD is tried first
     * and the default locale is used if its data is missing or unsupported. Either way the list is
     * built and the current page is spoken. If setup fails, an alert is shown and textsToSpeak
     * stays null.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale bnBd= new Locale("bn", "BD");
                if (status ==TextToSpeech.SUCCESS){
                    int result=textToSpeech.setLanguage(bnBd);
                    if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                        textToSpeech.setLanguage(Locale.getDefault());
                        ShakSobjirNam.runArrayListData(ShakSobjirNam.this);
                    }else {
                        ShakSobjirNam.runArrayListData(ShakSobjirNam.this);
                    }
                }else {
                    TextToSpeachAlertDialog.showAlert(ShakSobjirNam.this);
                }
            }
        });

        // Progress callbacks arrive off the UI thread, which is why onError posts its toast
        // through runOnUiThread.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Chunk started
            }

            @Override
            public void onDone(String utteranceId) {
                currentTextIndex++; // Move to next text chunk
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(() -> Toast.makeText(ShakSobjirNam.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * These static helpers take the activity and forward to its private fields and methods; the
     * anonymous listeners call them.
     */
    public static int getLastPosition(ShakSobjirNam shakSobjirNam) {
        return shakSobjirNam.lastPosition;
    }

    public static void setLastPosition(ShakSobjirNam shakSobjirNam, int position) {
        shakSobjirNam.lastPosition = position;
    }

    public static void animateImageAt(ShakSobjirNam shakSobjirNam, int position) {
        shakSobjirNam.animateImageAtPosition(position);
    }

    public static void runArrayListData(ShakSobjirNam shakSobjirNam) {
        shakSobjirNam.arrayListData();
    }

    /**
     * Index i is page i. Images and textsToSpeak must keep the same length and order, or a page
     * speaks the wrong name.
     */
    private List<Drawable> loadImages() {
        // Vegetable images, in the same order as textsToSpeak
        List<Drawable> images = new ArrayList<>();
        Drawable d1 = getResources().getDrawable(R.drawable.tometo);
        Drawable d2 = getResources().getDrawable(R.drawable.alu);
        Drawable d3 = getResources().getDrawable(R.drawable.bacapi);
        Drawable d4 = getResources().getDrawable(R.drawable.dhundos);
        Drawable d5 = getResources().getDrawable(R.drawable.mistikumra);
        Drawable d6 = getResources().getDrawable(R.drawable.lau);
        Drawable d7 = getResources().getDrawable(R.drawable.laushak);
        Drawable d8 = getResources().getDrawable(R.drawable.olkopi);
        Drawable d9 = getResources().getDrawable(R.drawable.placer_koli);
        Drawable d10 = getResources().getDrawable(R.drawable.shim);
        Drawable d11 = getResources().getDrawable(R.drawable.fulkopi);
        Drawable d12 = getResources().getDrawable(R.drawable.punisak);

        images.add(d1);
        images.add(d2);
        images.add(d3);
        images.add(d4);
        images.add(d5);
        images.add(d6);
        images.add(d7);
        images.add(d8);
        images.add(d9);
        images.add(d10);
        images.add(d11);
        images.add(d12);

        return images;
    }

    /**
     * Called only from onInit after successful setup. It speaks and animates the page shown now,
     * because an earlier onResume may have run before the list existed.
     */
    private void arrayListData(){
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("টমেটো");
        textsToSpeak.add("আলু");
        textsToSpeak.add("বাঁধাকপি");
        textsToSpeak.add("\u09a2\u09c7\u0981\u09dc\u09b8");
        textsToSpeak.add("\u09ae\u09bf\u09b7\u09cd\u099f\u09bf\u0995\u09c1\u09ae\u09dc\u09be");
        textsToSpeak.add("লাউ");
        textsToSpeak.add("লাউশাক");
        textsToSpeak.add("ওল কোপি");
        textsToSpeak.add("\u09aa\u09c7\u09df\u09be\u099c\u09c7\u09b0 \u0995\u09b2\u09bf");
        textsToSpeak.add("শিম");
        textsToSpeak.add("ফুলকপি");
        textsToSpeak.add("পুঁইশাক");

        int currentPosition = viewPager.getCurrentItem();
        speakTextForPosition(currentPosition);
        animateImageAtPosition(currentPosition);
    }

    public static void speakAt(ShakSobjirNam shakSobjirNam, int position) {
        shakSobjirNam.speakTextForPosition(position);
    }

    /**
     * Schedules one increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onPause removes it, so it only counts if the screen stays in the foreground
     * that long.
     */
    private void runHandaler(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount = MainActivity.adReqCount+1;
            }
        };
        handler.postDelayed(runnable,SplashScreen.activityTimmer);
    }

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
     * Sets the same immersive flags as the dark branch of showUi; bar colors and icon style are
     * left as they are.
     */
    private void showSystemUI() {
        int wi = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(wi);
    }

    private void showUi() {
        boolean isDarkMode = isDarkModeEnabled();
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules a fresh counter task, since onPause removed the previous one.
        runHandaler();
        int currentPosition = viewPager.getCurrentItem();
        // On the first resume the engine is usually not ready yet, so this only logs, and onInit
        // speaks the page later.
        speakTextForPosition(currentPosition);
        animateImageAtPosition(currentPosition);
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
    public void onRestart() {
        super.onRestart();
        // Clears any leftover callbacks before the following onResume schedules a new task.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * A null list, from an engine not yet initialized or failed, or an out-of-range position only
     * logs. QUEUE_FLUSH drops any name still being spoken, so fast paging speaks only the latest
     * page. The utterance id is "text" plus the position, for example "text3", which the progress
     * listener receives.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, map);
        } else {
            Log.d("TAG", "Not Ready Text To speach: " + position);
        }
    }

    /**
     * Stops current speech but keeps the engine, so onResume can speak again without a new
     * initialization.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Cancels the pending counter task and releases any button click player.
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();
    }

    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Stops and shuts down the engine before the default back handling finishes the activity, then
     * drops pending handler callbacks.
     */
    @Override
    public void onBackPressed() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Looks up the page view by the Integer tag set in instantiateItem. If the pager has not
     * created that page's view, nothing is animated.
     */
    private void animateImageAtPosition(int position) {
        ImageView imageView = viewPager.findViewWithTag(position);
        if (imageView != null) {
            Animation slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            slideInLeft.setDuration(1200);
            imageView.startAnimation(slideInLeft);
        }
    }

    /**
     * Releases the previous click sound before creating a new player, so rapid taps do not pile up
     * players. From the last page (index 11 of 12) it returns to page 0.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * On page 0 only the sound plays, because the position cannot go below 0.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.previous);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Creates a new ImageView for each page and tags it with its position for
     * animateImageAtPosition. The view itself is the page key, so isViewFromObject compares
     * identity.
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
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageDrawable(images.get(position));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.addView(imageView);
            imageView.setTag(position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

    /**
     * Releases and clears the click-sound player; calling it when no player exists does nothing.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
}
