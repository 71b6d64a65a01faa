/*
 * Shows a swipeable series of text pages in a ViewPager, with a colored header, previous and next
 * buttons, and a spoken reading through TextToSpeech while the first page is on screen.
 * loadQuestions builds the page list once in onCreate. QuestionPagerAdapter turns each Question
 * into a page view. The page-change listener keeps currentQuestionIndex, the previous button and
 * the speech engine in step with the visible page. previousImage and nextImage call resetAudio and
 * play a short sound through the shared audio field before moving the pager, while the lifecycle
 * methods restart or stop speech, clear the delayed counter that runHandaler posts, and reapply
 * window styling through showUi.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that owns the pager, its navigation buttons, the speech engine, the click-sound player
 * and one delayed task, and coordinates all of them through its lifecycle callbacks.
 */
public class KromoBachokSongkha extends AppCompatActivity {

    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;
    /**
     * Built by loadQuestions in onCreate and passed to the adapter, which stores the same list
     * reference, so both sides see the same page count.
     */
    private List<Question> questions;
    /**
     * Index of the selected page. Only onPageSelected changes it, so it stays 0 until the user
     * moves the pager, and onCreate and onResume read it to decide whether to speak.
     */
    private int currentQuestionIndex = 0;
    ImageView btnNext, btnPrevious;

    /**
     * Player for the navigation click sound. resetAudio releases and nulls it before each new
     * player is stored, so only one player created by this class is held at a time.
     */
    MediaPlayer audio;

    /**
     * Speech engine for the first page. Each SpeakText call replaces it, and it is shut down when
     * the user leaves page 0, presses back, or the activity is destroyed.
     */
    TextToSpeech textToSpeech;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity. It
     * carries the delayed task from runHandaler, and each removeCallbacksAndMessages(null) call
     * drops that task if it has not yet run.
     */
    final Handler handler = new Handler();


