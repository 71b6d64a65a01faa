/*
 * Shows a two-page swipeable lesson in a ViewPager and reads the first page aloud with
 * text-to-speech. onCreate builds the pages from loadQuestions through QuestionPagerAdapter, and
 * each page change stores the position in currentQuestionIndex, which decides whether speech is
 * restarted (page 0) or stopped. nextImage and previousImage play a short sound and move the
 * pager, with forward movement wrapping back to the first page. The speech engine, MediaPlayer and
 * Handler are shared fields that the lifecycle callbacks stop, release or clear, and showUi
 * reapplies light or dark colours and immersive flags on focus, pause, restart and resume.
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

public class JougigSongkha extends AppCompatActivity {

    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;
    /**
     * Both buttons are only shown or hidden here; page movement is done by nextImage and
     * previousImage.
     */
    ImageView btnNext, btnPrevious;
    /**
     * Rebuilt by every SpeakText call; other paths only stop and shut it down, so after leaving
     * page 0 it can hold an engine that is already shut down until SpeakText replaces it.
     */
    TextToSpeech textToSpeech;
    /**
     * Zero-based pager position, written only by the page-change listener through
     * setCurrentQuestionIndex; 0 is the page that gets read aloud.
     */
    private int currentQuestionIndex = 0;
    private List<Question> questions;
    /**
     * At most one player is kept: resetAudio releases the previous one before a new sound is
     * created.
     */
    MediaPlayer audio;
    /**
     * Carries only the delayed counter from runHandaler, so clearing all its callbacks cancels
     * just that increment.
     */
    final Handler handler = new Handler();
    /**
     * Shuts down any earlier engine before creating a new one, so repeated calls never leave two
     * engines speaking. The text is spoken only inside onInit, which runs asynchronously after
     * construction.
     */
    private void SpeakText() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    // When the bn-BD voice is missing or unsupported, the device default locale is
                    // used instead, but the same escaped string is still spoken.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        String bangla = "\u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u09a6\u09c1\u099f\u09bf \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ac\u09bf\u09ad\u09be\u099c\u09a8 \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964 \u0985\u09a8\u09cd\u09af \u0995\u09a5\u09be\u09af\u09bc, \u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09e7 \u098f\u09ac\u0982 \u09b8\u09c7\u0987 \u09b8\u0982\u0996\u09cd\u09af\u09be \u099b\u09be\u09a1\u09bc\u09be\u0993 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u098f\u0995\u099f\u09bf \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ac\u09bf\u09ad\u09be\u099c\u09a8 \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964 \u09e7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0993 \u09a8\u09be, \u0986\u09ac\u09be\u09b0 \u09ae\u09cc\u09b2\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0993 \u09a8\u09be \u0964";                        textToSpeech.speak(bangla, TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        String bangla = "\u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u09a6\u09c1\u099f\u09bf \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ac\u09bf\u09ad\u09be\u099c\u09a8 \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964 \u0985\u09a8\u09cd\u09af \u0995\u09a5\u09be\u09af\u09bc, \u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09e7 \u098f\u09ac\u0982 \u09b8\u09c7\u0987 \u09b8\u0982\u0996\u09cd\u09af\u09be \u099b\u09be\u09a1\u09bc\u09be\u0993 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u098f\u0995\u099f\u09bf \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ac\u09bf\u09ad\u09be\u099c\u09a8 \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964 \u09e7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0993 \u09a8\u09be, \u0986\u09ac\u09be\u09b0 \u09ae\u09cc\u09b2\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0993 \u09a8\u09be \u0964";                        textToSpeech.speak(bangla, TextToSpeech.QUEUE_FLUSH, null, null);                    }
                } else {
                    // Reached only when the engine itself failed to initialise, not when just the
                    // language is unavailable.
                    TextToSpeachAlertDialog.showAlert(JougigSongkha.this);
                }
            }
        });
    }
    /**
     * Static accessor taking the activity explicitly; returns the index last set by the page
     * listener.
     */
    public static int getCurrentQuestionIndex(JougigSongkha mainActivity) {
        return mainActivity.currentQuestionIndex;
    }
    /**
     * Android 10 and later ask UiModeManager for the night mode; older versions read the night
     * bits of the current configuration. A null UiModeManager counts as light mode.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For devices with Android 10 and above
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // For devices with Android versions below 10
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    public static void setCurrentQuestionIndex(JougigSongkha mainActivity, int index) {
        mainActivity.currentQuestionIndex = index;
    }
    public static void invokeSpeakText(JougigSongkha mainActivity) {
        mainActivity.SpeakText();
    }
    /**
     * Builds the two pages in display order; index 0 is the text that SpeakText also reads, and
     * index 1 holds a list of numbers, so getCount is 2.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();
        questions.add(new Question("\u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u09a6\u09c1\u099f\u09bf \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ac\u09bf\u09ad\u09be\u099c\u09a8 \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964\n\n\u0985\u09a8\u09cd\u09af \u0995\u09a5\u09be\u09af\u09bc, \u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09e7 \u098f\u09ac\u0982 \u09b8\u09c7\u0987 \u09b8\u0982\u0996\u09cd\u09af\u09be \u099b\u09be\u09a1\u09bc\u09be\u0993 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u098f\u0995\u099f\u09bf \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ac\u09bf\u09ad\u09be\u099c\u09a8 \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964\n\n\u09e7 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0993 \u09a8\u09be \u0986\u09b0 \u09ae\u09cc\u09b2\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0993 \u09a8\u09be \u0964"));
        questions.add(new Question("\u09e7 \u09a5\u09c7\u0995\u09c7 \u09e7\u09e6\u09e6 \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ed\u09ea \u099f\u09bf \u0964\n\n\u09ea, \u09ec, \u09ee, \u09ef, \u09e7\u09e6, \u09e7\u09e8, \u09e7\u09ea, \u09e7\u09eb, \u09e7\u09ec, \u09e7\u09ee, \u09e8\u09e6, \u09e8\u09e7, \u09e8\u09e8, \u09e8\u09ea, \u09e8\u09eb, \u09e8\u09ec, \u09e8\u09ed, \u09e8\u09ee, \u09e9\u09e6, \u09e9\u09e8, \u09e9\u09e9, \u09e9\u09ea, \u09e9\u09eb, \u09e9\u09ec, \u09e9\u09ee, \u09e9\u09ef, \u09ea\u09e6, \u09ea\u09e8, \u09ea\u09ea, \u09ea\u09eb, \u09ea\u09ec, \u09ea\u09ee, \u09ea\u09ef, \u09eb\u09e6, \u09eb\u09e7, \u09eb\u09e8, \u09eb\u09ea, \u09eb\u09eb, \u09eb\u09ec, \u09eb\u09ed, \u09eb\u09ee, \u09ec\u09e6, \u09ec\u09e8, \u09ec\u09e9, \u09ec\u09ea, \u09ec\u09eb, \u09ec\u09ec, \u09ec\u09ee, \u09ec\u09ef, \u09ed\u09e6, \u09ed\u09e8, \u09ed\u09ea, \u09ed\u09eb, \u09ed\u09ec, \u09ed\u09ed, \u09ed\u09ee, \u09ee\u09e6, \u09ee\u09e7, \u09ee\u09e8, \u09ee\u09ea, \u09ee\u09eb, \u09ee\u09ec, \u09ee\u09ed, \u09ee\u09ee, \u09ef\u09e6, \u09ef\u09e7, \u09ef\u09e8, \u09ef\u09e9, \u09ef\u09ea, \u09ef\u09eb, \u09ef\u09ec, \u09ef\u09ee, \u09ef\u09ef, \u09e7\u09e6\u09e6"));
        return questions;
    }
    /**
     * After SplashScreen.activityTimmer milliseconds the shared MainActivity.adReqCount is raised
     * by one. Pause, restart, back and destroy remove the pending runnable, so the count rises
     * only if the screen stays in the foreground that long; each onResume schedules a new one.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }
    /**
     * Hides the navigation bar in sticky immersive mode and tints it with the header colour; used
     * for the light-mode path.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.login_header));
    }
    /**
     * Sets the app-wide AppCompat night mode to match the system and paints the window background
     * with the dark or header colour, then reapplies the immersive flags, which the system clears
     * when bars are revealed.
     */
    private void showUi(){
        if (isDarkModeEnabled()) {
            // Dark mode is enabled
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            (JougigSongkha.this).getWindow().getDecorView().setBackgroundColor((JougigSongkha.this).getResources().getColor(R.color.dark_background));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // Light mode is enabled
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            (JougigSongkha.this).getWindow().getDecorView().setBackgroundColor((JougigSongkha.this).getResources().getColor(R.color.login_header));
            showSystemUI();
        }
    }
    /**
     * Only interrupts speech in progress; the engine stays alive and the MediaPlayer is left
     * untouched.
     */
    private void stopAnimationAndAudio(){

        if (textToSpeech != null && textToSpeech.isSpeaking()) {

            textToSpeech.stop();

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_page_layout);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);

        TextView tvHeaderText = findViewById(R.id.tvHeaderText);
        RelativeLayout headerLayout = findViewById(R.id.rlHeader_txt);
        // Top padding equal to MainActivity.statusBarHeight keeps the header text below the status
        // bar.
        headerLayout.setPadding(10,MainActivity.statusBarHeight,10,0);
        headerLayout.setVisibility(View.VISIBLE);
        tvHeaderText.setText("\u09af\u09cc\u0997\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be");
        headerLayout.setBackgroundColor(Color.parseColor("#A2003A"));
        ImageView ivBackIcon = findViewById(R.id.ivBackIcon);
        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed already shuts down speech, clears the handler and finishes, so
                // this finish is a second request on the same activity.
                onBackPressed();
                finish();
            }
        });
        // Load the questions
        questions = loadQuestions();

        // Create an adapter and set it to the ViewPager
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The stored index drives both button visibility and speech, and onResume reads it
                // again later.
                JougigSongkha.setCurrentQuestionIndex(JougigSongkha.this, position);
                if (JougigSongkha.getCurrentQuestionIndex(JougigSongkha.this) == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
                // Returning to page 0 rebuilds the engine and starts reading from the start; any
                // other page stops and shuts down the engine.
                if (JougigSongkha.getCurrentQuestionIndex(JougigSongkha.this) == 0) {
               JougigSongkha.invokeSpeakText(JougigSongkha.this);
                } else {
                    if(textToSpeech != null) {
                        textToSpeech.stop();
                        textToSpeech.shutdown();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        TextView tvNamta = findViewById(R.id.tvNamta);
        // Uses the activity-level tvNamta, not a page's copy; currentQuestionIndex is still 0
        // here, so the label always ends in 1 and is not updated on page changes.
        tvNamta.setText("\u09a8\u09be\u09ae\u09a4\u09be "+(currentQuestionIndex+1));
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // The index is always 0 at this point, so speech always starts; on first launch onResume
        // follows and SpeakText replaces this engine with a new one.
        if (JougigSongkha.getCurrentQuestionIndex(JougigSongkha.this) == 0) {
            SpeakText();
        } else {
            if(textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the UI only when focus returns, since immersive flags can be lost while
        // another window is on top.
        if (hasFocus) {
            showUi();
        }
    }
    @Override
    public void onBackPressed() {
        // Speech is shut down before the superclass finishes the activity, so reading does not
        // continue after leaving.
        if(textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    /**
     * Holds one page's text; getQuestionText is the only reader, in instantiateItem.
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
     * Each page inflates the same question_page_layout the activity uses, so every page carries
     * its own header and tvNamta, restyled here as the page body.
     */
    public class QuestionPagerAdapter extends PagerAdapter {

        private List<Question> questions;
        public QuestionPagerAdapter(List<Question> questions) {
            this.questions = questions;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.question_page_layout, container, false);
            RelativeLayout header =  view.findViewById(R.id.rlMainHeader);
            header.setBackgroundColor(Color.parseColor("#F50057"));
            Question question = questions.get(position);
            TextView questionTextView = view.findViewById(R.id.tvNamta);
            questionTextView.setVisibility(View.VISIBLE);
            // Page 0 gets 30sp text in a normal typeface; later pages get 27sp. Both are aligned
            // to the top left.
            if(position == 0){
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                questionTextView.setGravity(Gravity.LEFT|Gravity.TOP);
                questionTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else{
                questionTextView.setGravity(Gravity.LEFT|Gravity.TOP);
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
            }
            questionTextView.setText(question.getQuestionText());
            // The view must be added to the container and also returned, because isViewFromObject
            // compares the returned object with the page view by identity.
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages far from the current one are removed from the container when ViewPager no
            // longer keeps them.
            container.removeView((View) object);
        }
        @Override
        public int getCount() {
            return questions.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * Plays the right_answer sound and moves one page forward. On the last page it wraps to 0:
     * with two pages, 0 goes to 1 and 1 goes back to 0, which restarts speech through the page
     * listener.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.right_answer);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }
    /**
     * Plays the wrong_answer sound and moves back one page; on page 0 the sound plays but the
     * pager does not move and there is no wrap to the end.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.wrong_answer);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }
    /**
     * Releasing before setting to null frees the native player, so rapid taps do not leave earlier
     * players alive.
     */
    public void resetAudio(){
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
    @Override
    public void onPause() {
        // The UI is reapplied before pausing; speech is then interrupted and the pending counter
        // is cancelled.
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onDestroy() {
        // Shuts down speech, cancels the pending counter and releases any sound player before the
        // activity is destroyed.
        if(textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Cancels any counter still pending; onResume, which runs next, schedules a fresh one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Any speech still playing is interrupted first, so resuming on page 0 always reads from
        // the beginning with a newly built engine.
        stopAnimationAndAudio();
        if (JougigSongkha.getCurrentQuestionIndex(JougigSongkha.this) == 0) {
            SpeakText();
        } else {
            if(textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
         // Scheduled on every resume, so the counter increments once per foreground stay that
         // lasts the full delay.
         runHandaler();
        showUi();
    }
}
