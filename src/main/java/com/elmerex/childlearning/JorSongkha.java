/*
 * Shows a fixed list of text pages in a ViewPager and reads a fixed text aloud through
 * TextToSpeech whenever the first page is showing, asking for the bn-BD locale. onCreate loads the
 * pages, wires the adapter and a page listener, and starts speech. The listener stores the
 * selected index in currentQuestionIndex, toggles the Previous button, and starts or tears down
 * the speech engine. Next and Previous handlers play a short MediaPlayer clip, held in the audio
 * field, and move the pager. Lifecycle callbacks reapply the night-mode and system-bar setup,
 * restart or stop speech, and post or cancel a delayed counter increment on the shared handler.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.annotation.SuppressLint;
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

public class JorSongkha extends AppCompatActivity {
    /**
     * Index of the page last reported by the pager listener. onCreate and onResume read it to
     * decide whether to speak, so it starts at 0 and speech begins at launch.
     */
    private int currentQuestionIndex = 0;

    ImageView btnNext, btnPrevious;

    /**
     * Holds the navigation sound. nextImage and previousImage call resetAudio to release the old
     * player before creating a new one, so only one player is held at a time.
     */
    MediaPlayer audio;
    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;

    private List<Question> questions;
    /**
     * Replaced on each SpeakText call, so the stop and shutdown calls in other methods act on the
     * most recently created engine.
     */
    TextToSpeech textToSpeech;

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity. runHandaler posts to it, and the lifecycle callbacks clear it with
     * removeCallbacksAndMessages(null).
     */
    final Handler handler = new Handler();

    private void SpeakText() {
        // Speech starts only inside onInit, which runs asynchronously after the engine is ready.
        // Each call shuts down the previous engine and replaces the textToSpeech field with a new engine.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(JorSongkha.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The locale is rebuilt on each init callback. setLanguage reports failure through
                // its return code rather than throwing, so the two failure results are checked
                // explicitly.
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    // When bn-BD data is missing or unsupported, the default locale is set instead
                    // and the text is still spoken, so it may be read with a voice for another
                    // language.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Fall back to the default locale
                        Locale l = Locale.getDefault();
                        textToSpeech.setLanguage(l);

                        String t = "\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09e8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09b2\u09c7 \u09af\u09a6\u09bf \u0995\u09cb\u09a8\u09cb \u09ad\u09be\u0997\u09b6\u09c7\u09b7 \u09ac\u09be \u0985\u09ac\u09b6\u09bf\u09b7\u09cd\u099f \u09a8\u09be \u09a5\u09be\u0995\u09c7, \u09a4\u09ac\u09c7 \u0990 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964 \u09af\u09c7\u09ae\u09a8 : \u09ea \u098f\u0995\u099f\u09bf \u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u098f\u099f\u09be \u09e8 \u09a6\u09bf\u09df\u09c7 \u09ad\u09be\u0997 \u0995\u09b0\u09be \u09af\u09be\u09df \u0964";
                        // QUEUE_FLUSH drops anything still queued on this engine, so only this
                        // utterance plays.
                        textToSpeech.speak(t, TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        // Speak the text if TTS is initialized successfully
                        String t = "\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09e8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09b2\u09c7 \u09af\u09a6\u09bf \u0995\u09cb\u09a8\u09cb \u09ad\u09be\u0997\u09b6\u09c7\u09b7 \u09ac\u09be \u0985\u09ac\u09b6\u09bf\u09b7\u09cd\u099f \u09a8\u09be \u09a5\u09be\u0995\u09c7, \u09a4\u09ac\u09c7 \u0990 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u0964 \u09af\u09c7\u09ae\u09a8 : \u09ea \u098f\u0995\u099f\u09bf \u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u098f\u099f\u09be \u09e8 \u09a6\u09bf\u09df\u09c7 \u09ad\u09be\u0997 \u0995\u09b0\u09be \u09af\u09be\u09df \u0964";
                        textToSpeech.speak(t, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {
                    // Handle error
                    TextToSpeachAlertDialog.showAlert(JorSongkha.this);

                }
            }
        });
    }

    /**
     * Plain holder for one page's text. It is a non-static inner class, so each instance keeps a
     * reference to the activity.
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
     * Builds one page view per Question on demand. The list passed in is the same one stored in
     * the activity's questions field.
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
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates the same item_pages layout that the activity uses for its own
            // content. attachToRoot is false because the view is added to the container by hand
            // below.
            View itemView = getLayoutInflater().inflate(R.layout.item_pages, container, false);

            RelativeLayout rl = itemView.findViewById(R.id.body_layout);
            String colorCode = "#F50057";
            rl.setBackgroundColor(Color.parseColor(colorCode));

            Question question = questions.get(position);
            TextView textView = itemView.findViewById(R.id.number_of_question);
            textView.setVisibility(View.VISIBLE);
            // Page 0 gets 35sp text with a normal typeface. Later pages get 32sp and keep the
            // layout's typeface. Both are aligned top-left.
            if (position == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                textView.setGravity(Gravity.TOP | Gravity.LEFT);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                textView.setGravity(Gravity.TOP | Gravity.LEFT);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            }
            textView.setText(question.getQuestionText());
            // The view must be added here, and the same object returned, so that destroyItem can
            // later remove it from the container.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * Returns two pages in a fixed order, so getCount returns 2. Index 0 is the page that triggers
     * speech, and index 1 is the last page, from which nextImage wraps back.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();

        questions.add(new Question("\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u09e8 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09b2\u09c7 \u09af\u09a6\u09bf \u0995\u09cb\u09a8\u09cb \u09ad\u09be\u0997\u09b6\u09c7\u09b7 \u09ac\u09be \u0985\u09ac\u09b6\u09bf\u09b7\u09cd\u099f \u09a8\u09be \u09a5\u09be\u0995\u09c7, \u09a4\u09ac\u09c7 \u0990 \u09b8\u0982\u0996\u09cd\u09af\u09be\u0995\u09c7 \u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09b2\u09c7\u09cd\u200c\u0964\n\n\u09af\u09c7\u09ae\u09a8 : \u09ea \u098f\u0995\u099f\u09bf \u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be \u098f\u099f\u09be \u09e8 \u09a6\u09bf\u09df\u09c7 \u09ad\u09be\u0997 \u0995\u09b0\u09be \u09af\u09be\u09df \u0964"));
        questions.add(new Question("\u09e7 \u09a5\u09c7\u0995\u09c7 \u09e7\u09e6\u09e6 \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u099c\u09cb\u09a1\u09bc \u09b8\u0982\u0996\u09cd\u09af\u09be \u09eb\u09e6 \u099f\u09bf \n\n\u09e8, \u09ea, \u09ec, \u09ee, \u09e7\u09e6, \u09e7\u09e8, \u09e7\u09ea, \u09e7\u09ec, \u09e7\u09ee, \u09e8\u09e6, \u09e8\u09e8, \u09e8\u09ea, \u09e8\u09ec, \u09e8\u09ee, \u09e9\u09e6, \u09e9\u09e8, \u09e9\u09ea, \u09e9\u09ec, \u09e9\u09ee, \u09ea\u09e6, \u09ea\u09e8, \u09ea\u09ea, \u09ea\u09ec, \u09ea\u09ee, \u09eb\u09e6, \u09eb\u09e8, \u09eb\u09ea, \u09eb\u09ec, \u09eb\u09ee, \u09ec\u09e6, \u09ec\u09e8, \u09ec\u09ea, \u09ec\u09ec, \u09ec\u09ee, \u09ed\u09e6, \u09ed\u09e8, \u09ed\u09ea, \u09ed\u09ec, \u09ed\u09ee, \u09ee\u09e6, \u09ee\u09e8, \u09ee\u09ea, \u09ee\u09ec, \u09ee\u09ee, \u09ef\u09e6, \u09ef\u09e8, \u09ef\u09ea, \u09ef\u09ec, \u09ef\u09ee, \u09e7\u09e6\u09e6."));

        return questions;
    }

    public static void triggerSpeakText(JorSongkha jorSongkha) {
        jorSongkha.SpeakText();
    }

    public static int getCurrentQuestionIndex(JorSongkha jorSongkha) {
        return jorSongkha.currentQuestionIndex;
    }

    /**
     * There is no bounds check here; the only caller passes a pager position.
     */
    public static void setCurrentQuestionIndex(JorSongkha jorSongkha, int Index) {
        jorSongkha.currentQuestionIndex = Index;
    }

    /**
     * Posts a one-shot increment of MainActivity.adReqCount, delayed by
     * SplashScreen.activityTimmer. onPause and onRestart remove all handler callbacks, so the
     * increment happens only if the activity stays in the foreground for the full delay after
     * onResume.
     */
    private void runHandaler() {
        Runnable adRequestRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(adRequestRunnable, SplashScreen.activityTimmer);
    }

    /**
     * On API 29 and above it asks UiModeManager for the system night mode; a null manager counts
     * as not dark. Older releases read the night bits of the current resource configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    private void showSystemUI() {
        // Sticky immersive mode hides the navigation bar; a swipe shows it briefly before it hides
        // again. The LAYOUT flags lay content out as if the bar were hidden, so content does not
        // shift when the bar appears.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        this.getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.colorPrimaryWhite));
    }

    /**
     * Chooses the app-wide night mode from the system setting and paints the window background to
     * match. Only the light branch sets the navigation bar colour through showSystemUI; the dark
     * branch applies the same immersive flags inline.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            this.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorSystemUI));
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            this.getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            this.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
            showSystemUI();
        }
    }

    /**
     * Stops only an utterance in progress and leaves the engine alive, unlike the
     * stop-and-shutdown pairs in other callbacks.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Plays the next sound, then advances with wrap-around. With 2 pages, item 0 goes to 1. At
     * item 1, since 1 == 2 - 1, it returns to 0, which fires onPageSelected(0) and restarts
     * speech.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Stops and shuts down the speech engine before leaving, then clears pending handler posts.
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

    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's content is item_pages, the same layout each pager page inflates. It holds
        // the pager, the buttons and the header.
        setContentView(R.layout.item_pages);
        viewPager = findViewById(R.id.view_pager);
        btnNext = findViewById(R.id.next_button);
        btnPrevious = findViewById(R.id.previous_button);
        TextView tv = findViewById(R.id.titleText);

        RelativeLayout header = findViewById(R.id.titleHeader);
        // The top padding equals MainActivity.statusBarHeight, so the header content sits below
        // the status bar; each side gets 10 px.
        header.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        header.setVisibility(View.VISIBLE);
        tv.setText("\u099c\u09cb\u09dc \u09b8\u0982\u0996\u09cd\u09af\u09be");

        String colorCode = "#A2003A";
        header.setBackgroundColor(Color.parseColor(colorCode));

        ImageView backIcon = findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The questions are loaded before the adapter is built because the adapter keeps this
        // list.
        questions = loadQuestions();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentQuestionIndex(JorSongkha.this, position); // Update current index
                if (currentQuestionIndex == 0) {
                    // Hide "Previous" button on the first page
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
                // Returning to page 0 starts a fresh engine through SpeakText. Moving to any other
                // page stops and shuts down the current engine.
                if (getCurrentQuestionIndex(JorSongkha.this) == 0) {
                    triggerSpeakText(JorSongkha.this);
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
        // Finds number_of_question in the activity's own layout, not in a pager page. Its text is
        // the escaped prefix followed by currentQuestionIndex + 1, which is "1" at launch.
        TextView textView = findViewById(R.id.number_of_question);
        String number = String.valueOf(currentQuestionIndex + 1);
        String input = "\u09a8\u09be\u09ae\u09a4\u09be " + number;
        textView.setText(input);

        // At launch the index is 0, so Previous is hidden and speech starts directly from here.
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

    /**
     * Releases the speech engine, pending handler posts and the media player before the superclass
     * teardown runs.
     */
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

    /**
     * Quiets only the current utterance, and cancels the counter increment posted by runHandaler
     * if it has not fired yet.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears any leftover posts before onResume posts a new one.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * Stops any speech first. Then, as in onCreate, page 0 starts speech again. At first launch
     * both onCreate and onResume call SpeakText, and the second call shuts down the engine the
     * first one created.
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

    /**
     * Reapplies the theme and immersive flags each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Plays the previous sound with no wrap-around; at item 0 only the sound plays.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.prev);
        audio.start();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }

    }

    /**
     * The null check lets it run repeatedly, such as from onDestroy when no clip was ever played,
     * and clearing the field marks the player as released.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
}
