/*
 * Builds 31 pages from DEFINITION and QUESTIONS with loadPages and shows them in the ViewPager.
 * Each page is inflated from the activity's own readdingview layout with its header hidden.
 * nextImage and previousImage play a click sound and move the pager. The page listener reads the
 * definition on page 0 and stops speech on any other page. The TextToSpeech engine is created in
 * onCreate, stopped on pause and shut down on back or destroy. showUi reapplies night mode and the
 * system bar flags at each lifecycle step.
 */
package com.elmerex.childlearning;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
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

import util.ColorResolver;

/**
 * The division lesson, twin of JogShikhi, BiyogShikhi and GunShikhi: a definition page that is
 * read aloud, then one page a question "X ÷ Y = Z" with a whole answer.
 */
public class VagShikhi extends AppCompatActivity {
    /**
     * Serves as page 0's text and as the string speakDefinition reads aloud, so changing it
     * changes both.
     */
    static final String DEFINITION = "কোনো সংখ্যাকে সমান ভাগে ভাগ করার প্রক্রিয়াকে ভাগ বলে।\n\n"
            + "ভাগকে বিয়োগের সংক্ষিপ্ত রূপ বলা হয়।\n\n(÷) এই চিহ্ন দ্বারা প্রকাশ করা হয়।";
    /** Dividend and divisor of each question page; every quotient is whole. */
    static final int[][] QUESTIONS = {{4, 2}, {6, 3}, {8, 4}, {9, 3}, {10, 2}, {12, 4}, {15, 5},
            {16, 2}, {18, 6}, {20, 5}, {21, 7}, {24, 3}, {27, 9}, {28, 4}, {30, 6}, {32, 8},
            {35, 7}, {36, 4}, {40, 8}, {42, 6}, {45, 9}, {48, 6}, {49, 7}, {54, 9}, {56, 8},
            {63, 7}, {64, 8}, {72, 9}, {81, 9}, {100, 10}};
    ViewPager viewPager;
    ImageView btnPrevious;
    TextToSpeech textToSpeech;
    /**
     * The single click-sound player: playClick releases it before making the next one, and
     * onDestroy releases the last.
     */
    MediaPlayer audio;
    /**
     * Carries only runHandaler's increment; onPause, onRestart, onBackPressed and onDestroy clear
     * it.
     */
    Handler handler = new Handler();

    static String bangla(int number) {
        // Shifts each ASCII digit by its value from the Bengali zero: 45 becomes "45", then two
        // digits at offsets 4 and 5. Callers pass only positive whole numbers, whose text holds
        // digits only.
        StringBuilder digits = new StringBuilder();
        for (char c : String.valueOf(number).toCharArray()) {
            digits.append((char) ('০' + (c - '0')));
        }
        return digits.toString();
    }

