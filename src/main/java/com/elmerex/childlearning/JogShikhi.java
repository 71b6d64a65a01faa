/*
 * Runs a paged lesson screen: a ViewPager shows a fixed list of text pages, and the first page is
 * also read aloud with TextToSpeech. onCreate wires the toolbar, builds the page list through
 * loadQuestions and hands it to QuestionPagerAdapter, which inflates one view per page. A
 * page-change listener keeps currentQuestionIndex in step with the pager and starts or shuts down
 * speech depending on whether page 0 is shown. The previous and next handlers move the pager and
 * play a click sound, keeping at most one MediaPlayer in the audio field. The lifecycle callbacks
 * reapply the night-mode colours and immersive flags, stop or recreate the speech engine, and post
 * or cancel a delayed counter increment on the shared handler.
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

/**
 * Activity holding all screen state; the nested Question and QuestionPagerAdapter classes are
 * inner classes, so they reach the activity's layout inflater and cannot exist without an instance
 * of it.
 */
public class JogShikhi extends AppCompatActivity {

    private ViewPager viewPager;
    /**
     * Created once in onCreate; nextImage reads its page count to decide when to wrap back to the
     * first page.
     */
    private QuestionPagerAdapter adapter;
    /**
     * Same list instance handed to the adapter, so both see the same pages in the same order.
     */
    private List<Question> questions;
    /**
     * Shown on every page; nextImage wraps to page 0 instead of stopping at the end.
     */
    ImageView btnNext;

    /**
     * Hidden whenever page 0 is selected and shown on any other page.
     */
    ImageView btnPrevious;

    /**
     * Mirrors the pager's selected page, updated only in onPageSelected; onResume reads it to
     * decide whether speech should start again.
     */
    private int currentQuestionIndex = 0;
    /**
     * Holds the click-sound player from the most recent previous or next press, so resetAudio can
     * release it before the next one is made and onDestroy can free it.
     */
    MediaPlayer audio;
    /**
     * Built with the no-argument constructor when the activity is constructed, so it posts to that
     * thread's looper; runHandaler posts on it and several lifecycle methods clear all of its
     * pending callbacks with removeCallbacksAndMessages(null).
     */
    final Handler handler = new Handler();
    /**
     * Replaced by a new engine on each SpeakText call; other methods stop and shut it down but
     * never set it back to null.
     */
    TextToSpeech textToSpeech;


