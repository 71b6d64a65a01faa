/*
 * Shows eleven flower pictures one page at a time and speaks the Bengali name of the page in view
 * through TextToSpeech. onCreate loads the drawables into ImagePagerAdapter, adds a page-change
 * listener and starts the speech engine. Once the engine is ready, its init callback fills
 * textsToSpeak and speaks and rotates the current page; after that, every page change does the
 * same. The next and previous buttons play a click sound and move the pager, and next wraps from
 * the last page to the first. The shared handler holds one delayed ad-counter increment per
 * resume, which pause, restart, destroy and back all cancel.
 */
package com.elmerex.childlearning;

import android.app.UiModeManager;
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

public class FulerNam extends AppCompatActivity {
    private List<Drawable> images;
    private NonSwipeableViewPager viewPager;
    private ImagePagerAdapter adapter;
    ImageView btnNext,btnPrevious;
    TextToSpeech textToSpeech;
    MediaPlayer audio;
    /**
     * Starts at -1 so that the first onPageSelected, even for page 0, counts as a new position and
     * animates.
     */
    private int lastPosition = -1;
    List<String> textsToSpeak;
    int currentTextIndex = 0;
    /**
     * Shared by runHandaler and by every cleanup call; removeCallbacksAndMessages(null) drops all
     * pending runnables, not just the counter one.
     */
    final Handler handler = new Handler();

    /**
     * Shuts down any earlier engine before making a new one. Initialization is asynchronous, so
     * textsToSpeak stays null until onInit runs and any earlier speak request only logs.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                Locale locale =new Locale("bn", "BD");
                // If Bengali is missing or unsupported, the default locale is used and the names
                // still load. If init fails, an alert is shown, the list is never built and
                // nothing is spoken.
                if (i==TextToSpeech.SUCCESS){
                    int result = textToSpeech.setLanguage(locale);
                    if (result ==TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Set the language to the default locale if Bengali is not supported
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                }else {
                    TextToSpeachAlertDialog.showAlert(FulerNam.this);
                }
            }
        });
        // Utterance callbacks arrive off the main thread, which is why onError posts its Toast
        // with runOnUiThread.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {

            }

            @Override
            public void onDone(String s) {
                currentTextIndex++;
            }

            @Override
            public void onError(String s) {
                runOnUiThread(() -> Toast.makeText(FulerNam.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });
    }
    /**
     * Each index must match the drawable at the same index in loadImages, because a page position
     * is used directly as the list index. The current page is spoken here because the request from
     * onResume came before the list existed.
     */
    private void arrayListData(){
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("গোলাপ");
        textsToSpeak.add("চন্দ্রমল্লিকা");
        textsToSpeak.add("জুঁই");
        textsToSpeak.add("কদম");
        textsToSpeak.add("পলাশ");
        textsToSpeak.add("রজনীগন্ধা");
        textsToSpeak.add("শাপলা");
        textsToSpeak.add("শিউলি");
        textsToSpeak.add("সূর্যমুখী");
        textsToSpeak.add("গাদা ফুল");
        textsToSpeak.add("টগর");
        int position = viewPager.getCurrentItem();
        speakTextForPosition(position);
        animateImageAtPosition(position);
    }
    @Override
    public void onResume() {
        super.onResume();
        // On a first launch the speech list is still null, so only the animation can run. After a
        // return from another screen, the current name is spoken again.
        int position = viewPager.getCurrentItem();
        speakTextForPosition(position);
        animateImageAtPosition(position);
        runHandaler();
        showUi();
    }

