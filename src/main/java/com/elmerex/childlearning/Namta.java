/*
 * An activity that shows ten multiplication tables as swipeable pages in a ViewPager, stepped
 * through by next and previous image buttons that each play a click sound. onCreate builds the
 * page list once with loadQuestions and hands it to QuestionPagerAdapter, which inflates one view
 * per position. A page-change listener keeps currentQuestionIndex in step with the pager and hides
 * the previous button on the first page. Lifecycle callbacks reapply dark or light window styling
 * through showUi and manage one Handler whose delayed task increments MainActivity.adReqCount. The
 * task is posted on resume and cleared on pause, restart, back and destroy.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Namta extends AppCompatActivity {
    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;
    private List<Question> questions;
    /**
     * Follows the selected page position, starting at 0; onPageSelected is the only code that
     * changes it.
     */
    private int currentQuestionIndex = 0;

    ImageView btnNext;
    ImageView btnPrevious;

    /**
     * The click player from the last button tap, or null when none is held; resetAudio releases
     * it.
     */
    MediaPlayer audio;
    /**
     * Every delayed task goes through this handler, so removeCallbacksAndMessages(null) cancels
     * all of them at once.
     */
    final Handler handler = new Handler();

    /**
     * On Android Q and later this asks UiModeManager and returns true only for MODE_NIGHT_YES, so
     * a null service or automatic mode counts as light. Older versions read the night bits of the
     * current configuration instead.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // The mask drops the other uiMode bits, so a configuration whose night bits equal
            // UI_MODE_NIGHT_YES is dark whatever device-type bits it also carries.
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Returns ten entries in order, so list index equals page position: position 0 holds the table
     * of one and position 9 the table of ten. Each entry has ten rows, n times 1 through n times
     * 10, and every row ends with a newline, including the last.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();
        questions.add(new Question("১  × ১ = ১\n" +
                "১  × ২ = ২\n" +
                "১  × ৩ = ৩\n" +
                "১  × ৪ = ৪\n" +
                "১  × ৫ = ৫\n" +
                "১  × ৬ = ৬\n" +
                "১  × ৭ = ৭\n" +
                "১  × ৮ = ৮\n" +
                "১  × ৯ = ৯\n" +
                "১  × ১০ = ১০\n"));

        questions.add(new Question("২  × ১ = ২\n" +
                "২  × ২ = ৪\n" +
                "২  × ৩ = ৬\n" +
                "২  × ৪ = ৮\n" +
                "২  × ৫ = ১০\n" +
                "২  × ৬ = ১২\n" +
                "২  × ৭ = ১৪\n" +
                "২  × ৮ = ১৬\n" +
                "২  × ৯ = ১৮\n" +
                "২  × ১০ = ২০\n"));

        questions.add(new Question("৩  × ১ = ৩\n" +
                "৩  × ২ = ৬\n" +
                "৩  × ৩ = ৯\n" +
                "৩  × ৪ = ১২\n" +
                "৩  × ৫ = ১৫\n" +
                "৩  × ৬ = ১৮\n" +
                "৩  × ৭ = ২১\n" +
                "৩  × ৮ = ২৪\n" +
                "৩  × ৯ = ২৭\n" +
                "৩  × ১০ = ৩০\n" ));

        questions.add(new Question("৪  × ১ = ৪\n" +
                "৪  × ২ = ৮\n" +
                "৪  × ৩ = ১২\n" +
                "৪  × ৪ = ১৬\n" +
                "৪  × ৫ = ২০\n" +
                "৪  × ৬ = ২৪\n" +
                "৪  × ৭ = ২৮\n" +
                "৪  × ৮ = ৩২\n" +
                "৪  × ৯ = ৩৬\n" +
                "৪  × ১০ = ৪০\n" ));

        questions.add(new Question("৫  × ১ = ৫\n" +
                "৫  × ২ = ১০\n" +
                "৫  × ৩ = ১৫\n" +
                "৫  × ৪ = ২০\n" +
                "৫  × ৫ = ২৫\n" +
                "৫  × ৬ = ৩০\n" +
                "৫  × ৭ = ৩৫\n" +
                "৫  × ৮ = ৪০\n" +
                "৫  × ৯ = ৪৫\n" +
                "৫  × ১০ = ৫০\n"));


        questions.add(new Question("৬  × ১ = ৬\n" +
                "৬  × ২ = ১২\n" +
                "৬  × ৩ = ১৮\n" +
                "৬  × ৪ = ২৪\n" +
                "৬  × ৫ = ৩০\n" +
                "৬  × ৬ = ৩৬\n" +
                "৬  × ৭ = ৪২\n" +
                "৬  × ৮ = ৪৮\n" +
                "৬  × ৯ = ৫৪\n" +
                "৬  × ১০ = ৬০\n"));


        questions.add(new Question("৭  × ১ = ৭\n" +
                "৭  × ২ = ১৪\n" +
                "৭  × ৩ = ২১\n" +
                "৭  × ৪ = ২৮\n" +
                "৭  × ৫ = ৩৫\n" +
                "৭  × ৬ = ৪২\n" +
                "৭  × ৭ = ৪৯\n" +
                "৭  × ৮ = ৫৬\n" +
                "৭  × ৯ = ৬৩\n" +
                "৭  × ১০ = ৭০\n"));


        questions.add(new Question("৮  × ১ = ৮\n" +
                "৮  × ২ = ১৬\n" +
                "৮  × ৩ = ২৪\n" +
                "৮  × ৪ = ৩২\n" +
                "৮  × ৫ = ৪০\n" +
                "৮  × ৬ = ৪৮\n" +
                "৮  × ৭ = ৫৬\n" +
                "৮  × ৮ = ৬৪\n" +
                "৮  × ৯ = ৭২\n" +
                "৮  × ১০ = ৮০\n"));

        questions.add(new Question("৯  × ১ = ৯\n" +
                "৯  × ২ = ১৮\n" +
                "৯  × ৩ = ২৭\n" +
                "৯  × ৪ = ৩৬\n" +
                "৯  × ৫ = ৪৫\n" +
                "৯  × ৬ = ৫৪\n" +
                "৯  × ৭ = ৬৩\n" +
                "৯  × ৮ = ৭২\n" +
                "৯  × ৯ = ৮১\n" +
                "৯  × ১০ = ৯০\n"));

        questions.add(new Question("১০  × ১ = ১০\n" +
                "১০  × ২ = ২০\n" +
                "১০  × ৩ = ৩০\n" +
                "১০  × ৪ = ৪০\n" +
                "১০  × ৫ = ৫০\n" +
                "১০  × ৬ = ৬০\n" +
                "১০  × ৭ = ৭০\n" +
                "১০  × ৮ = ৮০\n" +
                "১০  × ৯ = ৯০\n" +
                "১০  × ১০ = ১০০\n"));

        return questions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.baspinsat_activity);

        viewPager = findViewById(R.id.view_pager);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);

        TextView appTitle = findViewById(R.id.ctitle);

        RelativeLayout appHeader = findViewById(R.id.headerLAY);
        // The top padding comes from a static field on MainActivity, so the header uses whatever
        // status bar height was last stored there.
        appHeader.setPadding(10,MainActivity.statusBarHeight,10,0);
        appHeader.setVisibility(View.VISIBLE);
        appTitle.setText("নামতা");
        appHeader.setBackgroundColor(Color.parseColor("#A2003A"));

        ImageView backImage = findViewById(R.id.back_main);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter keeps this same list reference rather than a copy.
        questions = loadQuestions();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               }

            @Override
            public void onPageSelected(int position) {
                currentQuestionIndex = position;
                // Only the previous button is toggled, because the next button stays visible and
                // wraps around.
                if (currentQuestionIndex == 0) {
                    btnPrevious.setVisibility(View.GONE);
                }else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ((TextView) findViewById(R.id.question)).setText("নামতা "+(currentQuestionIndex+1));

        // The listener was added after the adapter was set, so the state for page 0 is applied
        // here by hand.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View so it can serve as a click handler. It advances one page and wraps from the
     * last page back to the first. With ten pages, item 3 goes to 4 and item 9 goes to 0. With no
     * pages, count minus one is -1, so neither branch runs and only the sound plays.
     */
    public void nextImage(View view) {
        resetAudio();
        // Each tap creates a new player for the click sound and keeps it in audio until the next reset.
        audio = MediaPlayer.create(getApplicationContext(), R.raw.click);
        audio.start();

        int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else if (currentItem == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Does not wrap, so on page 0 the tap only plays the sound.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.click_2);
        audio.start();

        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Called before each new player is created, so at most one player is held at a time. Nulling
     * the field makes repeated calls do nothing.
     */
    public void resetAudio(){
        if(audio != null) {
            audio.release();
            audio = null;
        }
    }
    @Override
    public void onDestroy() {
        // Cancels the pending counter task before the audio player is released and the activity is
        // torn down.
        handler.removeCallbacksAndMessages(null);
        resetAudio();
        super.onDestroy();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // onResume runs right after a restart and posts the task again, so clearing here leaves
        // one pending task, not two.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is posted on every resume and onPause removes it, so the counter rises only
        // when the activity stays resumed for the full activityTimmer delay in milliseconds.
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
    @Override
    public void onPause() {
        showUi();
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }


    /**
     * Schedules a single increment of the static MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds.
     */
    private void runHandaler() {
        Runnable adRequestTask = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(adRequestTask, SplashScreen.activityTimmer);
    }

    /**
     * Both branches set the same immersive flags; they differ in night mode, background color and
     * the navigation bar color set in showSystemUI. AppCompatDelegate.setDefaultNightMode is
     * app-wide and recreates started activities when the mode actually changes.
     */
    private void showUi(){
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.baby_black));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.LBackground));
            showSystemUI();
        }
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The light navigation bar color is resolved through ColorResolver rather than read from
        // resources directly.
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.LBackground));
    }


    @Override
    public void onBackPressed() {
        // The pending counter task is removed here as well, so it cannot fire after the user
        // leaves by back.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Shares the activity's list and reads the activity's layout inflater, which is why it is an
     * inner class.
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
            // Each page's key object is the inflated View itself, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates the activity's own layout without attaching it, fills only the
            // background and question views, and adds the view to the container by hand.
            View view = getLayoutInflater().inflate(R.layout.baspinsat_activity, container, false);
            RelativeLayout questionLayout = view.findViewById(R.id.background_img);
            // Every page gets the same fixed background color, whatever its position.
            questionLayout.setBackgroundColor(Color.parseColor("#F50057"));
            Question question = questions.get(position);
            TextView questionTextView = view.findViewById(R.id.question);
            questionTextView.setVisibility(View.VISIBLE);
            questionTextView.setText(question.getQuestionText());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact View returned by instantiateItem for this position.
            container.removeView((View) object);
        }
    }

    /**
     * Holds one table's text, set once in the constructor and only read afterwards.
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

}