    /**
     * Starts speech by creating a fresh TextToSpeech engine; the text is spoken only after the
     * engine's asynchronous init callback reports success, not when this method returns.
     */
    private void SpeakText() {
        // Any earlier engine is stopped and shut down first so that two engines never talk over
        // each other and the old one's resources are freed before the field is overwritten.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Bengali for Bangladesh is tried first; the default device locale is the
                // fallback.
                Locale mLocale = new Locale("bn", "BD");

                // Zero is TextToSpeech.SUCCESS; any other status means the engine could not start.
                if (status == 0) {
                    int result = textToSpeech.setLanguage(mLocale);
                    // setLanguage reports missing voice data or an unsupported locale through
                    // these two codes; in either case the engine is switched to the default locale
                    // before speaking.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        // QUEUE_FLUSH drops anything already queued, so a new call replaces the
                        // current utterance rather than adding to it.
                        textToSpeech.speak("\u09af\u09cb\u0997 \u09af\u09be \u0995\u09cd\u09b0\u09b8 \u099a\u09bf\u09b9\u09cd\u09a8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09b8\u09c2\u099a\u09bf\u09a4 \u0995\u09b0\u09be \u09b9\u09af\u09bc \u0964 \u09af\u09cb\u0997 \u09b9\u09b2\u09cb \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u0995\u09c3\u09a4 \u09aa\u09b0\u09bf\u09ae\u09be\u09aa\u09c7\u09b0 \u098f\u0995 \u09aa\u09cd\u09b0\u0995\u09be\u09b0 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995 \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u0964 \u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u099c\u09cd\u099e\u09be\u0983,\u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u09ae\u09be\u09a8, \u09ac\u09be \u0985\u09b8\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09c7 \u098f\u0995\u099f\u09bf \u09b8\u0982\u0996\u09cd\u09af\u09be\u09af\u09bc \u09aa\u09b0\u09bf\u09a3\u09a4 \u0995\u09b0\u09be\u0995\u09c7 \u09af\u09cb\u0997 \u09ac\u09b2\u09c7\u09cd\u200c\u0964 \u09af\u09c7\u09ae\u09a8\u0983 \u09e8 \u0993 \u09e9 \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u09eb \u09b9\u09af\u09bc\u0964 \u0985\u09b0\u09cd\u09a5\u09be\u09ce \u09e8\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u0986\u09b0 \u09a4\u09bf\u09a8\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u09ae\u09bf\u09b2\u09bf\u09af\u09bc\u09c7 \u09ae\u09cb\u099f \u09eb\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u09b9\u09af\u09bc\u0964 \u09af\u09cb\u0997 \u09b9\u09b2\u09cb \u09ac\u09bf\u09af\u09bc\u09cb\u0997\u09c7\u09b0 \u09ac\u09bf\u09aa\u09b0\u09c0\u09a4 \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u0964", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    else
                    {
                        // The locale was accepted, so the same text is spoken without changing the
                        // language again.
                        textToSpeech.speak("\u09af\u09cb\u0997 \u09af\u09be \u0995\u09cd\u09b0\u09b8 \u099a\u09bf\u09b9\u09cd\u09a8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09b8\u09c2\u099a\u09bf\u09a4 \u0995\u09b0\u09be \u09b9\u09af\u09bc \u0964 \u09af\u09cb\u0997 \u09b9\u09b2\u09cb \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u0995\u09c3\u09a4 \u09aa\u09b0\u09bf\u09ae\u09be\u09aa\u09c7\u09b0 \u098f\u0995 \u09aa\u09cd\u09b0\u0995\u09be\u09b0 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995 \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u0964 \u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u099c\u09cd\u099e\u09be\u0983,\u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u09ae\u09be\u09a8, \u09ac\u09be \u0985\u09b8\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09c7 \u098f\u0995\u099f\u09bf \u09b8\u0982\u0996\u09cd\u09af\u09be\u09af\u09bc \u09aa\u09b0\u09bf\u09a3\u09a4 \u0995\u09b0\u09be\u0995\u09c7 \u09af\u09cb\u0997 \u09ac\u09b2\u09c7\u09cd\u200c\u0964 \u09af\u09c7\u09ae\u09a8\u0983 \u09e8 \u0993 \u09e9 \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u09eb \u09b9\u09af\u09bc\u0964 \u0985\u09b0\u09cd\u09a5\u09be\u09ce \u09e8\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u0986\u09b0 \u09a4\u09bf\u09a8\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u09ae\u09bf\u09b2\u09bf\u09af\u09bc\u09c7 \u09ae\u09cb\u099f \u09eb\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u09b9\u09af\u09bc\u0964 \u09af\u09cb\u0997 \u09b9\u09b2\u09cb \u09ac\u09bf\u09af\u09bc\u09cb\u0997\u09c7\u09b0 \u09ac\u09bf\u09aa\u09b0\u09c0\u09a4 \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u0964", TextToSpeech.QUEUE_FLUSH, null, null);
                    }

                } else {
                    // On init failure the user is shown an alert through TextToSpeachAlertDialog
                    // with this activity as its context, and nothing is spoken.
                    TextToSpeachAlertDialog.showAlert(JogShikhi.this);
                }
            }
        });
    }

    /**
     * Reports whether the system is in night mode; the result drives the colours chosen in showUi.
     */
    private boolean isDarkModeEnabled() {
        // On API 29 and above the UiModeManager setting is read; a null service counts as not
        // dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            Configuration configuration = getResources().getConfiguration();
            // Below API 29 the night bits are masked out of the resource configuration and
            // compared with UI_MODE_NIGHT_YES.
            return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Reapplies theme colours and system-bar flags; it is called from onPause, onResume, onRestart
     * and whenever the window gains focus, because those flags can be cleared while the screen is
     * away or covered.
     */
    private void showUi() {
        // Check if dark mode is enabled
        if (isDarkModeEnabled()) {
            // Sets the process-wide AppCompat night mode to match the system, so later AppCompat
            // activities also pick it up.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark_background)); // Dark mode background color
            // Hide the navigation bar in sticky immersive mode
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // In light mode the decor view gets a white background, and showSystemUI applies the
            // bar flags and the navigation bar colour.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // Logic to handle when dark mode is off
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    /**
     * Sets the same immersive-sticky flag set as the dark branch of showUi, so the navigation bar
     * is hidden in both themes; only this light path also sets the navigation bar colour.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // ColorResolver resolves the colour resource against this context before it is applied to
        // the navigation bar.
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
    }

    /**
     * Builds the screen, loads the pages into the pager, sets the first-page state and starts
     * speech for page 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same question_item layout is inflated again for each pager page; here it supplies
        // the pager, the toolbar and the navigation buttons.
        setContentView(R.layout.question_item);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        TextView actionTitle = findViewById(R.id.actionTitle);

        ImageView backimg;
        // Adjust padding to avoid overlap with the status bar
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        // MainActivity.statusBarHeight is used as the top padding so the toolbar content sits
        // below the status bar; the left and right padding are a fixed 10 pixels.
        int paddingTop = MainActivity.statusBarHeight;
        toolbar.setPadding(10, paddingTop, 10, 0); // Add padding equal to status bar height
        toolbar.setVisibility(View.VISIBLE);
        actionTitle.setText("যোগ শিখি");
        toolbar.setBackgroundColor(Color.parseColor("#A2003A"));
        backimg = findViewById(R.id.backimg);
        // The back image goes through onBackPressed, so speech and pending handler work are
        // cleared exactly as they are for the system back key.
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The page list must exist before the adapter is created, since the adapter keeps this
        // same list.
        questions = loadQuestions();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);

        // Keeps the index, the previous button and the speech state in step with whichever page
        // the pager settles on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Update the currentQuestionIndex when the page changes
                currentQuestionIndex = position;

                // Page 0 has no earlier page, so the previous button is removed from the layout
                // there.
                if (currentQuestionIndex == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
                // Leaving page 0 shuts the engine down, and returning to it builds a new one
                // through SpeakText, because only the first page is read aloud.
                if (currentQuestionIndex == 0) {
                    SpeakText();
                } else {
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                        textToSpeech.shutdown();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Show the current page number
        TextView pageNumberTextView = findViewById(R.id.questionTextView);
        // currentQuestionIndex is still 0 here, so the label gets the number 1; it is set once and
        // not changed by page swipes.
        final String pageNumber = "নামতা " + (currentQuestionIndex + 1);
        pageNumberTextView.setText(pageNumber);
        // The starting button state is set by hand to match what onPageSelected would set for page
        // 0.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // The index has not changed since it was declared, so this branch always starts speech
        // when the screen is first created.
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
     * Returns a new list on each call, with 31 pages: the explanatory text first, then
     * question-and-answer pages in fixed order.
     */
    private List<JogShikhi.Question> loadQuestions() {
        // Build the fixed list of lesson pages
        List<Question> questionList = new ArrayList<>();
        // Page 0 is the one that gets left and top alignment in the adapter and is the one read
        // aloud; its text is kept separate from the spoken string in SpeakText.
        questionList.add(new Question("\u09af\u09cb\u0997 \u09af\u09be (+) \u0995\u09cd\u09b0\u09b8 \u099a\u09bf\u09b9\u09cd\u09a8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09b8\u09c2\u099a\u09bf\u09a4 \u0995\u09b0\u09be \u09b9\u09af\u09bc \u0964 \u09af\u09cb\u0997 \u09b9\u09b2\u09cb \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u0995\u09c3\u09a4 \u09aa\u09b0\u09bf\u09ae\u09be\u09aa\u09c7\u09b0 \u098f\u0995 \u09aa\u09cd\u09b0\u0995\u09be\u09b0 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995 \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u0964\n\n\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u099c\u09cd\u099e\u09be\u0983 \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u09ae\u09be\u09a8 \u09ac\u09be \u0985\u09b8\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09c7 \u098f\u0995\u099f\u09bf \u09b8\u0982\u0996\u09cd\u09af\u09be\u09af\u09bc \u09aa\u09b0\u09bf\u09a3\u09a4 \u0995\u09b0\u09be\u0995\u09c7 \u09af\u09cb\u0997 \u09ac\u09b2\u09c7\u200c\u0964\n\n\u09af\u09c7\u09ae\u09a8\u0983 \u09e8 \u0993 \u09e9 \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u09eb \u09b9\u09af\u09bc\u0964 \u0985\u09b0\u09cd\u09a5\u09be\u09ce \u09e8\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u0986\u09b0 \u09a4\u09bf\u09a8\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u09ae\u09bf\u09b2\u09bf\u09af\u09bc\u09c7 \u09ae\u09cb\u099f \u09eb\u099f\u09bf \u099c\u09bf\u09a8\u09bf\u09b8 \u09b9\u09af\u09bc\u0964 \n\n\u09af\u09cb\u0997 \u09b9\u09b2\u09cb \u09ac\u09bf\u09af\u09bc\u09cb\u0997\u09c7\u09b0 \u09ac\u09bf\u09aa\u09b0\u09c0\u09a4 \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u0964"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e8 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09e8 = \u09ea"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09eb \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09eb = \u09ed"));
        questionList.add(new Question("\u09e9 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e8 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 + \u09e8 = \u09eb"));
        questionList.add(new Question("\u09ea \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e8 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ea + \u09e8 = \u09ec"));
        questionList.add(new Question("\u09e7 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7 + \u09ed = \u09ee"));
        questionList.add(new Question("\u09eb \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09eb + \u09ed = \u09e7\u09e8"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09eb \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09eb = \u09ed"));
        questionList.add(new Question("\u09e7 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e9 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7 + \u09e9 = \u09ea"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ee \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09ee = \u09e7\u09e6"));
        questionList.add(new Question("\u09e7 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ef \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7 + \u09ef = \u09e7\u09e6"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09ed = \u09ef"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ef \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09ef = \u09e7\u09e7"));
        questionList.add(new Question("\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ec \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 + \u09ec = \u09ee"));
        questionList.add(new Question("\u09e9 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 + \u09ed = \u09e7\u09e6"));
        questionList.add(new Question("\u09eb \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ee \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09eb + \u09ee = \u09e7\u09e9"));
        questionList.add(new Question("\u09ee \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09eb \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ee + \u09eb = \u09e7\u09e9"));
        questionList.add(new Question("\u09ef \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef + \u09ed = \u09e7\u09ec"));
        questionList.add(new Question("\u09ed \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ed + \u09ed = \u09e7\u09ea"));
        questionList.add(new Question("\u09ed \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ef \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ed + \u09ef = \u09e7\u09ec"));
        questionList.add(new Question("\u09ee \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e9 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ee + \u09e9 = \u09e7\u09e7"));
        questionList.add(new Question("\u09e7\u09e7 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ec \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09e7 + \u09ec = \u09e7\u09ed"));
        questionList.add(new Question("\u09e7\u09e8 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e7\u09e9 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09e8 + \u09e7\u09e9 = \u09e8\u09eb"));
        questionList.add(new Question("\u09e7\u09e9 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ee \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09e9 + \u09ee = \u09e8\u09e7"));
        questionList.add(new Question("\u09e7\u09e9 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09eb \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09e9 + \u09eb = \u09e7\u09ee"));
        questionList.add(new Question("\u09e7\u09ee \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09ee + \u09ed = \u09e8\u09eb"));
        questionList.add(new Question("\u09e8\u09e6 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09e8\u09e7 \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8\u09e6 + \u09e8\u09e7 = \u09ea\u09e7"));
        questionList.add(new Question("\u09ed \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ee \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ed + \u09ee = \u09e7\u09eb"));
        questionList.add(new Question("\u09e7\u09ef \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ed \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09ef + \u09ed = \u09e8\u09ec"));
        questionList.add(new Question("\u09e7\u09ed \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ef \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09ed + \u09ef = \u09e8\u09ec"));
        questionList.add(new Question("\u09ef \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ef \u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09b2\u09c7 \u09ac\u09be \u09ae\u09c7\u09b2\u09be\u09b2\u09c7 \u09ac\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u0995\u09a4 \u09b9\u09df?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef + \u09ef = \u09e7\u09ee"));


        // Page order here is the pager order, so index 0 of this list is the page that is read
        // aloud.
        return questionList;
    }

    /**
     * Takes the clicked view but does not use it; it moves the pager one page back and plays the
     * previous-click sound.
     */
    public void previousImage(View v) {
        // Releases the player from the last click before making a new one, so one player is held
        // at a time.
        resetAudio();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.pre_click);
        audio = mp;
        mp.start();
        int currentItem = viewPager.getCurrentItem();
        // At page 0 the pager is left where it is; only the sound plays.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Moves one page forward and wraps to the start after the last page; for example, with 31
     * pages, index 29 goes to 30, and index 30 equals getCount() - 1 and so goes back to 0.
     */
    public void nextImage(View v) {
        // Same release-before-create step as previousImage, so rapid taps do not pile up players.
        resetAudio();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.next_click);
        audio = mp;
        mp.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Frees the click-sound player, if any, and clears the field so a second call does nothing.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }


    /**
     * Plain holder for one page's text; it is never changed after construction.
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
     * Supplies the pager with one freshly inflated view per page; the view object itself is used
     * as the page key.
     */
    public class QuestionPagerAdapter extends PagerAdapter {
        private List<Question> questions;

        /**
         * Keeps the caller's list itself, so getCount and instantiateItem read that same list.
         */
        public QuestionPagerAdapter(List<Question> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        /**
         * Identity comparison works because instantiateItem returns the view it added to the
         * container.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds the page view for a position, styles it according to whether it is the first
         * page, adds it to the container and returns it as the key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = getLayoutInflater().inflate(R.layout.question_item, container, false);
            RelativeLayout ll = itemView.findViewById(R.id.mainRelativeLayout);
            ll.setBackgroundColor(Color.parseColor("#F50057"));
            // position comes from the pager and lies between 0 and getCount() - 1, so get does not
            // go out of range.
            Question question = questions.get(position);
            TextView questionTextView = itemView.findViewById(R.id.questionTextView);
            questionTextView.setVisibility(View.VISIBLE); // Show questionTextView for all questions
            // The long first page uses 25sp text aligned to the left and top; the other pages use
            // 35sp centred text.
            if (position == 0) {
                // Set text size, alignment and typeface for the first page
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                questionTextView.setGravity(Gravity.LEFT | Gravity.TOP);
                questionTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                // Set text size and alignment for other questions
                questionTextView.setGravity(Gravity.CENTER);
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
            questionTextView.setText(question.getQuestionText());

            // The view must be added to the container here, because the pager does not add it;
            // destroyItem removes it again.
            container.addView(itemView);
            return itemView;
        }




        /**
         * Removes the view that instantiateItem returned for this page when the pager drops it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    /**
     * Shuts down speech before handing back to the default back behaviour, then clears pending
     * handler callbacks and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (textToSpeech != null) {
            // Stop speech and shutdown TextToSpeech object
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // The default back handling finishes the activity, so the later finish call and handler
        // clearing run while it is already finishing.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();

    }

    /**
     * Posts a one-shot task that increments MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs only if no removeCallbacksAndMessages call cancels it first; onPause does,
                // so the count rises only when the screen stays resumed for the full delay.
                MainActivity.adReqCount++;
            }
        };
        // Each onResume posts a new task, and each onPause cancels it, so at most one is pending
        // while the screen cycles between resumed and paused.
        handler.postDelayed(runnable, SplashScreen.activityTimmer);

    }

    /**
     * Reapplies the colours and bar flags, stops any speech in progress without shutting the
     * engine down, and cancels the pending counter task.
     */
    @Override
    public void onPause() {
        // Stop the timer and speech when the activity is about to pause
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops an utterance only if one is playing; the engine stays alive, so it is not the same as
     * a shutdown.
     */
    private void stopAnimationAndAudio() {

        // Stop any ongoing speech
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onResume() {
        // Restart the speech and the timer when the activity is resumed
        super.onResume();
        // Any leftover utterance is cut off before deciding whether to speak again.
        stopAnimationAndAudio();
        // On page 0 SpeakText shuts down the old engine and builds a new one, so speech starts
        // again from the beginning; on other pages the engine is shut down.
        if (currentQuestionIndex == 0) {
            SpeakText();
        } else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
        // Posted here and cancelled in onPause, which ties the delayed increment to time spent in
        // the resumed state.
        runHandaler();
        showUi();
    }


    /**
     * Frees the speech engine, the click-sound player and any pending handler task before the
     * activity goes away.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            // Stop speech and shutdown TextToSpeech object
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        resetAudio();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();


    }

    /**
     * Clears pending handler work and reapplies the UI state when the activity comes back from
     * being stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * When the window regains focus, for example after a dialog or the system bars were shown, the
     * immersive flags and colours are applied again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }
}