    /**
     * Posts one increment of MainActivity.adReqCount, delayed by SplashScreen.activityTimmer.
     * onPause removes it, so it only counts if the screen stays in front for the whole delay.
     */
    private void runHandaler() {
        // Counts this screen toward the ad request counter after the configured delay
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so any leftover runnable is cleared before onResume
        // posts a fresh one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    private void speakTextForPosition(int position) {
        // Positions outside the list, or a list not yet built, only log. Page 3, for example,
        // speaks the fourth name with utterance id "text3".
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH cuts off the name being spoken, so quick paging only says the latest
            // page.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To speach: "+position);
        }
    }
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
    public void nextImage(View view) {
        // Releases the previous click player before making a new one, so rapid taps do not pile up
        // players.
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.nextbtn);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.preiousbtnplay);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        // There is no wrap at page 0; the button is hidden there by onPageSelected anyway.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }
    public void resetAudio(){
        if (audio != null){
            audio.release();
            audio=null;
        }
    }
    /**
     * The order here defines page order and must stay in step with arrayListData.
     */
    private List<Drawable> loadImages() {
        List<Drawable> images = new ArrayList<>();
        images.add(getResources().getDrawable(R.drawable.img_gulaf));
        images.add(getResources().getDrawable(R.drawable.img_chandramallika));
        images.add(getResources().getDrawable(R.drawable.img_jui));
        images.add(getResources().getDrawable(R.drawable.img_kadom));
        images.add(getResources().getDrawable(R.drawable.img_palash));
        images.add(getResources().getDrawable(R.drawable.rojonigondha));
        images.add(getResources().getDrawable(R.drawable.img_shapla));
        images.add(getResources().getDrawable(R.drawable.img_shiuli));
        images.add(getResources().getDrawable(R.drawable.img_shurjamukhi));
        images.add(getResources().getDrawable(R.drawable.img_gandhaful));
        images.add(getResources().getDrawable(R.drawable.img_togor));
        return images;
    }
    private void animateImageAtPosition(int position) {
        // Finds the page by the Integer tag set in instantiateItem. It returns null when that page
        // has not been built yet, for example before the first layout, and then nothing animates.
        ImageView imageView = viewPager.findViewWithTag(position);
        if (imageView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotation);
            animation.setDuration(1200);
            imageView.startAnimation(animation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ful_er_nam);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.nextBtnImg);
        btnPrevious = findViewById(R.id.previousBtnImg);
        TextView topBarNameTv = findViewById(R.id.topBar_name_tv);
        RelativeLayout topbarLr = findViewById(R.id.topBarRl);
        // Pads the top bar down by the status bar height measured in MainActivity.
        topbarLr.setPadding(10,MainActivity.statusBarHeight,10,0);
        topbarLr.setVisibility(View.VISIBLE);
        topBarNameTv.setText("ফুলের নাম");
        ImageView topBarBackImg = findViewById(R.id.topBar_back_positon);
        topBarBackImg.setOnClickListener(v -> {
               onBackPressed();
        });

        images = loadImages();
        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                speakTextForPosition(position);
                // Speech runs on every selection, but the rotation only runs when the position
                // actually differs from the last animated one.
                if (position != lastPosition) {
                    animateImageAtPosition(position);
                    lastPosition = position;
                }
                if (position ==0) {
                    btnPrevious.setVisibility(View.GONE);
                }else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Matches the starting page 0, where there is no previous page.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // Called last, because the init callback reads viewPager, which must already be assigned.
        allTextToSpeach();
    }
    /**
     * Each page is a bare ImageView. The view itself is the key object returned from
     * instantiateItem, and it is tagged with its position for animateImageAtPosition.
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
    @Override
    public void onDestroy() {
        // Stops speech and frees the engine so it does not outlive the activity.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops and frees the engine before leaving, so a name cut off mid-word is not heard after
        // the screen closes.
        if (textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }
    private void showUi() {
        // Both branches apply the same immersive, hidden-navigation flags; they differ in the
        // night-mode setting and the window background colour.
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.whitebg));
            showSystemUI();
        }
    }
    private boolean isDarkModeEnabled() {
        // On Android 10 and later this reads the system night-mode setting. Older versions check
        // the night bits of the current configuration's uiMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
