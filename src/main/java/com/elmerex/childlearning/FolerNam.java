/*
 * Shows a pager of twelve pictures, one per page, and speaks a matching Bangla word through
 * Text-to-Speech whenever a page is shown. Page index is the shared key: position N in the images
 * list and position N in the spoken-text list belong together. The text list is filled only after
 * the speech engine reports success, so speaking before then is a logged no-op. Lifecycle
 * callbacks stop speech and cancel a delayed counter task when the screen leaves the foreground,
 * and reapply the dark or light window styling when it returns.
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

public class FolerNam extends AppCompatActivity {
    private NonSwipeableViewPager viewPager;
    private ImagePagerAdapter adapter;
    /**
     * Starts at -1, so the first selected page always counts as a change and gets animated.
     */
    private int lastPosition = -1;
    private List<Drawable> images;
    List<String> textsToSpeak;
    TextToSpeech textToSpeech;
    int currentTextIndex = 0;
    MediaPlayer audio;
    ImageView btnNext, btnPrevious;
    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * activity; it only carries the delayed counter task from runHandaler.
     */
    final Handler handler = new Handler();


    /**
     * Any previous engine is shut down first so only one engine is live at a time. Initialisation
     * is asynchronous: the texts are filled and the current page is spoken from onInit, not from
     * this method.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(FolerNam.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Bangla as spoken in Bangladesh is tried first; if its voice data is missing or
                // the language is unsupported, the device default is used, and reading starts in
                // both cases.
                Locale bangla = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int tsResult = textToSpeech.setLanguage(bangla);
                    if (tsResult == TextToSpeech.LANG_MISSING_DATA || tsResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        initTextsAndPlay(FolerNam.this); // Start reading after TTS initialization
                    } else {
                        initTextsAndPlay(FolerNam.this); // Start reading after TTS initialization
                    }
                } else {
                    // A failed engine start leaves textsToSpeak null, so later speak calls on page
                    // changes just log and return.
                    TextToSpeachAlertDialog.showAlert(FolerNam.this);
                }
            }

        });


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
                runOnUiThread(() -> Toast.makeText(FolerNam.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });


    }


    private void animateImageAtPosition(int position) {
        // Pages are found by the Integer tag set in instantiateItem; a page that has not been
        // built yet returns null and is simply not animated.
        ImageView imageView = (ImageView) viewPager.findViewWithTag(position);
        if (imageView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pulse);
            animation.setDuration(1200);
            imageView.startAnimation(animation);
        }
    }

    /**
     * The order of entries must match loadImages exactly, because both lists are read by the same
     * pager position; both hold twelve entries.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("\u0986\u0986\u0996");
        textsToSpeak.add("\u0986\u0986\u09ae");
        textsToSpeak.add("\u0986\u09ae \u09dc\u09be");
        textsToSpeak.add("\u0986\u09aa\u09c7\u09b2");
        textsToSpeak.add("\u09ac\u09dc\u0987");

        textsToSpeak.add("\u099c\u09b2\u09aa\u09be\u0987");
        textsToSpeak.add("\u0995\u09be\u0981\u09a0\u09be\u09b2");
        textsToSpeak.add("\u0995\u09b2\u09be");
        textsToSpeak.add("\u09aa\u09c7\u0981\u09aa\u09c7");
        textsToSpeak.add("\u09aa\u09c7\u09df\u09be\u09b0\u09be");
        textsToSpeak.add("\u09a4\u09be\u09b2");
        textsToSpeak.add("\u09a4\u09c7\u09a4\u09c1\u09b2");

        // Speaks and animates whatever page is current once the texts exist, which covers pages
        // the user reached before the engine was ready.
        int position = viewPager.getCurrentItem();
        speakTextForPosition(position);
        animateImageAtPosition(position);
    }

    /**
     * Order defines pager positions 0 to 11 and must stay aligned with the text list in
     * arrayListData.
     */
    private List<Drawable> loadImages() {
        List<Drawable> images = new ArrayList<>();
        Drawable drawable1 = getResources().getDrawable(R.drawable.akh);
        Drawable drawable2 = getResources().getDrawable(R.drawable.am);
        Drawable drawable3 = getResources().getDrawable(R.drawable.amra);
        Drawable drawable4 = getResources().getDrawable(R.drawable.apple);
        Drawable drawable5 = getResources().getDrawable(R.drawable.borai);
        Drawable drawable6 = getResources().getDrawable(R.drawable.jolpai);
        Drawable drawable7 = getResources().getDrawable(R.drawable.kachal);
        Drawable drawable8 = getResources().getDrawable(R.drawable.kola);
        Drawable drawable9 = getResources().getDrawable(R.drawable.pepe);



        Drawable drawable10 = getResources().getDrawable(R.drawable.peyara);
        Drawable drawable11 = getResources().getDrawable(R.drawable.taal);
        Drawable drawable12 = getResources().getDrawable(R.drawable.tetul);


        images.add(drawable1);
        images.add(drawable2);
        images.add(drawable3);
        images.add(drawable4);
        images.add(drawable5);
        images.add(drawable6);
        images.add(drawable7);
        images.add(drawable8);
        images.add(drawable9);
        images.add(drawable10);
        images.add(drawable11);
        images.add(drawable12);
        return images;
    }

    /**
     * Builds one ImageView per page on demand and returns that view itself as the page key, which
     * is why isViewFromObject is a plain identity check.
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
            // The position tag is what animateImageAtPosition searches for later.
            imageView.setTag(position);
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_learning_uniq);
        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btn_next);
        btnPrevious = findViewById(R.id.btn_previous);

        TextView label = findViewById(R.id.activityLable);
        RelativeLayout rel = findViewById(R.id.rel);
        // Top padding equals the status bar height stored in MainActivity, so the header sits
        // below the status bar; sides get 10 pixels.
        rel.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        rel.setVisibility(View.VISIBLE);
        label.setText("\u09ab\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae");

        ImageView myBack_btn = findViewById(R.id.back_btn);
        myBack_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }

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
                // Speech runs on every selection, but the pulse animation only runs when the
                // position differs from the last animated one.
                speakAtPosition(FolerNam.this,position);

                if (position != getLastPosition(FolerNam.this)) {
                    animateImageFor(FolerNam.this,position);
                    setLastPosition(FolerNam.this,position);
                }
                // Page 0 hides the Previous button because previousImage does not wrap; Next stays
                // visible since nextImage wraps around.
                if (position == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else  {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Matches the initial page 0 before any selection event fires.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        allTextToSpeach();
    }
    /**
     * Static forwarders like this one let the anonymous listener reach instance methods through an
     * explicit activity reference.
     */
    public static void speakAtPosition(FolerNam activity,int position) {
        activity.speakTextForPosition(position);
    }


    private boolean isDarkModeEnabled() {
        int currentNightMode = 0;
        // From Android Q the system UiModeManager setting is read; if that service is unavailable
        // the method falls through to false. Older versions read the night bits of the current
        // resource configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                currentNightMode = uiModeManager.getNightMode();
                return currentNightMode == UiModeManager.MODE_NIGHT_YES;
            }
        } else {
            currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }


    public static int getLastPosition(FolerNam activity) {
        return activity.lastPosition;
    }
    public static void setLastPosition(FolerNam activity,int position) {
        activity.lastPosition = position;
    }
    public static void animateImageFor(FolerNam activity,int position) {
        activity.animateImageAtPosition(position);
    }

    /**
     * The count in MainActivity only goes up if the activity stays resumed for
     * SplashScreen.activityTimmer; onPause, onRestart and onBackPressed clear the handler and so
     * cancel a pending run.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount += 1;
            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    private void speakTextForPosition(int position) {
        // Covers the time before TTS init (list still null) and any out-of-range position, so
        // callers need not check either.
        if (textsToSpeak == null || position < 0 || position >= textsToSpeak.size()) {
            Log.d("TAG", "Not Ready Text To speach: " + position);
            return;
        }
        String text = textsToSpeak.get(position);
        HashMap<String, String> params = new HashMap<>();
        // The utterance id is built from the position, for example "text3" for page 3; it is what
        // lets the progress listener receive onDone and onError for this request.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
        // QUEUE_FLUSH drops any word still being spoken, so quick page changes never queue several
        // words.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }


    public static void initTextsAndPlay(FolerNam activity) {
        activity.arrayListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first launch the texts are usually not ready yet, so this speak call is skipped; on
        // later resumes it repeats the current word.
        int position = viewPager.getCurrentItem();
        speakTextForPosition(position);
        animateImageAtPosition(position);
        runHandaler();
        showUi();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, which posts a fresh task, so clearing here keeps at most
        // one pending counter task.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    @Override
    public void onBackPressed() {
        // The engine is stopped and released before leaving; a new one is only built again in
        // onCreate.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Speech is silenced and the pending counter task cancelled whenever the activity loses the
     * foreground.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Only ongoing speech is stopped; the engine itself stays usable for the next resume.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Has the View parameter of a click handler. Plays a short sound, then advances one page; from
     * the last page (index 11 with twelve images) it wraps back to 0.
     */
    public void nextImage(View view) {
        // The previous player is released before a new one is created, so rapid taps do not leave
        // several players alive.
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next);
        audio.start();

        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        }else if(currentItem == adapter.getCount()-1){
            viewPager.setCurrentItem(0);
        }
    }
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.before);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        // No wrap-around here: on page 0 the tap only plays the sound.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    /**
     * Keeps the layout stable while hiding the navigation bar in sticky immersive mode, so it
     * reappears only briefly after a swipe from the edge.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Both branches hide navigation the same way; they differ in the app-wide night mode setting
     * and in the window background colour.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // AppCompatDelegate.setDefaultNightMode is process-wide, so this choice also affects
            // other AppCompat activities in the app.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.YesDarkColor));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.NoDarkColor));
            showSystemUI();
        }
    }


}
