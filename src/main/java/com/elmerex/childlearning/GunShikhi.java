/*
 * Runs a swipeable reader over a fixed list of text pages, with forward and back buttons, a click
 * sound on each move, and text-to-speech that reads an introductory text only while the first page
 * is showing. onCreate builds the header and the pager, and a page-change listener keeps
 * currentQuestionIndex, the back button's visibility and the speech engine in step with the
 * visible page. Lifecycle callbacks share one TextToSpeech engine, one MediaPlayer and one
 * Handler, and stop or release them on pause, back and destroy. showUi reapplies the light or dark
 * window styling whenever the window regains focus or the activity resumes or restarts.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.UiModeManager;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the pager, its adapter and page list, and the media resources that the lifecycle methods
 * must release.
 */
public class GunShikhi extends AppCompatActivity {

    /**
     * The click sound currently playing; resetAudio releases it before a new one is created, so at
     * most one player is held at a time.
     */
    MediaPlayer audio;
    private ViewPager viewPager;
    ImageView btnNext,btnPrevious;
    private List<Question> questions;
    private QuestionPagerAdapter adapter;
    /**
     * Zero-based index of the visible page, written by the page-change listener; 0 is the only
     * value that turns on speech in onCreate, onResume and onPageSelected.
     */
    private int currentQuestionIndex=0;

    /**
     * Static accessor that reads the given activity's field; the page listener reads and writes
     * the index through this and its setter.
     */
    public static int getCurrentQuestionIndex(GunShikhi activity) {
        return activity.currentQuestionIndex;
    }

    public static void setCurrentQuestionIndex(GunShikhi activity, int currentQuestionIndex) {
        activity.currentQuestionIndex = currentQuestionIndex;
    }


