/*
 * An activity that shows a swipeable set of text pages: an explanation on page 0, followed by
 * subtraction questions with their answers. onCreate builds the page list with loadQuestions and
 * gives it to QuestionPagerAdapter. The pager's page-change listener records the selected index in
 * currentQuestionIndex, shows or hides the previous button, and starts or tears down speech.
 * SpeakText creates a new text-to-speech engine for page 0, and lifecycle callbacks stop or shut
 * that engine down. The next and previous buttons play a click sound through the shared audio
 * field, and showUi reapplies night mode and immersive flags on pause, restart, resume and focus
 * gain.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BiyogShikhi extends AppCompatActivity {

    /**
     * Created in onCreate; nextImage uses its count to decide when to wrap back to the first page.
     */
    private QuestionPagerAdapter adapter;
    private ViewPager viewPager;
    private List<Question> questions;
    /**
     * Tracks the selected pager page and is written only through setQuestionIndex from
     * onPageSelected. A value of 0 means the explanation page, which is what makes onCreate and
     * onResume start speech.
     */
    private int currentQuestionIndex = 0;
    ImageView btnNext, btnPrevious;
    /**
     * Holds the most recent click-sound player so that resetAudio can release it before the next
     * click or on destroy.
     */
    MediaPlayer audio;
    /**
     * Runs the delayed counter task from runHandaler; its pending callbacks are cleared in
     * onPause, onRestart, onBackPressed and onDestroy.
     */
    final Handler handler = new Handler();
    /**
     * Replaced on each SpeakText call; after stop/shutdown elsewhere the field still refers to the
     * old engine because it is never set to null.
     */
    TextToSpeech textToSpeech;

    /**
     * Shuts down any earlier engine first, so only the newest one can speak, and then builds a
     * fresh one. Speaking happens asynchronously in onInit, after this method has already
     * returned.
     */
    private void SpeakText() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(BiyogShikhi.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Bengali (Bangladesh) is tried first as the speech language.
                Locale bangla = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(bangla);
                    // When Bengali voice data is missing or unsupported, the engine falls back to
                    // the device locale but still speaks the same text. QUEUE_FLUSH drops any
                    // queued utterance, so repeated calls restart the speech instead of stacking
                    // it.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        textToSpeech.speak("বিয়োগ হলো দুটি সংখ্যার মধ্যে পার্থক্য খুঁজে বের করার একটি গাণিতিক পদ্ধতি। বিয়োগ হলো বড় সংখ্যা থেকে ছোটো সংখ্যা বাদ দেয়া । যেমন বলা যায় ৭-২=৫। অর্থাৎ সাত থেকে দুই বাদ দিলে বাকি থাকে পাঁচ। উপরের উদাহরণে আমরা একটি বড় সংখ্যা থেকে ছোট সংখ্যা বাদ দিলাম এবং একটি পূর্ণসংখ্যা পেলাম। বিয়োগ  (-) এই চিহ্ন দ্বারা প্রকাশ করা হয়।", TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        textToSpeech.speak("বিয়োগ হলো দুটি সংখ্যার মধ্যে পার্থক্য খুঁজে বের করার একটি গাণিতিক পদ্ধতি। বিয়োগ হলো বড় সংখ্যা থেকে ছোটো সংখ্যা বাদ দেয়া । যেমন বলা যায় ৭-২=৫। অর্থাৎ সাত থেকে দুই বাদ দিলে বাকি থাকে পাঁচ। উপরের উদাহরণে আমরা একটি বড় সংখ্যা থেকে ছোট সংখ্যা বাদ দিলাম এবং একটি পূর্ণসংখ্যা পেলাম। বিয়োগ  (-) এই চিহ্ন দ্বারা প্রকাশ করা হয়।", TextToSpeech.QUEUE_FLUSH, null, null);

                    }
                } else {
                    // If the engine fails to initialise, an alert is shown instead of any speech.
                    TextToSpeachAlertDialog.showAlert(BiyogShikhi.this);
                }
            }
        });
    }

    /**
     * Holds the text of one pager page.
     */
    public class Question {
        private String questionText;

        public Question(String questionText) {
            this.questionText = questionText;
        }

        public String getQuestionText() {
            return questionText;
        }
    }

    /**
     * Each page is its own inflated View, which is also returned as the page key. That is why
     * isViewFromObject compares by identity and destroyItem simply removes the same view.
     */
    public class QuestionPagerAdapter extends PagerAdapter {

        private List<Question> questions;

        public QuestionPagerAdapter(List<Question> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflates the activity's own layout for every page, so each page gets its own copies
            // of these ids. attachToRoot is false because the view is added explicitly below.
            View itemView = getLayoutInflater().inflate(R.layout.activity_biyog_shikhi, container, false);
            RelativeLayout relativeLayout2 = itemView.findViewById(R.id.imageParentLayShow);
            relativeLayout2.setBackgroundColor(Color.parseColor("#F50057"));

            Question question = questions.get(position);
            TextView textView = itemView.findViewById(R.id.textViewmantra);
            textView.setVisibility(View.VISIBLE);
            // Page 0, the long explanation, uses 26sp text aligned top-left. Every other page uses
            // 35sp centred text; for example, position 3 gets 35sp centred.
            if (position == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                textView.setGravity(Gravity.TOP | Gravity.LEFT);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
            textView.setText(question.getQuestionText());

            // The view must be in the container before it is returned, as the PagerAdapter
            // contract requires.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Static accessors that take the activity explicitly; the page-change listener reads and
     * writes the index through them.
     */
    public static int getQuestionIndex(BiyogShikhi activity) {
        return activity.currentQuestionIndex;
    }

    public static void setQuestionIndex(BiyogShikhi activity, int index) {
        activity.currentQuestionIndex = index;
    }

    /**
     * Starts a new speech engine through the private SpeakText on the given activity.
     */
    public static void triggerSpeech(BiyogShikhi activity) {
        activity.SpeakText();
    }

    /**
     * Builds a new list on every call, and list order is page order. Index 0 is the explanation
     * and the remaining 30 entries are questions, giving 31 pages.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();
        questions.add(new Question("বিয়োগ হলো দুটি সংখ্যার মধ্যে পার্থক্য খুঁজে বের করার একটি গাণিতিক পদ্ধতি। বিয়োগ হলো বড় সংখ্যা থেকে ছোটো সংখ্যা বাদ দেয়া ।\n\nযেমন বলা যায় ৭ - ২ = ৫\nঅর্থাৎ সাত থেকে দুই বাদ দিলে বাকি থাকে পাঁচ।\n\nউপরের উদাহরণে আমরা একটি বড় সংখ্যা থেকে ছোট সংখ্যা বাদ দিলাম এবং একটি পূর্ণসংখ্যা পেলাম।\n\nবিয়োগ (-) এই চিহ্ন দ্বারা প্রকাশ করা হয়।"));
        questions.add(new Question("৫ টা মারবেল থেকে ২ টা হারিয়ে গেলে তোমার কাছে কয়টা মারবেল বাকি থাকবে?\n\nউত্তরঃ  ৫ - ২ = ৩"));
        questions.add(new Question("৭ থেকে ২ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৭ - ২ = ৫"));
        questions.add(new Question("১২ থেকে ৯ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১২ - ৯ = ৩"));
        questions.add(new Question("৪ থেকে ১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৪ - ১ = ৩"));
        questions.add(new Question("৩ থেকে ২ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৩ - ২ = ১"));
        questions.add(new Question("৯ থেকে ২ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ২ = ৭"));
        questions.add(new Question("৮ থেকে ৮ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৮ - ৮ = ০"));
        questions.add(new Question("৫ থেকে ১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৫ - ১ = ৪"));
        questions.add(new Question("৯ থেকে ৭ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ৭ = ২"));
        questions.add(new Question("১১ থেকে ৭ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১১ - ৭ = ৪"));
        questions.add(new Question("৯ থেকে ৭ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ৭ = ২"));
        questions.add(new Question("১৪ থেকে ১১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৪ - ১১ = ৩"));
        questions.add(new Question("৪ থেকে ১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৪ - ১ = ৩"));
        questions.add(new Question("৯ থেকে ৩ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ৩ = ৬"));
        questions.add(new Question("১১ থেকে ৪ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১১ - ৪ = ৭"));
        questions.add(new Question("১৪ থেকে ৯ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৪ - ৯ = ৫"));
        questions.add(new Question("১৯ থেকে ১১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৯ - ১১ = ৮"));
        questions.add(new Question("১৮ থেকে ১৮ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৮ - ১৮ = ০"));
        questions.add(new Question("২২ থেকে ৯ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ২২ - ৯ = ১৩"));
        questions.add(new Question("১৫ থেকে ৬ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৫ - ৬ = ৯"));
        questions.add(new Question("১৭ থেকে ১০ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৭ - ১০ = ৭"));
        questions.add(new Question("৯ থেকে ৭ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ৭ = ২"));
        questions.add(new Question("১৯ থেকে ৮ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৯ - ৮ = ১১"));
        questions.add(new Question("১৩ থেকে ১২ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৩ - ১২ = ১"));
        questions.add(new Question("৯ থেকে ৭ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ৭ = ২"));
        questions.add(new Question("১ থেকে ১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১ - ১ = ০"));
        questions.add(new Question("১৩ থেকে ৭ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১৩ - ৭ = ৬"));
        questions.add(new Question("২০ থেকে ১১ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ২০ - ১১ = ৯"));
        questions.add(new Question("৯ থেকে ৩ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ৯ - ৩ = ৬"));
        questions.add(new Question("১২ থেকে ৫ বিয়োগ করলে বা বাদ দিলে কত বাকি থাকে?\n\nউত্তরঃ  ১২ - ৫ = ৭"));
        return questions;
    }

    /**
     * Each call posts one increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onResume calls this every time, and an increment that has not yet fired is
     * dropped when onPause clears the handler.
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

    /**
     * On API 29 and above this reads the UiModeManager night setting, treating a null manager as
     * not dark. Below that it masks the night bits of the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Sets sticky immersive mode with the navigation bar hidden, and colours the navigation bar
     * with bg_main for when it is revealed.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        int navigationBarColor = ColorResolver.getColor(this, R.color.bg_main);
        getWindow().setNavigationBarColor(navigationBarColor);
    }

    /**
     * Sets the app-wide AppCompat night mode and the window background from the current dark
     * setting. Only the light branch also recolours the navigation bar, through showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // setDefaultNightMode applies to every AppCompat activity in the process, not just
            // this one.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.custom_dark));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.bg_main));
            showSystemUI();
        }
    }

    /**
     * Only halts speech that is in progress; the engine itself stays alive.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Releases the previous player before creating the next one, so at most one click player is
     * held. The pages wrap: with 31 pages, item 29 moves to 30 and item 30 moves to 0, which fires
     * onPageSelected and starts speech again.
     */
    public void nextImage(View v) {
        resetAudio();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clack_sound);
        audio = mp;
        mp.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else {
            // Reached only when the current item is the last page.
            if (currentItem == adapter.getCount() - 1) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Stops and shuts down speech before super so that it does not continue after leaving, and
     * clears pending callbacks so the counter increment is not delivered.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biyog_shikhi);
        viewPager = findViewById(R.id.viewpager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        RelativeLayout bannerLay = findViewById(R.id.bannerLay);
        // The banner's top padding equals MainActivity.statusBarHeight, so the title sits below
        // the status bar.
        bannerLay.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        TextView textViewBanner = findViewById(R.id.titleTnv);
        bannerLay.setVisibility(View.VISIBLE);
        textViewBanner.setText("বিয়োগ শিখি");
        bannerLay.setBackgroundColor(Color.parseColor("#A2003A"));
        ImageView backImg = findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BiyogShikhi.this.onBackPressed();
            }
        });
        // The list must exist before the adapter is created and attached.
        questions = loadQuestions();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(this.adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float v, int i1) {
            }

            // The index is stored first, so the checks that follow read the newly selected page.
            public void onPageSelected(int i) {
                setQuestionIndex(BiyogShikhi.this, i);
                // Previous is hidden only on the first page; next is never hidden here.
                if (getQuestionIndex(BiyogShikhi.this) == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
                // Returning to page 0 builds a new engine and speaks from the beginning, while any
                // other page stops and shuts down the engine.
                if (getQuestionIndex(BiyogShikhi.this) == 0) {
                    triggerSpeech(BiyogShikhi.this);
                } else {
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                        textToSpeech.shutdown();
                    }
                }
            }
        });
        // This looks up the view in the activity's content layout, not in a pager page, and labels
        // it with the 1-based index.
        TextView textViewMantra = findViewById(R.id.textViewmantra);
        textViewMantra.setText("নামতা " + (currentQuestionIndex + 1));
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // The index is always 0 at creation, so speech starts here. onResume follows and calls
        // SpeakText again, which shuts this engine down and creates another.
        if (currentQuestionIndex == 0) {
            SpeakText();
        } else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
    }

    /**
     * Releases the click player, stops and shuts down speech, and clears handler callbacks, all
     * before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        resetAudio();
        if ((textToSpeech != null && textToSpeech.isSpeaking())
                || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reapplies the UI, drops the pending counter increment and shuts down the speech engine. If
     * the user is still on page 0, a later onResume builds a new engine.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        if ((textToSpeech != null && textToSpeech.isSpeaking())
                || !textToSpeech.isSpeaking()) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Clears callbacks and reapplies the UI; onResume runs next and does its own setup.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * Stops any current speech and then restarts it if on page 0. It also schedules one counter
     * increment per resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        stopAnimationAndAudio();
        if (currentQuestionIndex == 0) {
            SpeakText();
        } else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
        runHandaler();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reapplies night mode, background and immersive flags each time the window regains focus.
        if (z) {
            showUi();
        }
    }

    /**
     * Plays its own click sound the same way nextImage does, but stops at page 0 instead of
     * wrapping.
     */
    public void previousImage(View v) {
        resetAudio();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click_sound);
        audio = mp;
        mp.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Nulls the field after release, so repeated calls do nothing and the next click creates a
     * fresh player.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
}
