/*
 * An Android screen that teaches Roman numerals as a swipeable set of text cards, with a spoken
 * introduction on the first card. loadQuestions builds the page texts, and QuestionPagerAdapter
 * turns each one into a card inside the ViewPager. The next and previous buttons move the pager
 * and play a click sound. The page listener keeps currentQuestionIndex in step with the pager, and
 * the lifecycle callbacks read that index to decide whether to start or stop the text-to-speech
 * engine. Each resume posts a delayed runnable that bumps a counter in MainActivity; pause, back,
 * restart and destroy cancel it, and several callbacks reapply night mode and immersive system bar
 * flags.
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

public class RomanSongkha extends AppCompatActivity {

    /**
     * The pager's current item drives nextImage and previousImage, while currentQuestionIndex
     * mirrors it through onPageSelected.
     */
    private ViewPager viewPager;
    ImageView btnNext, btnPrevious;
    /**
     * Holds at most one click-sound player; resetAudio releases and nulls it before each new sound
     * and on destroy.
     */
    MediaPlayer audio;
    /**
     * Replaced by a new engine on every SpeakText call; other callbacks only stop it or shut it
     * down.
     */
    TextToSpeech textToSpeech;
    private QuestionPagerAdapter adapter;
    /**
     * Starts at 0 so onCreate speaks the introduction at once; it changes only through
     * setCurrentQuestionIndex from onPageSelected.
     */
    private int currentQuestionIndex = 0;
    private List<Question> questions;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; removeCallbacksAndMessages(null) drops every pending runnable it holds.
     */
    final Handler handler = new Handler();

    /**
     * Shuts down any earlier engine first so two engines never speak over each other. The new
     * engine initializes asynchronously, which is why speaking happens only inside onInit, after a
     * success status.
     */
    private void SpeakText(){
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(RomanSongkha.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The requested speech locale is language code bn with region BD.
                Locale locale=new Locale("bn", "BD");
                if(status==TextToSpeech.SUCCESS){
                    int lang=textToSpeech.setLanguage(locale);
                    // Missing voice data or an unsupported locale falls back to the device default
                    // locale, and the same text is still spoken in that fallback.
                    if(lang==TextToSpeech.LANG_MISSING_DATA || lang==TextToSpeech.LANG_NOT_SUPPORTED){
                        textToSpeech.setLanguage(Locale.getDefault());
                        // QUEUE_FLUSH drops anything already queued, and the call passes no extra
                        // parameters and no utterance id.
                        textToSpeech.speak("\u09b0\u09cb\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b9\u09b2\u09cb \u09aa\u09cd\u09b0\u09be\u099a\u09c0\u09a8 \u09b0\u09cb\u09ae\u09c7 \u0989\u09a6\u09cd\u09ad\u09c2\u09a4 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09aa\u09a6\u09cd\u09a7\u09a4\u09bf\u0964 \u09ae\u09a7\u09cd\u09af\u09af\u09c1\u0997 \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u09b8\u09be\u09b0\u09be \u0987\u0989\u09b0\u09cb\u09aa \u099c\u09c1\u09a1\u09bc\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b2\u09c7\u0996\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u098f\u0987 \u09aa\u09a6\u09cd\u09a7\u09a4\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09a4\u09cb\u0964 \u098f\u0987 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09af\u09bc \u09b8\u0982\u0996\u09cd\u09af\u09be\u0997\u09c1\u09b2\u09bf \u09b2\u09be\u09a4\u09bf\u09a8 \u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be \u09a5\u09c7\u0995\u09c7 \u0985\u0995\u09cd\u09b7\u09b0\u09c7\u09b0 \u09b8\u09ae\u09a8\u09cd\u09ac\u09af\u09bc\u09c7 \u0989\u09aa\u09b8\u09cd\u09a5\u09be\u09aa\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u0964 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09bf\u09b8\u09be\u09ac\u09c7 \u09b0\u09cb\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be  \u09b8\u09be\u09a4\u099f\u09bf \u099a\u09bf\u09b9\u09cd\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c7 \u0964 \u09aa\u09cd\u09b0\u09a4\u09bf\u099f\u09bf\u09b0 \u098f\u0995\u099f\u09bf \u09a8\u09bf\u09b0\u09cd\u09a6\u09bf\u09b7\u09cd\u099f \u09aa\u09c2\u09b0\u09cd\u09a3\u09ae\u09be\u09a8 \u09b0\u09af\u09bc\u09c7\u099b\u09c7 \u0964 I = 1, V = 5,  X = 10,  L = 50, C = 100, D = 500,  M = 1000", TextToSpeech.QUEUE_FLUSH, null, null);

                    }
                    else {
                        // Runs when setLanguage accepted the requested locale.
                        textToSpeech.speak("\u09b0\u09cb\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b9\u09b2\u09cb \u09aa\u09cd\u09b0\u09be\u099a\u09c0\u09a8 \u09b0\u09cb\u09ae\u09c7 \u0989\u09a6\u09cd\u09ad\u09c2\u09a4 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09aa\u09a6\u09cd\u09a7\u09a4\u09bf\u0964 \u09ae\u09a7\u09cd\u09af\u09af\u09c1\u0997 \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u09b8\u09be\u09b0\u09be \u0987\u0989\u09b0\u09cb\u09aa \u099c\u09c1\u09a1\u09bc\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b2\u09c7\u0996\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u098f\u0987 \u09aa\u09a6\u09cd\u09a7\u09a4\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09a4\u09cb\u0964 \u098f\u0987 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09af\u09bc \u09b8\u0982\u0996\u09cd\u09af\u09be\u0997\u09c1\u09b2\u09bf \u09b2\u09be\u09a4\u09bf\u09a8 \u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be \u09a5\u09c7\u0995\u09c7 \u0985\u0995\u09cd\u09b7\u09b0\u09c7\u09b0 \u09b8\u09ae\u09a8\u09cd\u09ac\u09af\u09bc\u09c7 \u0989\u09aa\u09b8\u09cd\u09a5\u09be\u09aa\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u0964 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09bf\u09b8\u09be\u09ac\u09c7 \u09b0\u09cb\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be  \u09b8\u09be\u09a4\u099f\u09bf \u099a\u09bf\u09b9\u09cd\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c7 \u0964 \u09aa\u09cd\u09b0\u09a4\u09bf\u099f\u09bf\u09b0 \u098f\u0995\u099f\u09bf \u09a8\u09bf\u09b0\u09cd\u09a6\u09bf\u09b7\u09cd\u099f \u09aa\u09c2\u09b0\u09cd\u09a3\u09ae\u09be\u09a8 \u09b0\u09af\u09bc\u09c7\u099b\u09c7 \u0964 I = 1, V = 5,  X = 10,  L = 50, C = 100, D = 500,  M = 1000", TextToSpeech.QUEUE_FLUSH, null, null);

                    }
                }
                else{
                    // If the engine failed to initialize, nothing is spoken and a dialog is shown
                    // instead.
                    TextToSpeachAlertDialog.showAlert(RomanSongkha.this);
                }

            }
        });


    }

    /**
     * Static accessor that takes the instance explicitly; the page listener reads the index
     * through it.
     */
    public static int getCurrentQuestionIndex(RomanSongkha rs){
        return rs.currentQuestionIndex;
    }

    /**
     * On API 29 and above, the answer comes from UiModeManager and falls back to false if the
     * service is null. Older versions mask the configuration's uiMode so that only the night bits
     * are compared.
     */
    private boolean isDarkModeEnabled() {
        boolean x = false;
        // Check device's system settings for dark mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if(uiModeManager != null)
                return uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            else
                return x;
        } else {
            // The UI_MODE_NIGHT_MASK keeps the unrelated mode-type bits in uiMode from affecting
            // the comparison.
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public static void setCurrentQuestionIndex(RomanSongkha rs, int i){
        rs.currentQuestionIndex = i;
    }

    public static void startSpeech(RomanSongkha rs){
        rs.SpeakText();
    }


    /**
     * The setup order matters: layout and views first, then the adapter and page listener, then
     * the initial button state, and finally the introduction speech.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.onecard);
        viewPager = findViewById(R.id.viewPager);

        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);

        final TextView headerMain = findViewById(R.id.headerMain);

        //for header bg

        final RelativeLayout header=findViewById(R.id.header);
        // The top padding equals MainActivity.statusBarHeight so the header content sits below the
        // status bar.
        header.setPadding(10, MainActivity.statusBarHeight ,10 ,0);

        header.setVisibility(View.VISIBLE);
        headerMain.setText("রোমান সখ্যা");
        header.setBackgroundColor(Color.parseColor("#A2003A"));



        //For Setup back icon
        ImageView backIcon=findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // Load questions and set up the adapter

        questions = loadQuestions();
        // The adapter keeps the same list reference, so getCount reports 11 pages.
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);

        // Set up the page change listener for button visibility

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Records the index first, because the visibility and speech checks below read it.
                RomanSongkha.setCurrentQuestionIndex(RomanSongkha.this, position);

                // This method is called when a new page is selected

                // Update button visibility based on the current page
                if (getCurrentQuestionIndex(RomanSongkha.this) == 0) {
                    // Only the previous button is hidden on the first page. Next stays visible
                    // everywhere because nextImage wraps from the last page to the first.
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }

                // Returning to page 0 restarts the introduction from the beginning on a new
                // engine. Any other page stops and shuts down the engine so the introduction does
                // not play over the number cards.
                if(currentQuestionIndex == 0) {
                    startSpeech(RomanSongkha.this);
                }
                else{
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

        TextView nextCount = findViewById(R.id.nextCount);
        // Built once with the initial index 0, so the label is followed by 1.
        nextCount.setText("\u09a8\u09be\u09ae\u09a4\u09be " + (currentQuestionIndex + 1));

        // Set initial button visibility
        btnPrevious.setVisibility(View.GONE);
        // Set directly here because the listener runs only when a page is selected, not for the
        // page shown at start.
        btnNext.setVisibility(View.VISIBLE);

        // speech
        if (currentQuestionIndex == 0){
            // Speaks the introduction when the screen first opens, since the index starts at 0.
            SpeakText();

        }

        else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }


    }

    /**
     * Returns 11 page texts. Index 0 is the introduction, and each index k from 1 to 10 lists the
     * numbers 10k-9 to 10k with their numerals; for example, index 4 covers 31 to 40.
     */
    private List<Question> loadQuestions() {
        List<Question> questions = new ArrayList<>();


        // The introduction uses newlines and a starred list of the seven symbol values, and it is
        // shown at the smaller text size on page 0.
        questions.add(new Question("\u09b0\u09cb\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b9\u09b2\u09cb \u09aa\u09cd\u09b0\u09be\u099a\u09c0\u09a8 \u09b0\u09cb\u09ae\u09c7 \u0989\u09a6\u09cd\u09ad\u09c2\u09a4 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09aa\u09a6\u09cd\u09a7\u09a4\u09bf\u0964 \u09ae\u09a7\u09cd\u09af\u09af\u09c1\u0997 \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u09b8\u09be\u09b0\u09be \u0987\u0989\u09b0\u09cb\u09aa \u099c\u09c1\u09a1\u09bc\u09c7 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b2\u09c7\u0996\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u098f\u0987 \u09aa\u09a6\u09cd\u09a7\u09a4\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09a4\u09cb\u0964\n\n\u098f\u0987 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09af\u09bc \u09b8\u0982\u0996\u09cd\u09af\u09be\u0997\u09c1\u09b2\u09bf \u09b2\u09be\u09a4\u09bf\u09a8 \u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be \u09a5\u09c7\u0995\u09c7 \u0985\u0995\u09cd\u09b7\u09b0\u09c7\u09b0 \u09b8\u09ae\u09a8\u09cd\u09ac\u09af\u09bc\u09c7 \u0989\u09aa\u09b8\u09cd\u09a5\u09be\u09aa\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u0964 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09bf\u09b8\u09be\u09ac\u09c7 \u09b0\u09cb\u09ae\u09be\u09a8 \u09b8\u0982\u0996\u09cd\u09af\u09be  \u09b8\u09be\u09a4\u099f\u09bf \u099a\u09bf\u09b9\u09cd\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c7 \u0964 \u09aa\u09cd\u09b0\u09a4\u09bf\u099f\u09bf\u09b0 \u098f\u0995\u099f\u09bf \u09a8\u09bf\u09b0\u09cd\u09a6\u09bf\u09b7\u09cd\u099f \u09aa\u09c2\u09b0\u09cd\u09a3\u09ae\u09be\u09a8 \u09b0\u09af\u09bc\u09c7\u099b\u09c7 \u0964\n\n* I = 1\n* V = 5\n* X = 10\n* L = 50\n* C = 100\n* D = 500\n* M = 1000" ));


        questions.add(new Question( "1 = I\n" +
                "2 = II\n" +
                " 3 = III\n" +
                "4 = IV\n" +
                "5 = V\n" +
                "6 = VI\n" +
                "7 = VII\n" +
                "8 = VIII\n" +
                "9 = IX\n" +
                "10 = X"));

        questions.add(new Question("11 = XI\n" +
                "12 = XII\n" +
                "13 = XIII\n" +
                "14 = XIV\n" +
                "15 = XV\n" +
                "16 = XVI\n" +
                "17 = XVII\n" +
                "18 = XVIII\n" +
                "19 = XIX\n" +
                "20 = XX"));

        questions.add(new Question("21 = XXI\n" +
                "22 = XXII\n" +
                "23 = XXIII\n" +
                "24 = XXIV\n" +
                "25 = XXV\n" +
                "26 = XXVI\n" +
                "27 = XXVII\n" +
                "28 = XXVIII\n" +
                "29 = XXIX\n" +
                "30 = XXX"));

        questions.add(new Question("31 = XXXI\n" +
                "32 = XXXII\n" +
                "33 = XXXIII\n" +
                "34 = XXXIV\n" +
                "35 = XXXV\n" +
                "36 = XXXVI\n" +
                "37 = XXXVII\n" +
                "38 = XXXVIII\n" +
                "39 = XXXIX\n" +
                "40 = XL"));

        questions.add(new Question("41 = XLI\n" +
                "42 = XLII\n" +
                "43 = XLIII\n" +
                "44 = XLIV\n" +
                "45 = XLV\n" +
                "46 = XLVI\n" +
                "47 = XLVII\n" +
                "48 = XLVIII\n" +
                "49 = XLIX\n" +
                "50 = L"));

        questions.add(new Question("51 = LI\n" +
                "52 = LII\n" +
                "53 = LIII\n" +
                "54 = LIV\n" +
                "55 = LV\n" +
                "56 = LVI\n" +
                "57 = LVII\n" +
                "58 = LVIII\n" +
                "59 = LIX\n" +
                "60 = LX"));

        questions.add(new Question("61 = LXI\n" +
                "62 = LXII\n" +
                "63 = LXIII\n" +
                "64 = LXIV\n" +
                "65 = LXV\n" +
                "66 = LXVI\n" +
                "67 = LXVII\n" +
                "68 = LXVIII\n" +
                "69 = LXIX\n" +
                "70 = LXX"));

        questions.add(new Question("71 = LXXI\n" +
                "72 = LXXII\n" +
                "73 = LXXIII\n" +
                "74 = LXXIV\n" +
                "75 = LXXV\n" +
                "76 = LXXVI\n" +
                "77 = LXXVII\n" +
                "78 = LXXVIII\n" +
                "79 = LXXIX\n" +
                "80 = LXXX"));

        questions.add(new Question("81 = LXXXI\n" +
                "82 = LXXXII\n" +
                "83 = LXXXIII\n" +
                "84 = LXXXIV\n" +
                "85 = LXXXV\n" +
                "86 = LXXXVI\n" +
                "87 = LXXXVII\n" +
                "88 = LXXXVIII\n" +
                "89 = LXXXIX\n" +
                "90 = XC"));

        questions.add(new Question("91 = XCI\n" +
                "92 = XCII\n" +
                "93 = XCIII\n" +
                "94 = XCIV\n" +
                "95 = XCV\n" +
                "96 = XCVI\n" +
                "97 = XCVII\n" +
                "98 = XCVIII\n" +
                "99 = XCIX\n" +
                "100 = C"));



        return questions;
    }

    /**
     * Posts one runnable that increments MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. Since onResume calls this and onPause cancels it, the counter goes up once for
     * each resume that lasts past the delay.
     */
    private void runHandaler() {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount ++;

            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }


    /**
     * Sets flags that hide the navigation bar and lay out the content as if it were hidden, with
     * sticky immersive behaviour, then colors the navigation bar R.color.light.
     */
    private void showSystemUI() {
        getWindow().getDecorView(). setSystemUiVisibility(
                View. SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar
        getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.light));
    }

    /**
     * Follows the device night setting. Dark mode sets the dark background and applies the same
     * hide flags inline without recoloring the navigation bar; light mode uses the light
     * background and showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {


            // setDefaultNightMode is app-wide, so the choice applies to every AppCompat activity,
            // not just this one.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark));
            getWindow(). getDecorView(). setSystemUiVisibility(
                    View. SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar
        }
        else {

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.light));
            showSystemUI();
        }
    }

    /**
     * Each resume silences any speech in progress, restarts the introduction only on page 0,
     * starts a fresh counter delay and reapplies the UI mode.
     */
    public void onResume() {
        super.onResume();



        // Stops the current utterance before SpeakText replaces the engine.
        stopAnimationAndAudio();

        if (currentQuestionIndex == 0) {
            SpeakText();

        }

        else {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }

        runHandaler();
        showUi();


    }

    /**
     * Shuts down speech before leaving, then cancels the pending counter runnable so it cannot
     * fire after the screen closes.
     */
    public void onBackPressed() {
        // handle back press
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Stops only an utterance in progress, without shutting down the engine or touching the
     * click-sound player.
     */
    private void stopAnimationAndAudio() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Releases the speech engine, pending runnables and the click-sound player before the
     * superclass teardown.
     */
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
     * Cancelling here means that leaving before the delay ends never increments the counter.
     */
    public void onPause() {
        showUi();
        super.onPause();

        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears any pending runnable before onResume, which follows a restart and posts a new one.
     */
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }



    /**
     * Reapplies the mode and bar flags on every focus gain, so they are set again whenever the
     * window comes back into focus.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            showUi();
        }

    }

    /**
     * Nulling the field after release makes repeated calls harmless.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    /**
     * The View parameter matches the click-handler signature. On the last page it jumps back to
     * page 0: with 11 pages and currentPage 10, 10 equals 10, so the pager goes to 0,
     * onPageSelected(0) fires and the introduction is spoken again.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.next);
        audio.start();
        int currentPage = viewPager.getCurrentItem();
        if (currentPage < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentPage + 1);
        } else if (currentPage == adapter.getCount() - 1) {
            // Wrap around to the first page
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Does not wrap; on page 0 only the sound plays.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.pre);
        audio.start();
        int currentPage = viewPager.getCurrentItem();
        if (currentPage > 0) {
            viewPager.setCurrentItem(currentPage - 1);
        }
    }

    /**
     * Holds the text of one page. As an inner class, each instance also keeps a reference to the
     * activity.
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
     * Each page is a fresh inflation of the same onecard layout the activity uses, and the page
     * text goes into that copy's nextCount view.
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
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false, so the addView call below is the only place the
            // view joins the container.
            View itemView = getLayoutInflater().inflate(R.layout.onecard, container, false);

            //For second layout header bg

            ((RelativeLayout)itemView.findViewById(R.id.header2)).
                    setBackgroundColor(Color.parseColor("#F50057"));


            Question question = questions.get(position);

            TextView questionTextView = itemView.findViewById(R.id.nextCount);
            questionTextView.setVisibility(View.VISIBLE);




            // The long introduction on page 0 uses 23sp with a normal typeface; the number lists
            // use 35sp. Both are left-aligned.
            if (position == 0){
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                questionTextView.setGravity(Gravity.LEFT);
                Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                questionTextView.setTypeface(typeface);
            } else {

                questionTextView.setGravity(Gravity.LEFT);
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);


            }

            questionTextView.setText(question.getQuestionText());


            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }
}
