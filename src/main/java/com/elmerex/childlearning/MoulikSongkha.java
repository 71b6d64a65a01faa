/*
 * Shows a two-page swipeable Bengali lesson that reads the first page aloud with text-to-speech
 * and plays a click sound on the arrow buttons. onCreate builds the pages with loadQuestions and
 * hands them to QuestionPagerAdapter. A page-change listener then keeps currentQuestionIndex in
 * step with the ViewPager, hides the previous arrow on page 0 and restarts speech only there. The
 * speech engine and click player are shared fields that are torn down and re-created on each use,
 * and showUi reapplies night mode, colours and immersive flags on pause, resume, restart and focus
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoulikSongkha extends AppCompatActivity {
    ImageView btnNext;
    ImageView btnPrevious;
    /**
     * Holds the click sound of the last arrow press; resetAudio releases it before each new one,
     * so at most one player is held at a time.
     */
    MediaPlayer audio;
    /**
     * Mirrors the pager's selected page; only the page-change listener writes it, and it decides
     * whether speech plays.
     */
    private int currentQuestionIndex = 0;
    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;
    private List<Question> questions;
    /**
     * SpeakText replaces this each time page 0 is shown, stopping and shutting down the previous
     * engine first.
     */
    TextToSpeech textToSpeech;
    /**
     * Carries only the delayed counter runnable from runHandaler, so clearing all its callbacks
     * cancels that count.
     */
    final Handler handler = new Handler();


    /**
     * Speech does not start here but in onInit, after the engine reports its status. onInit reads
     * the textToSpeech field rather than a local, so it speaks through whatever engine the field
     * holds at that moment.
     */
    private void SpeakText() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(MoulikSongkha.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int error) {
                Locale locale = new Locale("bn", "BD");
                if (error == TextToSpeech.SUCCESS) {
                    // Bengali for Bangladesh is tried first; if the engine lacks data or support
                    // it falls back to the device locale and still speaks the same text.
                    // QUEUE_FLUSH drops anything already queued.
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        textToSpeech.speak("যে স্বাভাবিক সংখ্যার কেবল দুইটি পৃথক উৎপাদক ১ এবং ঐ সংখ্যাটি নিজে - তাকে মৌলিক সংখ্যা বলে। ১ মৌলিক সংখ্যাও না, আবার যৌগিক সংখ্যাও না ।",
                                TextToSpeech.QUEUE_FLUSH, null, null);

                    } else {
                        textToSpeech.speak("যে স্বাভাবিক সংখ্যার কেবল দুইটি পৃথক উৎপাদক ১ এবং ঐ সংখ্যাটি নিজে - তাকে মৌলিক সংখ্যা বলে। ১ মৌলিক সংখ্যাও না, আবার যৌগিক সংখ্যাও না ।", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else

                {
                    // Any init status other than SUCCESS shows the alert instead of speaking.
                    TextToSpeachAlertDialog.showAlert(MoulikSongkha.this);

                }
            }
        });
    }


    /**
     * On API 29 and above, only a night mode of exactly MODE_NIGHT_YES counts, so automatic or
     * custom modes return false. Older releases read the night bits of the current configuration
     * instead.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * List order is page order. Index 0 is the definition page, the only one spoken, and index 1
     * is the listing, so reordering changes which text the position-0 checks pair with speech.
     */
    private List<Question> loadQuestions() {
        List<Question> questionList = new ArrayList<>();
        String questionTxt1 = "যে স্বাভাবিক সংখ্যার কেবল দুইটি পৃথক উৎপাদক ১ এবং ঐ সংখ্যাটি নিজে - তাকে মৌলিক সংখ্যা বলে।\n\n১ মৌলিক সংখ্যাও না আর যৌগিক সংখ্যাও না ।";
        questionList.add(new Question(questionTxt1));
        String questionTxt2 = "১ থেকে ১০০ পর্যন্ত মোট ২৫ টি মৌলিক সংখ্যা আছে ।\n\n২, ৩, ৫, ৭, ১১, ১৩, ১৭, ১৯, ২৩, ২৯, ৩১, ৩৭, ৪১, ৪৩, ৪৭, ৫৩, ৫৯, ৬১, ৬৭, ৭১, ৭৩, ৭৯, ৮৩, ৮৯, ৯৭";
        questionList.add(new Question(questionTxt2));
        return questionList;
    }

    /**
     * The click sound plays even when already on page 0, where the index check leaves the page
     * unchanged.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.previous_button_audio);
        audio.start();
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex > 0) {
            viewPager.setCurrentItem(currentIndex - 1);
        }
    }

    /**
     * Wraps to the start. With two pages, index 0 moves to 1, and index 1 equals getCount() - 1 so
     * it goes back to 0.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next_button_audio);
        audio.start();
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentIndex + 1);
        } else if (currentIndex == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Inflates a fresh view per position and uses that view itself as the page key, which is why
     * isViewFromObject compares identity.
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
        public boolean isViewFromObject(View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Each page inflates the activity's own layout and fills its txtquestionText.
            // attachToRoot is false because addView below attaches it exactly once.
            View view = getLayoutInflater().inflate(R.layout.activity_moulik_songkha, container, false);
            RelativeLayout questionTxtBackground = view.findViewById(R.id.textBackground);
            questionTxtBackground.setBackgroundColor(Color.parseColor("#F50057"));
            MoulikSongkha.Question question = questions.get(position);

            TextView questionTextView = view.findViewById(R.id.txtquestionText);
            questionTextView.setVisibility(View.VISIBLE);
            // Both branches set the same size and gravity; only position 0 also resets the
            // typeface to normal.
            if (position == 0) {
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                questionTextView.setGravity(Gravity.TOP | Gravity.LEFT);
                questionTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                questionTextView.setGravity(Gravity.TOP | Gravity.LEFT);
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
            questionTextView.setText(question.getQuestionText());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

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
     * In dark mode this sets app-wide night mode, a dark green background and sticky immersive
     * mode with navigation hidden. In light mode it uses the green background and showSystemUI,
     * which sets the same flags and also paints the navigation bar green.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dgreen));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.green));
            showSystemUI();
        }
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.green));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moulik_songkha);
        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnRight);
        btnPrevious = findViewById(R.id.btnLeft);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        TextView header = findViewById(R.id.txtguidelineTitle);

        // Top padding equals MainActivity.statusBarHeight so the header sits below the status bar.
        toolbar.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        toolbar.setVisibility(View.VISIBLE);
        header.setText("মৌলিক সংখ্যা");
        toolbar.setBackgroundColor(Color.parseColor("#A2003A"));
        ImageView imageView = findViewById(R.id.imgBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        questions = loadQuestions();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);

        // This listener fires for both swipes and the arrows' setCurrentItem calls, so both input
        // paths update the index, the arrow and the speech.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentQuestionIndex(position);
                if (getCurrentQuestionIndex() == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else
                    btnPrevious.setVisibility(View.VISIBLE);

                if (getCurrentQuestionIndex() == 0) {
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

        // This looks up txtquestionText in the activity's content view, not in the pager's page
        // views.
        TextView questionNumber = findViewById(R.id.txtquestionText);

        questionNumber.setText("নামতা " + (currentQuestionIndex + 1));
        // These match page 0: the previous arrow is hidden and next is shown.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);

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
    public void onPause() {
        // The UI is reapplied before super.onPause. Afterwards any utterance is stopped, leaving
        // the engine alive, and the pending counter runnable is dropped so it cannot fire while
        // the activity is away.
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts one runnable that increments MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onPause, onRestart, onBackPressed and onDestroy clear the handler, so only a
     * stay at least that long is counted. Each onResume posts a new one.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    @Override
    public void onResume() {
        super.onResume();
        stopAnimationAndAudio();
        // Returning while on page 0 restarts the speech from the beginning with a new engine; on
        // any other page the engine is shut down.
        if (getCurrentQuestionIndex() == 0) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    private int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    private void setCurrentQuestionIndex(int index) {
        currentQuestionIndex = index;
    }

    @Override
    public void onBackPressed() {
        // The speech engine is shut down before leaving, then the pending counter is cancelled.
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
        // Shuts down speech, cancels the counter and frees the click player before the activity
        // goes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();
    }

    /**
     * This only interrupts the current utterance without shutting the engine down; onResume's
     * SpeakText then replaces the engine when page 0 is showing.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        }
    }

    /**
     * Does nothing when no player is held, and nulls the field so a repeated call is a no-op.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any leftover counter runnable before the following onResume posts a fresh one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
}
