/*
 * Shows ten fixed food pictures in a pager, one page at a time, and speaks a text for each page
 * with TextToSpeech, adding a zoom-in animation when a page is selected. onCreate loads the
 * drawables, attaches ImagePagerAdapter and a page listener, and then creates the speech engine.
 * The engine's asynchronous onInit fills textsToSpeak and speaks the current page, so speech
 * requests made before it only log. Next and previous buttons play a short click sound through
 * MediaPlayer and move the pager; onPageSelected then speaks and animates the new page. Lifecycle
 * callbacks reapply the dark or light look, stop speech and schedule or cancel a delayed counter
 * increment.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class KhabarerNam extends AppCompatActivity {
    /**
     * Filled once in onCreate; index i here is the page whose text is at index i of textsToSpeak.
     */
    private List<Drawable> images;

    private NonSwipeableViewPager viewPager;
    ImageView btnNext;
    ImageView btnPrevious;
    /**
     * Click-sound player; each button press releases the previous one through resetAudio before
     * creating a new one.
     */
    MediaPlayer audio;
    TextToSpeech textToSpeech;
    /**
     * Null until the speech engine finishes initialising, which is why speakTextForPosition checks
     * it before speaking.
     */
    List<String> textsToSpeak;
    private ImagePagerAdapter adapter;

    /**
     * Starts at -1 so that the first page reported to onPageSelected always differs from it and
     * gets animated.
     */
    private int lastPosition = -1; // Initialize with an invalid position
    int currentTextIndex = 0;


    /**
     * Created with the activity, so its runnables run on the UI thread; used only by runHandaler
     * and cleared in the lifecycle callbacks.
     */
    final Handler handler = new Handler();


    /**
     * Any existing engine is shut down first, so calling this again does not leave two engines
     * running. Initialisation is asynchronous: texts are loaded and the first page is spoken only
     * inside onInit, and a failed init shows an alert instead.
     */
    private void allTextToSpeach() {

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int ttsLang = textToSpeech.setLanguage(locale);
                    // If Bengali (Bangladesh) voice data is missing or unsupported, the device
                    // default locale is used; both branches still load the texts and speak.
                    if (ttsLang == TextToSpeech.LANG_MISSING_DATA || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        loadTextsAndPlay(KhabarerNam.this);
                    } else {
                        loadTextsAndPlay(KhabarerNam.this);
                    }
                } else {
                    TextToSpeachAlertDialog.showAlert(KhabarerNam.this);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
                // Progress callbacks come from the speech engine's thread, and a Toast must be
                // shown on the UI thread, hence runOnUiThread.
                runOnUiThread(() -> Toast.makeText(KhabarerNam.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void animateImageAtPosition(int position) {
        // Finds the page by the Integer tag that instantiateItem sets to its position; a page the
        // pager has not created yet gives null, and then nothing is animated.
        View currentView = (ImageView) viewPager.findViewWithTag(position);
        if (currentView != null) {
            // Apply animation
            Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            // Overrides the duration in the zoom_in resource, so the zoom lasts 1200 ms.
            zoomIn.setDuration(1200);
            currentView.startAnimation(zoomIn);

        }
    }

    /**
     * Builds one text per image, in the same order as loadImages, then speaks and animates
     * whatever page is current when init completes, which need not be page 0 if the user has
     * already moved.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("পান্তা ইলিশ");
        textsToSpeak.add("\u09ac\u09bf\u09b0\u09bf\u09df\u09be\u09a8\u09bf");
        textsToSpeak.add("চটপটি");
        textsToSpeak.add("হালিম");
        textsToSpeak.add("\u09b2\u09be\u0989 \u099a\u09bf\u0982\u09dc\u09bf");
        textsToSpeak.add("\u099a\u09bf\u0982\u09dc\u09bf \u09ae\u09be\u09b2\u09be\u0987 \u0995\u09be\u09b0\u09c0");
        textsToSpeak.add("\u09aa\u09be\u09df\u09c7\u09b8");
        textsToSpeak.add("রসগোল্লা");
        textsToSpeak.add("তেহারি");
        textsToSpeak.add("ভাপা পিঠা");

        int firstPosition = viewPager.getCurrentItem();
        speakTextForPosition(firstPosition);
        animateImageAtPosition(firstPosition);
    }

    /**
     * These static helpers take the activity explicitly and forward to its private members; the
     * page listener and the init callback call them with KhabarerNam.this.
     */
    public static int getLastPosition(KhabarerNam khabarerNam) {
        return khabarerNam.lastPosition;
    }


    /**
     * On Android 10 and later, only UiModeManager.MODE_NIGHT_YES counts as dark, so automatic or
     * custom night modes are treated as light; older versions read the night bits of the current
     * configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public static void setLastPosition(KhabarerNam khabarerNam, int position) {
        khabarerNam.lastPosition = position;
    }

    public static void animateAt(KhabarerNam khabarerNam, int position) {
        khabarerNam.animateImageAtPosition(position);
    }

    public static void loadTextsAndPlay(KhabarerNam khabarerNam) {
        khabarerNam.arrayListData();
    }


    /**
     * The list order fixes the page order, and its size of ten becomes the page count through
     * ImagePagerAdapter.getCount.
     */
    private List<Drawable> loadImages() {
        List<Drawable> images = new ArrayList<>();

        // Load images from resources as drawables
        Drawable image1 = getResources().getDrawable(R.drawable.content_one);
        Drawable image2 = getResources().getDrawable(R.drawable.content);
        Drawable image3 = getResources().getDrawable(R.drawable.content_three);
        Drawable image4 = getResources().getDrawable(R.drawable.content_four);
        Drawable image5 = getResources().getDrawable(R.drawable.content_five);
        Drawable image6 = getResources().getDrawable(R.drawable.content_six);
        Drawable image7 = getResources().getDrawable(R.drawable.content_seven);
        Drawable image8 = getResources().getDrawable(R.drawable.content_eight);
        Drawable image9 = getResources().getDrawable(R.drawable.content_nine);
        Drawable image10 = getResources().getDrawable(R.drawable.content_ten);

        // Add images to the list
        images.add(image1);
        images.add(image2);
        images.add(image3);
        images.add(image4);
        images.add(image5);
        images.add(image6);
        images.add(image7);
        images.add(image8);
        images.add(image9);
        images.add(image10);

        return images;
    }


    //audio playback

    public static void speakAt(KhabarerNam khabarerNam, int position) {
        khabarerNam.speakTextForPosition(position);
    }


    /**
     * After SplashScreen.activityTimmer milliseconds this increments MainActivity.adReqCount once;
     * onPause, onRestart, onBackPressed and onDestroy remove the pending runnable, so leaving the
     * screen earlier skips the increment, and each onResume schedules a new one.
     */
    private void runHandaler() {
        final Runnable r = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(r, SplashScreen.activityTimmer);
    }

    /**
     * Sticky immersive flags that hide the navigation bar while keeping a stable layout; used by
     * the light branch of showUi.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Runs from onPause, onRestart, onResume and on regaining window focus, so the theme and bar
     * flags are reapplied whenever the activity returns; setDefaultNightMode applies app-wide to
     * AppCompat activities.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // If the device is in dark mode, set the app's theme to dark mode and hide the system UI
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            // If the device is in light mode, set the app's theme to light mode and show the system UI
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.light_background));
            showSystemUI();
        }
    }

    //playaudio
    private void speakTextForPosition(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position); // Get the text for the provided position
            HashMap<String, String> params = new HashMap<>();

            // The utterance id, for example "text3" for the fourth page, is the id the progress
            // listener callbacks receive.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops any speech still playing, so quick page changes only say the
            // latest page's text.
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);

        } else {
            Log.d("TAG", "Not Ready Text To speach: " + position);
        }
    }

    /**
     * Stops speech but keeps the engine alive, so onResume can speak again without reinitialising.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop(); // Stop the Text-to-Speech audio
        }
    }

    /**
     * Example: with 10 pages and currentItem 9, the first test fails (9 < 9) and the second
     * matches, so the pager wraps to page 0; either move triggers onPageSelected, which speaks and
     * animates.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next);
        audio.start();

        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0); // Wrap around to the first image
        }
    }

    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down before the activity finishes, so speech does not
        // continue after leaving.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khabarer_nam);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.next);
        btnPrevious = findViewById(R.id.previous);


        TextView headerTxt = findViewById(R.id.toolbarText);
        RelativeLayout header = findViewById(R.id.header);

        // A top padding of MainActivity.statusBarHeight keeps the header below the status bar.
        header.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        header.setVisibility(View.VISIBLE);
        headerTxt.setText("খাবারের নাম");

        ImageView backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(v -> {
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
                // Speech runs on every selection, but the animation runs only when the position
                // differs from lastPosition.
                speakAt(KhabarerNam.this, position);

                if (position != getLastPosition(KhabarerNam.this)) {
                    animateAt(KhabarerNam.this, position); // Apply zoom-in animation to the selected image
                    setLastPosition(KhabarerNam.this, position); // Update the last position
                }

                // Previous is hidden on the first page because previousImage does not wrap; Next
                // stays visible because nextImage wraps.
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

        // Sets the buttons for the starting page 0 before any page selection happens.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // Created last; loading the texts and the first speech follow from onInit.
        allTextToSpeach();
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        showUi();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
        super.onPause();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start textsToSpeak is still null here, so this only logs and onInit does the
        // speaking; on later resumes it replays the current page.
        int currentPosition = viewPager.getCurrentItem();
        speakTextForPosition(currentPosition);
        animateImageAtPosition(currentPosition);
        runHandaler();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Does not wrap: on page 0 only the click sound plays.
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

    public void resetAudio() {
        if (audio != null) {
            // Nulling the field after release means a second resetAudio call does nothing instead
            // of releasing the same player twice.
            audio.release(); // Release the MediaPlayer object associated with this class
            audio = null;
        }
    }

    /**
     * Each page is a new ImageView tagged with its position, so animateImageAtPosition can find it
     * with findViewWithTag.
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
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageDrawable(images.get(position));

            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.addView(imageView);
            // Set the position as the tag of the view
            imageView.setTag(position);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }


}
