/*
 * An activity that pages through a fixed list of two text entries in a ViewPager and reads the
 * first entry aloud with text-to-speech whenever that page is selected or the screen resumes on
 * it. The next and previous image buttons play a short sound through a MediaPlayer and move the
 * pager; next wraps from the last page back to the first. Page changes update
 * currentQuestionIndex, which onResume and the page listener read to decide whether to start
 * speech or shut the engine down. Gaining window focus, restart, pause and resume reapply night
 * mode and immersive system bars. A Handler schedules a delayed counter increment, which restart,
 * pause, destroy and back all cancel.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class BijorSongkha extends AppCompatActivity {
    /**
     * Index of the page currently shown. Only onPageSelected and setCurrentQuestionIndex change
     * it, and onResume reads it to choose between speaking and shutting the engine down.
     */
    private int currentQuestionIndex = 0;
    private List<Question> questions;
    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;

    /**
     * Arrow button views. Previous is hidden on page 0, both at startup and in onPageSelected.
     */
    ImageView btnNext, btnPrevious;

    /**
     * Recreated on each SpeakText call. It is shut down when leaving page 0, on pause, on destroy
     * and on back.
     */
    TextToSpeech textToSpeech;
    /**
     * Holds the last click sound so resetAudio can release it before the next one is created.
     */
    MediaPlayer audio;
    /**
     * Any earlier engine is shut down first, because each call builds a fresh TextToSpeech and the
     * old one would otherwise keep its resources. Speaking happens only in the asynchronous onInit
     * callback, once the engine is ready.
     */
    private void SpeakText() {

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(BijorSongkha.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The bn-BD locale is tried first. If its data is missing or unsupported, the
                // engine falls back to the device default and still speaks the same text.
                // QUEUE_FLUSH drops anything already queued, so repeated calls don't stack speech.
                Locale bangladeshLocale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(bangladeshLocale);


                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        textToSpeech.speak("\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09e8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0 \u09af\u09a6\u09bf \u09ad\u09be\u0997\u09b6\u09c7\u09b7 \u09ac\u09be \u0985\u09ac\u09b6\u09bf\u09b7\u09cd\u099f \u09a5\u09c7\u0995\u09c7 \u09af\u09be\u09df, \u09a4\u09ac\u09c7 \u0990 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09ac\u09bf\u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964", TextToSpeech.QUEUE_FLUSH, null, null);

                    } else {
                        textToSpeech.speak("\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09e8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0 \u09af\u09a6\u09bf \u09ad\u09be\u0997\u09b6\u09c7\u09b7 \u09ac\u09be \u0985\u09ac\u09b6\u09bf\u09b7\u09cd\u099f \u09a5\u09c7\u0995\u09c7 \u09af\u09be\u09df, \u09a4\u09ac\u09c7 \u0990 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09ac\u09bf\u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964", TextToSpeech.QUEUE_FLUSH, null, null);

                    }
                } else {
                    // When the engine fails to initialise, nothing is spoken and the dialog from
                    // TextToSpeachAlertDialog is shown instead.
                    TextToSpeachAlertDialog.showAlert(BijorSongkha.this);

                }
            }
        });



    }
    /**
     * From API 29 (Q) on, it asks UiModeManager for night mode, and a null manager gives false. On
     * older versions it masks the configuration's uiMode with UI_MODE_NIGHT_MASK and compares the
     * result to UI_MODE_NIGHT_YES.
     */
    private boolean isDarkModeEnabled() {
        boolean result = false;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                result = true;
            }
        } else {
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bisor_songkha);
        RelativeLayout toolbar=findViewById(R.id.toolbar);
        // The top padding of MainActivity.statusBarHeight keeps the toolbar contents below the
        // status bar.
        toolbar.setPadding(10,MainActivity.statusBarHeight,10,0);

        viewPager = findViewById(R.id.viewpager);
         btnNext = findViewById(R.id.nextImage);
         btnPrevious = findViewById(R.id.previousImage);
        TextView headername = findViewById(R.id.headerName);
        toolbar.setVisibility(View.VISIBLE);
        headername.setText("\u09ac\u09bf\u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be");
        toolbar.setBackgroundColor(Color.parseColor("#A2003A"));

        ImageView iv_headerBack = findViewById(R.id.iv_headerBack);
        iv_headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Initialize questions
        questions = loadQuestions();

        // Initialize the adapter and set it to the ViewPager
        adapter = new QuestionPagerAdapter(questions);
        // The question list must be loaded and the adapter built before this point, since the
        // pager asks the adapter for getCount.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not used
            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored first because getCurrentQuestionIndex below reads it back.
                // Page 0 hides the previous button and restarts speech. Any other page stops and
                // shuts down the engine, so the first page's text is not read over it.
                currentQuestionIndex = position;
                if (getCurrentQuestionIndex(BijorSongkha.this) == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
                if (getCurrentQuestionIndex(BijorSongkha.this) == 0) {
                    speakFirstQuestion(BijorSongkha.this);
                } else {
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                        textToSpeech.shutdown();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not used
            }
        });
        TextView tvquestionNo = findViewById(R.id.tv_question_no);
        // Set once at creation from index 0, so it shows the literal followed by 1. Page changes
        // do not update it.
        tvquestionNo.setText("নামতা " + (currentQuestionIndex + 1));
        // The initial button state matches page 0: no previous button, and next is visible.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);


    }

    /**
     * Builds the pages in order. Page 0 holds the same string that SpeakText reads, and page 1
     * holds a longer list. Adding or removing entries changes getCount and where nextImage wraps.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();

           questions.add(new Question("\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09e8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0 \u09af\u09a6\u09bf \u09ad\u09be\u0997\u09b6\u09c7\u09b7 \u09ac\u09be \u0985\u09ac\u09b6\u09bf\u09b7\u09cd\u099f \u09a5\u09c7\u0995\u09c7 \u09af\u09be\u09df, \u09a4\u09ac\u09c7 \u0990 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09ac\u09bf\u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964"));
        questions.add(new Question("\u09e7 \u09a5\u09c7\u0995\u09c7 \u09e7\u09e6\u09e6 \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u09ac\u09bf\u099c\u09cb\u09a1\u09bc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09eb\u09e6 \u099f\u09bf \n\n\u09e7, \u09e9, \u09eb, \u09ed, \u09ef, \u09e7\u09e7, \u09e7\u09e9, \u09e7\u09eb, \u09e7\u09ed, \u09e7\u09ef, \u09e8\u09e7, \u09e8\u09e9, \u09e8\u09eb, \u09e8\u09ed, \u09e8\u09ef, \u09e9\u09e7, \u09e9\u09e9, \u09e9\u09eb, \u09e9\u09ed, \u09e9\u09ef, \u09ea\u09e7, \u09ea\u09e9, \u09ea\u09eb, \u09ea\u09ed, \u09ea\u09ef, \u09eb\u09e7, \u09eb\u09e9, \u09eb\u09eb, \u09eb\u09ed, \u09eb\u09ef, \u09ec\u09e7, \u09ec\u09e9, \u09ec\u09eb, \u09ec\u09ed, \u09ec\u09ef, \u09ed\u09e7, \u09ed\u09e9, \u09ed\u09eb, \u09ed\u09ed, \u09ed\u09ef, \u09ee\u09e7, \u09ee\u09e9, \u09ee\u09eb, \u09ee\u09ed, \u09ee\u09ef, \u09ef\u09e7, \u09ef\u09e9, \u09ef\u09eb, \u09ef\u09ed, \u09ef\u09ef\u0964"));


        return questions;
    }
    /**
     * Releases the previous click sound, plays the next sound, then advances one page; from the
     * last page it returns to page 0. With two pages, 0 goes to 1 and 1 goes back to 0, which
     * fires onPageSelected and starts speech again.
     */
    public void nextImage(View view) {
        resetAudio();
        MediaPlayer nextAudio = MediaPlayer.create(getApplicationContext(), R.raw.next);
        audio = nextAudio;
        nextAudio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        }
        else if(currentItem==adapter.getCount()-1){
            viewPager.setCurrentItem(0);
        }

    }
    /**
     * Handles the sound the same way as nextImage, but stops at page 0 instead of wrapping.
     */
    public void previousImage(View view) {
        resetAudio();
        MediaPlayer previousAudio = MediaPlayer.create(getApplicationContext(), R.raw.prev);
        audio = previousAudio;
        previousAudio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }

    }
    /**
     * Built when the activity instance is created. Its pending work is removed with
     * removeCallbacksAndMessages(null) on restart, pause, destroy and back.
     */
    final Handler handler=new Handler();
    /**
     * Schedules one increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. Because onResume calls this and onPause cancels it, the count rises only if
     * the screen stays resumed that long.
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
     * Stops speech only while something is being spoken, and leaves the engine usable for a later
     * speak call.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

    }


    /**
     * Lays content under the navigation bar and hides the bar in sticky immersive mode. It then
     * sets the navigation bar color to black through ColorResolver.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.black));

    }

    /**
     * In dark mode it forces the app's night mode on and applies the same immersive flags
     * directly. Otherwise it forces night mode off, sets a black background and calls
     * showSystemUI, which also colors the navigation bar. AppCompatDelegate.setDefaultNightMode
     * applies app-wide, not only to this screen.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.boiColor));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));

            showSystemUI();

        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplied only on gaining focus, because another window taking focus can bring the
        // system bars back.
        if (hasFocus) {
            showUi();

        }
    }



    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any pending counter task before onResume schedules a new one, so at most one is
        // queued.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onPause() {
        // The pending counter task is cancelled so time spent paused does not count. The speech
        // engine is shut down here, and onResume builds a new one when page 0 is showing.
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        if ((textToSpeech != null && textToSpeech.isSpeaking()) || !textToSpeech.isSpeaking()) {
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        // Speech and the handler are cleared before super.onDestroy so no callback outlives the
        // activity.
        if ((textToSpeech != null && textToSpeech.isSpeaking()) || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped before leaving so it does not continue after the screen closes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only page 0 is spoken. Resuming on any other page shuts down the engine left over from
        // earlier.
        if (currentQuestionIndex == 0) {
            SpeakText();
        } else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
        // Each resume posts one delayed task, and pause cancels it.
        runHandaler();
        showUi();
    }



    /**
     * Releases the last click sound and clears the field, so a second call does nothing.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release(); // Release the old MediaPlayer instance
            audio = null;    // Ensure we don't keep a reference
        }
    }

    /**
     * Holds one page's text, which is set only in the constructor.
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
     * Static wrappers that let outside code reach the private SpeakText and the index through an
     * activity instance.
     */
    public static void speakFirstQuestion(BijorSongkha bijorSongkha) {
        bijorSongkha.SpeakText();
    }

    public static int getCurrentQuestionIndex(BijorSongkha bijorSongkha) {
        return bijorSongkha.currentQuestionIndex;
    }


    /**
     * Changes only the stored index. It neither moves the pager nor starts or stops speech.
     */
    public static void setCurrentQuestionIndex(BijorSongkha bijorSongkha, int index) {
        bijorSongkha.currentQuestionIndex = index;
    }

    /**
     * Builds a fresh view for each page and removes it in destroyItem. The page view itself serves
     * as the key object, so isViewFromObject compares by identity.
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
            // Each page inflates the same layout as the activity and fills only its container2 and
            // tv_question_no.
            View view = getLayoutInflater().inflate(R.layout.activity_bisor_songkha, container, false);
            RelativeLayout container2 = view.findViewById(R.id.container2);
            container2.setBackgroundColor(Color.parseColor("#F50057"));

            Question question = questions.get(position);

            TextView tvQuestion = view.findViewById(R.id.tv_question_no);
            tvQuestion.setVisibility(View.VISIBLE);

            // Page 0 uses 30sp, vertically centered, normal-weight text. Later pages use 33sp
            // anchored at the top-left and keep the layout's typeface.
            if(position==0){
                tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                tvQuestion.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvQuestion.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            else {
                tvQuestion.setGravity(Gravity.TOP | Gravity.LEFT);
                tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
            }
            tvQuestion.setText(question.getQuestionText());


            // The view must be attached to the container here and returned, since ViewPager shows
            // only what the adapter adds.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