    /**
     * Single shared engine; SpeakText replaces it, and the other methods stop and shut it down
     * when leaving the first page or the screen.
     */
    TextToSpeech textToSpeech;
    /**
     * Shuts down any existing engine before creating a new one, so repeated calls from onCreate,
     * onResume and page changes never leave two engines speaking at once.
     */
    private void SpeakText() {

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Engine setup is asynchronous: nothing can be spoken until onInit reports a status, which
        // is why speaking happens inside this callback.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Bengali for Bangladesh is tried first; status must be SUCCESS before any
                // language can be set.
                Locale bangla = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(bangla);
                    // If the Bengali voice data is missing or unsupported, the device default
                    // locale is set and the same text is still spoken; QUEUE_FLUSH drops anything
                    // still queued.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        textToSpeech.speak("\u09af\u09c7 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995  \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u09b0 \u09ae\u09be\u09a7\u09cd\u09af\u09ae\u09c7 \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u098f\u09ac\u0982 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u0989\u09aa\u09be\u09df\u09c7 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc, \u09a4\u09be\u0995\u09c7 \u0997\u09c1\u09a3\u09cd\u200c  \u09ac\u09b2\u09c7\u0964 \u0997\u09c1\u09a3\u09cd\u200c\u0995\u09c7 \u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u09b0\u09c2\u09aa \u09ac\u09b2\u09be \u09b9\u09af\u09bc\u0964 (\u00d7) \u098f\u0987 \u099a\u09bf\u09b9\u09cd\u09a8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09be \u09b9\u09df\u0964", TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        textToSpeech.speak("\u09af\u09c7 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995  \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u09b0 \u09ae\u09be\u09a7\u09cd\u09af\u09ae\u09c7 \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u098f\u09ac\u0982 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u0989\u09aa\u09be\u09df\u09c7 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc, \u09a4\u09be\u0995\u09c7 \u0997\u09c1\u09a3\u09cd\u200c  \u09ac\u09b2\u09c7\u0964 \u0997\u09c1\u09a3\u09cd\u200c\u0995\u09c7 \u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u09b0\u09c2\u09aa \u09ac\u09b2\u09be \u09b9\u09af\u09bc\u0964 (\u00d7) \u098f\u0987 \u099a\u09bf\u09b9\u09cd\u09a8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09be \u09b9\u09df\u0964", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {
                    // Engine start failed, so an alert is shown instead of speaking.
                    TextToSpeachAlertDialog.showAlert(GunShikhi.this);
                }
            }
        });
    }
    /**
     * Bound to the thread that creates the activity; its delayed callback is cleared in onPause,
     * onRestart, onBackPressed and onDestroy.
     */
    final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout is also inflated for each pager page by the adapter, so header and page
        // views share these ids.
        setContentView(R.layout.readdingview);

        viewPager = findViewById(R.id.view_pager);
        btnNext = findViewById(R.id.btn_next);
        btnPrevious = findViewById(R.id.btn_previous);

        TextView textView=findViewById(R.id.text_header_txt);
        RelativeLayout relativeLayout=findViewById(R.id.topLayoutReading);
        // Top padding equals the status bar height kept in MainActivity, keeping the header below
        // the status bar in the immersive layout.
        relativeLayout.setPadding(10,MainActivity.statusBarHeight,10,0);
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText("\u0997\u09c1\u09a3 \u09b6\u09bf\u0996\u09bf");

        relativeLayout.setBackgroundColor(Color.parseColor("#A2003A"));
        ImageView navimage=findViewById(R.id.text_header_nav);
        navimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Load questions
        questions = loadQuestions();

        // Initialize adapter and set it to ViewPager
        adapter = new QuestionPagerAdapter(questions);
        // The page list must be loaded before the adapter is built, because getCount and
        // instantiateItem read it directly.
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for both swipes and setCurrentItem calls from the buttons, so this is the
                // single place that updates the index.
                setCurrentQuestionIndex(GunShikhi.this,position);

                if(getCurrentQuestionIndex(GunShikhi.this)==0)
                {
                    btnPrevious.setVisibility(View.GONE);
                }else
                {
                    btnPrevious.setVisibility(View.VISIBLE);
                }

                // Returning to page 0 restarts speech from scratch; any other page stops the
                // engine and shuts it down, so leaving page 0 silences it at once.
                if(getCurrentQuestionIndex(GunShikhi.this)==0)
                {
                    triggerSpeakText(GunShikhi.this);
                }else
                {
                    if(textToSpeech!=null)
                    {
                        textToSpeech.stop();
                        textToSpeech.shutdown();
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ((TextView) findViewById(R.id.questionTextView)).setText("\u09a8\u09be\u09ae\u09a4\u09be "+(currentQuestionIndex+1));

        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // The index is still its initial 0 here, so speech starts at launch; onResume then calls
        // SpeakText again, which replaces this engine.
        if(currentQuestionIndex==0)
        {
            SpeakText();
        }else
        {
            if(textToSpeech!=null)
            {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }

    }

    /**
     * Static wrapper so the anonymous page listener can start speech on the given activity.
     */
    public static void triggerSpeakText(GunShikhi activity) {
        activity.SpeakText();
    }

    /**
     * Builds the 32 pages in display order; page 0 is the introductory text that the adapter
     * styles differently and that triggers speech, and the others are short entries shown
     * centered.
     */
    private List<Question> loadQuestions() {
        List<Question> questionList = new ArrayList<>();
        questionList.add(new Question("\u09af\u09c7 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995  \u09aa\u09cd\u09b0\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be\u09b0 \u09ae\u09be\u09a7\u09cd\u09af\u09ae\u09c7 \u09a6\u09c1\u0987 \u09ac\u09be \u09a4\u09a4\u09cb\u09a7\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u098f\u09ac\u0982 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u0989\u09aa\u09be\u09df\u09c7 \u0997\u09be\u09a3\u09bf\u09a4\u09bf\u0995 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc \u09a4\u09be\u0995\u09c7 \u0997\u09c1\u09a3  \u09ac\u09b2\u09c7\u0964\n\n\u0997\u09c1\u09a3\u0995\u09c7 \u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u09b0\u09c2\u09aa \u09ac\u09b2\u09be \u09b9\u09af\u09bc\u0964\n\n(\u00d7) \u098f\u0987 \u099a\u09bf\u09b9\u09cd\u09a8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09be \u09b9\u09df\u0964"));
        questionList.add(new Question("\u09e8 \u0997\u09c1\u09a3 \u09e8 \u0995\u09a4?\n\n\u09af\u09cb\u0997 \u0995\u09b0\u09b2\u09c7 \u09b9\u09df,\n\u09e8 + \u09e8 = \u09ea\n\n\u0986\u09b0 \u0997\u09c1\u09a3 \u0995\u09b0\u09b2\u09c7 \u09b9\u09df,\n\u09e8 \u00d7 \u09e8 = \u09ea\n\n\u09a4\u09be\u0987 \u0997\u09c1\u09a3\u0995\u09c7 \u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u09b0\u09c1\u09aa \u09ac\u09b2\u09be \u09b9\u09df \u0964"));
        questionList.add(new Question("\u09e8 \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 \u00d7 \u09e9 = \u09ec"));
        questionList.add(new Question("\u09e8 \u0997\u09c1\u09a3 \u09ea \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 \u00d7 \u09ea = \u09ee"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09e8 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09e8 = \u09ec"));
        questionList.add(new Question("\u09ea \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ea \u00d7 \u09e9 = \u09e7\u09e8"));
        questionList.add(new Question("\u09eb \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09eb \u00d7 \u09e9 = \u09e7\u09eb"));
        questionList.add(new Question("\u09ec \u0997\u09c1\u09a3 \u09e8 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ec \u00d7 \u09e8 = \u09e7\u09e8"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09ec \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09ec = \u09e7\u09ee"));
        questionList.add(new Question("\u09ea \u0997\u09c1\u09a3 \u09eb \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ea \u00d7 \u09eb = \u09e8\u09e6"));
        questionList.add(new Question("\u09e7 \u0997\u09c1\u09a3 \u09ef \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7 \u00d7 \u09ef = \u09ef"));
        questionList.add(new Question("\u09ed \u0997\u09c1\u09a3 \u09e8 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ed \u00d7 \u09e8 = \u09e7\u09ea"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09ed \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09ed = \u09e8\u09e7"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09e9 = \u09ef"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09eb \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09eb = \u09e7\u09eb"));
        questionList.add(new Question("\u09ef \u0997\u09c1\u09a3 \u09e7 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef \u00d7 \u09e7 = \u09ef"));
        questionList.add(new Question("\u09e8 \u0997\u09c1\u09a3 \u09ee \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e8 \u00d7 \u09ee = \u09e7\u09ec"));
        questionList.add(new Question("\u09ee \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ee \u00d7 \u09e9 = \u09e8\u09ea"));
        questionList.add(new Question("\u09e7\u09e8 \u0997\u09c1\u09a3 \u09e7 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e7\u09e8 \u00d7 \u09e7 = \u09e7\u09e8"));
        questionList.add(new Question("\u09ef \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef \u00d7 \u09e9 = \u09e8\u09ed"));
        questionList.add(new Question("\u09ea \u0997\u09c1\u09a3 \u09ef \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ea \u00d7 \u09ef = \u09e9\u09ec"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09ef \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09ef = \u09e8\u09ed"));
        questionList.add(new Question("\u09ef \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef \u00d7 \u09e9 = \u09e8\u09ed"));
        questionList.add(new Question("\u09ee \u0997\u09c1\u09a3 \u09ed \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ee \u00d7 \u09ed = \u09eb\u09ec"));
        questionList.add(new Question("\u09ef \u0997\u09c1\u09a3 \u09ed \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef \u00d7 \u09ed = \u09ec\u09e9"));
        questionList.add(new Question("\u09ee \u0997\u09c1\u09a3 \u09ef \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ee \u00d7 \u09ef = \u09ed\u09e8"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09ee \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09ee = \u09e8\u09ea"));
        questionList.add(new Question("\u09ef \u0997\u09c1\u09a3 \u09e9 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ef \u00d7 \u09e9 = \u09e8\u09ed"));
        questionList.add(new Question("\u09e9 \u0997\u09c1\u09a3 \u09e7\u09e6 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09e9 \u00d7 \u09e7\u09e6 = \u09e9\u09e6"));
        questionList.add(new Question("\u09ee \u0997\u09c1\u09a3 \u09eb \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ee \u00d7 \u09eb = \u09ea\u09e6"));
        questionList.add(new Question("\u09ed \u0997\u09c1\u09a3 \u09ed \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ed \u00d7 \u09ed = \u09ea\u09ef"));
        questionList.add(new Question("\u09ec\u09ec \u0997\u09c1\u09a3 \u09e7 \u0995\u09a4?\n\n\u0989\u09a4\u09cd\u09a4\u09b0\u0983  \u09ec\u09ec \u00d7 \u09e7 = \u09ec\u09ec"));
        return questionList;
    }


    @Override
    public void onDestroy() {
        // Releases the engine, drops the pending delayed callback and frees the click sound before
        // the activity is destroyed.
        if(textToSpeech!=null)
        {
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
        // Clears any callback left from before the stop; onResume, which follows, posts a fresh
        // one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * Increments MainActivity.adReqCount once after SplashScreen.activityTimmer milliseconds, but
     * only if the activity stays resumed that long, since onPause removes the pending callback
     * first.
     */
    private void runHandaler() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        // Each resume posts a single new callback; pause clears it, so at most one is pending at a
        // time.
        handler.postDelayed(r, SplashScreen.activityTimmer);
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped before navigating away, so it does not keep talking over the previous
        // screen.
        if(textToSpeech!=null)
        {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Removing callbacks here keeps the counter from being incremented after the user has
        // left.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any speech still running before deciding whether to restart it for page 0.
        stopAnimationAndAudio();
        if (currentQuestionIndex == 0) {
            SpeakText();
        } else {
            // Stop and release text-to-speech resources if currentQuestionIndex is not 0
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }

        // Starts the delayed counter for this visit, then reapplies window styling.
        runHandaler();
        showUi();
    }
    @Override
    public void onPause() {
        // Styling is reapplied before the pause completes; speech is only stopped, not shut down,
        // so the engine survives until resume replaces it.
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Only interrupts speech in progress; unlike the other stop sites it leaves the engine alive.
     */
    private void stopAnimationAndAudio() {
        // Stop text-to-speech if it is speaking
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }


    /**
     * Chooses between two ways of reading night mode by platform level, returning true only for an
     * explicit night setting.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags = 0;
        // On API 29 and above the value comes from UiModeManager; if the service is unavailable
        // the flags stay 0, which is not MODE_NIGHT_YES, so the result is false.
        if (Build.VERSION.SDK_INT >= 29) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                nightModeFlags = uiModeManager.getNightMode();
            }
            return nightModeFlags == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Below API 29 the night bits are masked out of the configuration's uiMode; for
            // example a uiMode whose masked bits equal UI_MODE_NIGHT_YES gives true, and any other
            // masked value gives false.
            nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are cleared when the window loses focus, for instance when a dialog
        // opens, so they are reapplied whenever focus returns.
        if(hasFocus){
            showUi();
        }
    }

    private void showSystemUI() {

        // Lays content out behind a hidden navigation bar; the sticky immersive flag lets a swipe
        // reveal the bars briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Light-mode navigation bar color, resolved through the app's ColorResolver helper.
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
    }

    private void showUi()
    {
        // Sets the app-wide AppCompat night mode to match the detected system setting, then colors
        // the window background to suit it.
        if(isDarkModeEnabled())
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.bg_dark_mode));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    /**
     * Click handler for the forward button; the View argument is not read.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.forwardaudio);
        audio.start();
        // Moves one page on and wraps to the first page after the last: with 32 pages, from index
        // 31 nextIndex is 32, equal to the count, so the pager returns to 0, which restarts speech
        // through the page listener.
        int nextIndex = viewPager.getCurrentItem() + 1;
        if (nextIndex < adapter.getCount()) {
            viewPager.setCurrentItem(nextIndex);
        }
        else if (nextIndex == adapter.getCount()) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Click handler for the back button; the View argument is not read.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.backaudio);
        audio.start();
        int prevIndex = viewPager.getCurrentItem() - 1;
        // No wrap backwards: on page 0 prevIndex is -1 and nothing moves, though the listener
        // already hides the back button there.
        if (prevIndex >= 0) {
            viewPager.setCurrentItem(prevIndex);
        }
    }
    /**
     * Immutable holder for one page's display text.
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
     * Builds one page view per position from the shared list and returns the view itself as the
     * page key.
     */
    public class QuestionPagerAdapter extends PagerAdapter {
        private List<Question> questions;

        public QuestionPagerAdapter(List<Question> questions) {
            this.questions = questions;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a fresh inflation of the activity's layout with attachToRoot false; the
            // view is added to the container explicitly below.
            View view = getLayoutInflater().inflate(R.layout.readdingview, container, false);
            RelativeLayout relativeLayout = view.findViewById(R.id.shapelayout);
            relativeLayout.setBackgroundColor(Color.parseColor("#F50057"));
            // Set the question text and any other UI elements
            Question question = questions.get(position);
            TextView textView = view.findViewById(R.id.questionTextView);
            textView.setVisibility(View.VISIBLE);
            // Page 0 holds the longer introductory text, so it is shown top-left at 32sp in the
            // normal typeface; every other page is centered at 35sp.
            if(position==0)
            {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                textView.setGravity(Gravity.TOP | Gravity.LEFT);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // Set default typeface
            }else
            {
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
            textView.setText(question.getQuestionText());

            container.addView(view);
            return view;
        }
        /**
         * Removes the view that instantiateItem added, since the object passed back is that same
         * view.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Identity comparison works because instantiateItem returns the inflated view as its key
         * object.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

    }

    /**
     * Releases the current click sound player and clears the reference, so a second call, or the
     * call in onDestroy, does nothing.
     */
    public void resetAudio()
    {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

}