    /**
     * Page 0 is DEFINITION and page i + 1 belongs to QUESTIONS[i], so 30 questions give 31 pages.
     */
    static List<String> loadPages() {
        List<String> pages = new ArrayList<>();
        pages.add(DEFINITION);
        for (int[] q : QUESTIONS) {
            // Integer division gives the answer; {63, 7} gives 63 / 7 = 9. The pairs divide
            // evenly, so nothing is truncated.
            pages.add(bangla(q[0]) + " ভাগ " + bangla(q[1]) + " কত?\n\nউত্তরঃ  "
                    + bangla(q[0]) + " ÷ " + bangla(q[1]) + " = " + bangla(q[0] / q[1]));
        }
        return pages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readdingview);
        viewPager = findViewById(R.id.view_pager);
        btnPrevious = findViewById(R.id.btn_previous);
        TextView textView = findViewById(R.id.text_header_txt);
        RelativeLayout relativeLayout = findViewById(R.id.topLayoutReading);
        relativeLayout.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.setBackgroundColor(Color.parseColor("#00695C"));
        textView.setText("ভাগ শিখি");
        findViewById(R.id.text_header_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The activity's own questionTextView is hidden; each page below shows its own copy.
        findViewById(R.id.questionTextView).setVisibility(View.GONE);
        final List<String> pages = loadPages();
        viewPager.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page inflates readdingview again, hides its header and uses its
                // questionTextView as the page text.
                View view = getLayoutInflater().inflate(R.layout.readdingview, container, false);
                view.findViewById(R.id.shapelayout).setBackgroundColor(Color.parseColor("#26A69A"));
                view.findViewById(R.id.topLayoutReading).setVisibility(View.GONE);
                TextView page = view.findViewById(R.id.questionTextView);
                page.setVisibility(View.VISIBLE);
                // Page 0 reads from the top-left at 32 sp; question pages are centred at 35 sp.
                page.setGravity(position == 0 ? Gravity.TOP | Gravity.START : Gravity.CENTER);
                page.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 32 : 35);
                page.setText(pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view returned by instantiateItem, which isViewFromObject matches by
                // identity.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Previous is hidden on page 0, where there is no page to move back to.
                btnPrevious.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // Page 0 reads the definition again, and any other page cuts the speech off.
                if (position == 0) {
                    speakDefinition();
                } else if (textToSpeech != null) {
                    textToSpeech.stop();
                }
            }
        });
        // The pager opens on page 0 without calling onPageSelected, so the first button state is
        // set here.
        btnPrevious.setVisibility(View.GONE);
        findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Reads the definition at once because the pager starts on page 0.
                    textToSpeech.setLanguage(new Locale("bn", "BD"));
                    speakDefinition();
                } else {
                    // After a failed start nothing is read, but paging still works.
                    TextToSpeachAlertDialog.showAlert(VagShikhi.this);
                }
            }
        });
    }

    void speakDefinition() {
        // QUEUE_FLUSH replaces anything still speaking, so returning to page 0 restarts the
        // reading.
        textToSpeech.speak(DEFINITION, TextToSpeech.QUEUE_FLUSH, null, "definition");
    }

    /** Next wraps from the last page to the first. */
    public void nextImage(View view) {
        playClick(R.raw.forwardaudio);
        // From the last page, index 30, nextIndex is 31, which equals the count, so the pager goes
        // to page 0.
        int nextIndex = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(nextIndex < viewPager.getAdapter().getCount() ? nextIndex : 0);
    }

    public void previousImage(View view) {
        playClick(R.raw.backaudio);
        int prevIndex = viewPager.getCurrentItem() - 1;
        // On page 0 the click still plays but the page stays.
        if (prevIndex >= 0) {
            viewPager.setCurrentItem(prevIndex);
        }
    }

    private void playClick(int sound) {
        // Releasing the previous sound first keeps at most one player alive.
        if (audio != null) {
            audio.release();
        }
        audio = MediaPlayer.create(getApplicationContext(), sound);
        // MediaPlayer.create returns null when the sound can't be prepared, and then nothing
        // plays.
        if (audio != null) {
            audio.start();
        }
    }

    /**
     * Speech is stopped and the engine released, and pending callbacks are removed so the counter
     * runnable cannot fire after destruction.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (audio != null) {
            audio.release();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the callback that the following onResume posts again, so two posts do not pile up.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * Posts one increment of MainActivity.adReqCount after SplashScreen.activityTimmer ms; it
     * lands only if the screen stays resumed for the full delay.
     */
    private void runHandaler() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        }, SplashScreen.activityTimmer);
    }

    @Override
    public void onBackPressed() {
        // The header's back image also calls this, so both exits release the speech engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Drops a pending increment, so leaving early does not count.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the definition page, it is read again.
        stopAnimationAndAudio();
        if (viewPager.getCurrentItem() == 0) {
            speakDefinition();
        }
        // Posts a fresh increment on each resume; onPause removes it if it has not fired.
        runHandaler();
        showUi();
    }

    @Override
    public void onPause() {
        // Speech is only stopped here, not shut down; a short visit does not count.
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    /** Stops speech in progress and leaves the engine alive. */
    private void stopAnimationAndAudio() {
        // Stops only while speaking; the engine stays usable for the next reading.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    private boolean isDarkModeEnabled() {
        // From API 29 this asks UiModeManager, where only MODE_NIGHT_YES counts, so auto or custom
        // modes read as day. Older versions check the night bits of the configuration's uiMode.
        if (Build.VERSION.SDK_INT >= 29) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // When focus returns, for example after a dialog closes, the bar flags are applied
            // again.
            showUi();
        }
    }

    private void showSystemUI() {
        // Sets the same flags as the dark branch of showUi, then paints the navigation bar white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
    }

    /** Applies the night mode and the bar flags again on resume, pause, restart and focus. */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // AppCompat's default night mode applies across the app, so this choice reaches other
            // activities too.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.bg_dark_mode));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }
}