    /**
     * Builds the header, the pager and its listener, then starts speech, because the pager opens
     * on page 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_and_table_layout);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);

        TextView ktvHeaderText = findViewById(R.id.ktv_header_text);
        RelativeLayout relativeLayout = findViewById(R.id.layout_header);
        // The top padding equals MainActivity.statusBarHeight so the header content sits below the
        // status bar, with 10 pixels of padding on each side.
        relativeLayout.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        relativeLayout.setVisibility(View.VISIBLE);
        ktvHeaderText.setText("ক্রমবাচক সংখ্যা");
        relativeLayout.setBackgroundColor(Color.parseColor("#A2003A"));


        ImageView imageView = findViewById(R.id.ktv_header_back_btn);

        // The header back icon goes through onBackPressed, so speech and the pending handler task
        // are stopped the same way as with the system back key.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The list must exist before the adapter is built, because getCount reads its size as soon
        // as the adapter is attached.
        questions = loadQuestions();

        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);

        // Only onPageSelected does work. The scroll callbacks are left empty because state changes
        // only when a page settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is the only writer of currentQuestionIndex, so swipes and button
                // presses update it the same way.
                currentQuestionIndex = position;

                // Previous is hidden on page 0 and shown elsewhere. Next is never hidden here,
                // because nextImage wraps from the last page back to page 0.
                if (currentQuestionIndex == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }

                // Reaching page 0 calls SpeakText, which creates a fresh engine and speaks again.
                // Leaving page 0 stops and shuts down the current engine, so speech does not
                // continue over later pages.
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


        // This looks up ktv_item_subtitle in the activity's own content view, not inside a pager
        // page. currentQuestionIndex is still 0 at this point, so the number appended is 1.
        TextView ktvSubtitle = findViewById(R.id.ktv_item_subtitle);
        ktvSubtitle.setText("নামতা " + (currentQuestionIndex + 1));


        // Sets the buttons to match the starting page, because onPageSelected does not run for the
        // page shown first.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);

        // Speak the definition only while the first page is shown.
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
     * Returns a new list of 11 pages, made only from string constants, so it never reads outside
     * data and cannot come back empty.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();
        // Page 0 is a single paragraph, and the adapter gives position 0 its larger 35sp style.
        questions.add(new Question("\u098f\u0995\u0987 \u09b8\u09be\u09b0\u09bf \u09a6\u09b2 \u09ac\u09be \u09b6\u09cd\u09b0\u09c7\u09a8\u09c0\u09a4\u09c7 \u0985\u09ac\u09b8\u09cd\u09a5\u09bf\u09a4 \u0995\u09cb\u09a8\u09cb \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u09ac\u09be \u09ac\u09b8\u09cd\u09a4\u09c1\u09b0 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u0995\u09cd\u09b0\u09ae \u09ac\u09be \u09aa\u09b0\u09cd\u09af\u09be\u09df \u09ac\u09cb\u099d\u09be\u09a4\u09c7 \u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09df \u09a4\u09be\u0995\u09c7 \u0995\u09cd\u09b0\u09ae\u09ac\u09be\u099a\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7 \u0964"));
        questions.add(new Question("\u09e7 \u2013 \u09aa\u09cd\u09b0\u09a5\u09ae \u2013 \u09e7\u09ae\n" +
                "\u09e8 \u2013 \u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09af\u09bc \u2013 \u09e8\u09df\n" +
                "\u09e9 \u2013 \u09a4\u09c3\u09a4\u09c0\u09df \u2013 \u09e9\u09df\n" +
                "\u09ea \u2013 \u099a\u09a4\u09c1\u09b0\u09cd\u09a5 \u2013 \u09ea\u09b0\u09cd\u09a5\n" +
                "\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09ae \u2013 \u09eb\u09ae\n" +
                "\u09ec \u2013 \u09b7\u09b7\u09cd\u09a0 \u2013 \u09ec\u09b7\u09cd\u09a0\n" +
                "\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09ae \u2013 \u09ed\u09ae\n" +
                "\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09ae \u2013 \u09ee\u09ae\n" +
                "\u09ef \u2013 \u09a8\u09ac\u09ae \u2013 \u09ef\u09ae\n" +
                "\u09e7\u09e6 \u2013 \u09a6\u09b6\u09ae \u2013 \u09e7\u09e6\u09ae"));
        questions.add(new Question("\u09e7\u09e7 \u2013 \u098f\u0995\u09be\u09a6\u09b6 \u2013 \u09e7\u09e7\u09b6\n" +
                "\u09e7\u09e8 \u2013 \u09a6\u09cd\u09ac\u09be\u09a6\u09b6 \u2013 \u09e7\u09e8\u09b6\n" +
                "\u09e7\u09e9 \u2013 \u09a4\u09cd\u09b0\u09df\u09cb\u09a6\u09b6 \u2013 \u09e7\u09e9\u09b6\n" +
                "\u09e7\u09ea \u2013 \u099a\u09a4\u09c1\u09b0\u09cd\u09a6\u09b6 \u2013 \u09e7\u09ea\u09b6\n" +
                "\u09e7\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09a6\u09b6 \u2013 \u09e7\u09eb\u09b6\n" +
                "\u09e7\u09ec \u2013 \u09b7\u09cb\u09a1\u09bc\u09b6 \u2013 \u09e7\u09ec\u09b6\n" +
                "\u09e7\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09a6\u09b6 \u2013 \u09e7\u09ed\u09b6\n" +
                "\u09e7\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09be\u09a6\u09b6 \u2013 \u09e7\u09ee\u09b6\n" +
                "\u09e7\u09ef \u2013 \u098a\u09a8\u09ac\u09bf\u0982\u09b6 \u2013 \u09e7\u09ef\u09b6\n" +
                "\u09e8\u09e6 \u2013 \u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09e6\u09b6"));
        questions.add(new Question("\u09e8\u09e7 \u2013 \u098f\u0995\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09e7\u09b6\n" +
                "\u09e8\u09e8 \u2013 \u09a6\u09cd\u09ac\u09be\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09e8\u09b6\n" +
                "\u09e8\u09e9 \u2013 \u09a4\u09cd\u09b0\u09af\u09bc\u09cb\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09e9\u09b6\n" +
                "\u09e8\u09ea \u2013 \u099a\u09a4\u09c1\u09b0\u09cd\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09ea\u09b6\n" +
                "\u09e8\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09eb\u09b6\n" +
                "\u09e8\u09ec \u2013 \u09b7\u099f\u09cd\u200c\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09ec\u09b6\n" +
                "\u09e8\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09ed\u09b6\n" +
                "\u09e8\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09be\u09ac\u09bf\u0982\u09b6 \u2013 \u09e8\u09ee\u09b6\n" +
                "\u09e8\u09ef \u2013 \u098a\u09a8\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e8\u09ef\u09b6\n" +
                "\u09e9\u09e6 \u2013 \u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09e6\u09b6"));
        questions.add(new Question("\u09e9\u09e7 \u2013 \u098f\u0995\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09e7\u09b6\n" +
                "\u09e9\u09e8 \u2013 \u09a6\u09cd\u09ac\u09be\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09e8\u09b6\n" +
                "\u09e9\u09e9 \u2013 \u09a4\u09cd\u09b0\u09af\u09bc\u09cb\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09e9\u09b6\n" +
                "\u09e9\u09ea \u2013 \u099a\u09a4\u09c1\u09b0\u09cd\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09ea\u09b6\n" +
                "\u09e9\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09eb\u09b6\n" +
                "\u09e9\u09ec \u2013 \u09b7\u099f\u09cd\u200c\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09ec\u09b6\n" +
                "\u09e9\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09ed\u09b6\n" +
                "\u09e9\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09be\u09a4\u09cd\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09ee\u09b6\n" +
                "\u09e9\u09ef \u2013 \u098a\u09a8\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09e9\u09ef\u09b6\n" +
                "\u09ea\u09e6 \u2013 \u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09e6\u09b6"));
        questions.add(new Question("\u09ea\u09e7 \u2013 \u098f\u0995\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09e7\u09b6\n" +
                "\u09ea\u09e8 \u2013 \u09a6\u09cd\u09ac\u09bf\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09e8\u09b6\n" +
                "\u09ea\u09e9 \u2013 \u09a4\u09cd\u09b0\u09af\u09bc\u09b6\u09cd\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09e9\u09b6\n" +
                "\u09ea\u09ea \u2013 \u099a\u09a4\u09c1\u0983\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09ea\u09b6\n" +
                "\u09ea\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09eb\u09b6\n" +
                "\u09ea\u09ec \u2013 \u09b7\u099f\u09cd\u200c\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09ec\u09b6\n" +
                "\u09ea\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09ed\u09b6\n" +
                "\u09ea\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u099a\u09a4\u09cd\u09ac\u09be\u09b0\u09bf\u0982\u09b6 \u2013 \u09ea\u09ee\u09b6\n" +
                "\u09ea\u09ef \u2013 \u098a\u09a8\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09ea\u09ef\u09ce\n" +
                "\u09eb\u09e6 \u2013 \u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09e6\u09ce"));
        questions.add(new Question("\u09eb\u09e7 \u2013 \u098f\u0995\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09e7\u09ce\n" +
                "\u09eb\u09e8 \u2013 \u09a6\u09cd\u09ac\u09bf\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09e8\u09ce\n" +
                "\u09eb\u09e9 \u2013 \u09a4\u09cd\u09b0\u09bf\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09e9\u09ce\n" +
                "\u09eb\u09ea \u2013 \u099a\u09a4\u09c1\u0983\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09ea\u09ce\n" +
                "\u09eb\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09eb\u09ce\n" +
                "\u09eb\u09ec \u2013 \u09b7\u099f\u09cd\u200c\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09ec\u09ce\n" +
                "\u09eb\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09ed\u09ce\n" +
                "\u09eb\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09aa\u099e\u09cd\u099a\u09be\u09b6\u09ce \u2013 \u09eb\u09ee\u09ce\n" +
                "\u09eb\u09ef \u2013 \u098a\u09a8\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09eb\u09ef\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09e6 \u2013 \u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09e6\u09b7\u09cd\u099f\u09bf"));
        questions.add(new Question("\u09ec\u09e7 \u2013 \u098f\u0995\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09e7\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09e8 \u2013 \u09a6\u09cd\u09ac\u09bf\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09e8\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09e9 \u2013 \u09a4\u09cd\u09b0\u09bf\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09e9\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09ea \u2013 \u099a\u09a4\u09c1\u0983\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09ea\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09eb\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09ec \u2013 \u09b7\u099f\u09cd\u200c\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09ec\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09ed\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09b7\u09b7\u09cd\u099f\u09bf \u2013 \u09ec\u09ee\u09b7\u09cd\u099f\u09bf\n" +
                "\u09ec\u09ef \u2013 \u098a\u09a8\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ec\u09ef\u09a4\u09bf\n" +
                "\u09ed\u09e6 \u2013 \u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09e6\u09a4\u09bf"));
        questions.add(new Question("\u09ed\u09e7 \u2013 \u098f\u0995\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09e7\u09a4\u09bf\n" +
                "\u09ed\u09e8 \u2013 \u09a6\u09cd\u09ac\u09bf\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09e8\u09a4\u09bf\n" +
                "\u09ed\u09e9 \u2013 \u09a4\u09cd\u09b0\u09bf\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09e9\u09a4\u09bf\n" +
                "\u09ed\u09ea \u2013 \u099a\u09a4\u09c1\u0983\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09ea\u09a4\u09bf\n" +
                "\u09ed\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09eb\u09a4\u09bf\n" +
                "\u09ed\u09ec \u2013 \u09b7\u099f\u09cd\u200c\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09ec\u09a4\u09bf\n" +
                "\u09ed\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09ed\u09a4\u09bf\n" +
                "\u09ed\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09b8\u09aa\u09cd\u09a4\u09a4\u09bf \u2013 \u09ed\u09ee\u09a4\u09bf\n" +
                "\u09ed\u09ef \u2013 \u098a\u09a8\u09be\u09b6\u09c0\u09a4\u09bf \u2013 \u09ed\u09ef\u09a4\u09bf\n" +
                "\u09ee\u09e6 \u2013 \u0985\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09e6\u09a4\u09bf"));
        questions.add(new Question("\u09ee\u09e7 \u2013 \u098f\u0995\u09be\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09e7\u09a4\u09bf\n" +
                "\u09ee\u09e8 \u2013 \u09a6\u09cd\u09ac\u09cd\u09af\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09e8\u09a4\u09bf\n" +
                "\u09ee\u09e9 \u2013 \u09a4\u09cd\u09b0\u09cd\u09af\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09e9\u09a4\u09bf\n" +
                "\u09ee\u09ea \u2013 \u099a\u09a4\u09c1\u09b0\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09ea\u09a4\u09bf\n" +
                "\u09ee\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09be\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09eb\u09a4\u09bf\n" +
                "\u09ee\u09ec \u2013 \u09b7\u09a1\u09bc\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09ec\u09a4\u09bf\n" +
                "\u09ee\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09be\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09ed\u09a4\u09bf\n" +
                "\u09ee\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09be\u09b6\u09c0\u09a4\u09bf \u2013 \u09ee\u09ee\u09a4\u09bf\n" +
                "\u09ee\u09ef \u2013 \u098a\u09a8\u09a8\u09ac\u09a4\u09bf \u2013 \u09ee\u09ef\u09a4\u09bf\n" +
                "\u09ef\u09e6 \u2013 \u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09e6\u09a4\u09bf"));
        questions.add(new Question("\u09ef\u09e7 \u2013 \u098f\u0995\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09e7\u09a4\u09bf\n" +
                "\u09ef\u09e8 \u2013 \u09a6\u09cd\u09ac\u09bf\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09e8\u09a4\u09bf\n" +
                "\u09ef\u09e9 \u2013 \u09a4\u09cd\u09b0\u09bf\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09e9\u09a4\u09bf\n" +
                "\u09ef\u09ea \u2013 \u099a\u09a4\u09c1\u09b0\u09cd\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09ea\u09a4\u09bf\n" +
                "\u09ef\u09eb \u2013 \u09aa\u099e\u09cd\u099a\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09eb\u09a4\u09bf\n" +
                "\u09ef\u09ec \u2013 \u09b7\u09a8\u09cd\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09ec\u09a4\u09bf\n" +
                "\u09ef\u09ed \u2013 \u09b8\u09aa\u09cd\u09a4\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09ed\u09a4\u09bf\n" +
                "\u09ef\u09ee \u2013 \u0985\u09b7\u09cd\u099f\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09ee\u09a4\u09bf\n" +
                "\u09ef\u09ef \u2013 \u09a8\u09ac\u09a8\u09ac\u09a4\u09bf \u2013 \u09ef\u09ef\u09a4\u09bf\n" +
                "\u09e7\u09e6\u09e6 \u2013 \u098f\u0995\u09b6\u09a4 \u2013 \u09e7\u09e6\u09e6\u09a4"));

        // The list size, 11, is what adapter.getCount returns and what nextImage compares against
        // to decide when to wrap.
        return questions;
    }




    /**
     * Releases the previous click sound, creates and starts a new one, then moves back one page.
     * On page 0 the sound still plays but the pager stays where it is.
     */
    public void previousImage(View view) {
        resetAudio();
        // The player created here is stored in audio, so the next resetAudio releases it.
        audio = MediaPlayer.create(getApplicationContext(), R.raw.previous_student);
        audio.start();
        // Despite its name, url holds the current page index, from 0 to getCount() - 1.
        int url = viewPager.getCurrentItem();
        if (url > 0) {
            viewPager.setCurrentItem(url - 1);
        }
    }


    /**
     * Plays the click sound, then advances one page or wraps. With 11 pages, getCount() - 1 is 10,
     * so from item 3 the pager moves to 4, and from item 10 it jumps to 0.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next_student);
        audio.start();
        int url = viewPager.getCurrentItem();
        if (url < adapter.getCount() - 1) {
            viewPager.setCurrentItem(url + 1);
        } else if (url == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }



    /**
     * Schedules a single increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onPause and onRestart clear the handler, so the increment happens only if the
     * activity stays resumed for the whole delay, and each onResume schedules a new one.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        // postDelayed takes its delay in milliseconds, measured from now on the handler's looper.
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }



    /**
     * onRestart runs before onStart and onResume when the activity returns from being stopped.
     * Clearing here means the onResume that follows starts with no leftover task before it posts
     * its own.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null); // Stop all pending callbacks
        showUi();
    }

    /**
     * Stops speech, drops the pending counter task and releases the click-sound player, all before
     * super.onDestroy, so none of them outlive the activity.
     */
    @Override
    public void onDestroy() {

        if (textToSpeech != null) {

            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        handler.removeCallbacksAndMessages(null); // Stop all pending callbacks
        resetAudio();
        super.onDestroy();
    }

    /**
     * Speech is stopped and the engine shut down before super.onBackPressed. The pending counter
     * task is then dropped so it cannot run after the user leaves.
     */
    @Override
    public void onBackPressed() {

        if (textToSpeech != null) {

            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onBackPressed();
        handler.removeCallbacksAndMessages(null); // Stop all pending callbacks
        finish();
    }

    /**
     * Only interrupts speech that is in progress. The engine stays usable, unlike the shutdown
     * paths, and the click-sound player is not touched.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }


    /**
     * Runs after onCreate and again each time the activity returns to the foreground. Any running
     * speech is stopped first.
     */
    @Override
    public void onResume() {
        super.onResume();
        stopAnimationAndAudio();


        // Speak the definition only while the first page is shown.
        if (currentQuestionIndex == 0) {
            SpeakText();
        } else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
        // Each resume posts a new delayed counter task. onPause removes it if the user leaves
        // before the delay ends.
        runHandaler();

        // Styling is reapplied on every resume, so a night-mode change made while the activity was
        // away is picked up.
        showUi();
    }

    /**
     * Stops speech and drops the pending counter task, so neither continues while the activity is
     * not in the foreground.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null); // Stop all pending callbacks
    }



    /**
     * Reapplies the window flags and colors each time the window regains focus, for example after
     * a dialog closes. Focus changes can bring the system bars back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }


    /**
     * Reads the device night setting and matches both AppCompat's app-wide default night mode and
     * the decor background to it: black for night, white otherwise. Both branches set the same
     * five system UI flags, and only the light branch also sets a navigation bar color, through
     * showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // Device is in dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black_color));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE // hide the navigation bar in immersive mode
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            // Device is not in dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white_color));

            showSystemUI();
        }
    }


    /**
     * Sets the layout-stable, hide-navigation and sticky immersive flags on the decor view, then
     * colors the navigation bar with the white color resource resolved through
     * ColorResolver.getColor.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE // hide the navigation bar in immersive mode
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white_color));
    }


    /**
     * On Android 10 and later this asks UiModeManager for its night mode. Older versions read the
     * night bits of the current resource configuration.
     */
    private boolean isDarkModeEnabled() {
        boolean darkModeEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            // Any night mode other than MODE_NIGHT_YES, including auto, counts as not dark. A null
            // service also leaves the result false.
            if (uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                darkModeEnabled = true;
            }
        } else {
            // For versions below Android 10 (pre-Q)
            darkModeEnabled = (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        return darkModeEnabled;
    }


    /**
     * Creates one page view per Question when the pager asks for it. ViewPager keeps only the
     * pages near the current one and calls destroyItem for the others.
     */
    public class QuestionPagerAdapter extends PagerAdapter {

        /**
         * This is the same list object the activity built, so getCount reflects that list's size.
         */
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
            // instantiateItem returns the page view itself as the page key, so comparing by
            // identity is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates the same layout resource the activity uses for its content and fills only
            // its item area. attachToRoot is false because the view is added to the container
            // below.
            View view = getLayoutInflater().inflate(R.layout.table_and_table_layout, container, false);
            RelativeLayout relativeLayout = view.findViewById(R.id.ktv_item_layout);
            relativeLayout.setBackgroundColor(Color.parseColor("#F50057"));

            // position runs from 0 to getCount() - 1, so get never goes out of range for positions
            // the pager requests.
            Question question = questions.get(position);

            TextView questionTextView = view.findViewById(R.id.ktv_item_subtitle);
            questionTextView.setVisibility(View.VISIBLE);

            // Page 0, the paragraph, gets 35sp text, left gravity and the normal typeface. Every
            // other page gets 28sp text aligned left and centered vertically.
            if (position == 0) {
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                questionTextView.setGravity(Gravity.LEFT);
                questionTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                questionTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }

            questionTextView.setText(question.getQuestionText());


            // The adapter must add the page to the container itself; ViewPager does not do it. The
            // returned view is then the key that isViewFromObject and destroyItem receive.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Mirrors the addView in instantiateItem. The object passed in is the view returned
            // there, so the cast holds.
            container.removeView((View) object);
        }
    }




    /**
     * Holds one page's text unchanged. As an inner class, each instance also keeps a reference to
     * the enclosing activity.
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
     * Replaces the speech engine with a new one and, once it has initialized, speaks a fixed text.
     */
    private void SpeakText() {

        // The old engine is shut down before the field is overwritten, so the replaced instance is
        // released and not left bound to the speech service.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Engine creation is asynchronous, so nothing is spoken until onInit runs later with a
        // status code.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {

                String dataToSpeak;
                // Bengali for Bangladesh is requested first, and setLanguage's return code decides
                // whether that locale is kept.
                Locale locale = new Locale("bn", "BD");
                if (i == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    // Missing data and unsupported language are both reported as negative codes.
                    // In either case the device's default locale is set, and a fixed text is still
                    // spoken.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        dataToSpeak = "\u098f\u0995\u0987 \u09b8\u09be\u09b0\u09bf \u09a6\u09b2 \u09ac\u09be \u09b6\u09cd\u09b0\u09c7\u09a8\u09c0\u09a4\u09c7 \u0985\u09ac\u09b8\u09cd\u09a5\u09bf\u09a4 \u0995\u09cb\u09a8\u09cb \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf, \u09ac\u09be \u09ac\u09b8\u09cd\u09a4\u09c1\u09b0, \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u0995\u09cd\u09b0\u09ae\u09cd\u09cd\u200c \u09ac\u09be \u09aa\u09b0\u09cd\u09af\u09be\u09df \u09ac\u09cb\u099d\u09be\u09a4\u09c7 \u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09df \u09a4\u09be\u0995\u09c7 \u0995\u09cd\u09b0\u09ae\u09cd\u200c\u09ac\u09be\u099a\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7 \u0964";
                        // QUEUE_FLUSH drops anything already queued on this engine. The null
                        // bundle and null utterance id request no extra parameters and no progress
                        // tracking.
                        textToSpeech.speak(dataToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        dataToSpeak = "\u098f\u0995\u0987 \u09b8\u09be\u09b0\u09bf \u09a6\u09b2 \u09ac\u09be \u09b6\u09cd\u09b0\u09c7\u09a8\u09c0\u09a4\u09c7 \u0985\u09ac\u09b8\u09cd\u09a5\u09bf\u09a4 \u0995\u09cb\u09a8\u09cb \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf, \u09ac\u09be \u09ac\u09b8\u09cd\u09a4\u09c1\u09b0, \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u0995\u09cd\u09b0\u09ae\u09cd\u09cd\u200c \u09ac\u09be \u09aa\u09b0\u09cd\u09af\u09be\u09df \u09ac\u09cb\u099d\u09be\u09a4\u09c7 \u09af\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09df \u09a4\u09be\u0995\u09c7 \u0995\u09cd\u09b0\u09ae\u09cd\u200c\u09ac\u09be\u099a\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7 \u0964";
                        textToSpeech.speak(dataToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {
                    // If initialization fails, nothing is spoken, and the activity is passed to
                    // TextToSpeachAlertDialog.showAlert.
                    TextToSpeachAlertDialog.showAlert(KromoBachokSongkha.this);
                }

            }
        });
    }


    /**
     * Releasing and then nulling makes repeated calls harmless. The navigation methods call this
     * before MediaPlayer.create so a quick second tap frees the earlier player before replacing
     * it.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release(); // Release any existing MediaPlayer resources
            audio = null;
        }
    }
}
