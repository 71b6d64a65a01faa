/*
 * Shows a swipeable set of pages, each with one large character or number over a finger-drawing
 * canvas, and reads the current page aloud with one of five text-to-speech engines. onCreate
 * starts the engines, loads the first category's labels into a pager adapter, starts watching
 * connectivity, and reveals the screen after a fixed delay. Six boolean flags record which
 * category was tapped last. Page changes use those flags to pick the speech list, which is matched
 * to the label list by index. Each page carries its own toolbar that acts only on that page's
 * drawing view, and lifecycle callbacks stop speech, cancel pending handler work and reapply the
 * system UI flags.
 */
package com.elmerex.childlearning;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds one pager whose contents are replaced as a whole when the user taps a category. The
 * current category is kept only in the six boolean flags below, not in the adapter, so any code
 * that needs to know the category must read those flags.
 */
public class DrawingActivity extends AppCompatActivity {
    /**
     * Labels of the category now shown. The list is replaced, not edited, each time a category is
     * chosen, and the adapter built right after is given this same list.
     */
    private List<Question> questions; // List of questions
    /**
     * Rebuilt together with questions on every category change; nextImage reads its count to
     * decide when to wrap back to the first page.
     */
    private QuestionPagerAdapter adapter; // Adapter for the ViewPager
    /**
     * Looked up in the activity layout in onCreate; onPageSelected hides the previous button on
     * page 0 and shows it on every other page.
     */
    ImageView btnNext, btnPrevious; // Buttons for navigating through questions
    /**
     * Not read before it is written: the visibility tap sets it from the tapped page's own label,
     * so it holds the result of the last such tap on any page.
     */
    boolean isTextViewVisible = true; // Flag to track the visibility of the TextView, shown at first
    /**
     * Set to the pager position on each page change and to 0 on each category tap, and each
     * engine's onDone adds one to it. The heading text in onCreate and the static getter read it;
     * the setter writes it without moving the pager.
     */
    private int currentQuestionIndex = 0; // Index of the current question
    RelativeLayout motherLay;
    private ViewPager viewPager; // View pager to display questions
    /**
     * Only the ad-count runnable from runHandaler is posted here, so the
     * removeCallbacksAndMessages(null) calls in the lifecycle methods cancel just that. The
     * start-up reveal in onCreate posts on its own Handler and is not cancelled by them.
     */
    final Handler handler = new Handler();
    /**
     * Stroke width dialog. A new one is assigned on each size-button tap, so the close and confirm
     * buttons dismiss the most recent dialog.
     */
    Dialog alertDialog;
    /**
     * The same instance is passed to registerReceiver in onCreate and to unregisterReceiver in
     * onDestroy; replacing it in between would leave the first one registered.
     */
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * The loading view, progress bar and loading text cover the screen for the first 5000 ms and
     * are hidden by the delayed runnable in onCreate.
     */
    View loadingView;
    ProgressBar progressBar;
    TextView loadingText;
    /**
     * Static, so one network dialog is shared by every instance of this activity. Null means none
     * is held; showNetworckLostDialog builds one only then, so repeated offline broadcasts do not
     * stack dialogs, and onDestroy dismisses it and sets it back to null.
     */
    public static Dialog alertDialogB;
    /**
     * At most one player is held. Every place that creates a new one calls resetAudio first, so
     * the previous player is released before its reference is overwritten.
     */
    MediaPlayer audio;
    /**
     * Flipped by the rotate button on any page and also reachable through the static getter and
     * setter near the end of the class.
     */
    private boolean isScreenRoted = false; // Flag to track whether the screen is in landscape


    /**
     * One engine per category. All five are created together in allTextToSpeach, stopped in
     * onPause through stopAnimationAndAudio, and stopped and shut down in onDestroy.
     */
    TextToSpeech textToSpeechSoroBorno,textToSpeechBanjonBorno,textToSpeechABCD,textToSpeechBanglaDigit,textToSpeechEnglishDigit;
    /**
     * Each list stays null until its own engine's onInit succeeds. The speak methods treat null as
     * not ready and only log, so no speech is attempted before the engine can take it.
     */
    List<String> textsToSpeakSoroBorno,textsToSpeakBanjonBorno,textsToSpeakABCD,textsToSpeakBanglaDigit,textsToSpeakEnglishDigit;
    /**
     * Each category tap sets all six flags, so exactly one is true at any time. onPageSelected
     * tests them in declaration order and acts on the first true one. The Soro Borno flag starts
     * true because onCreate loads that category first.
     */
    boolean isSoroBorNoClicked = true;
    boolean isBanjonBorNoClicked = false;
    boolean isCapitalLetterClicked = false;
    boolean isSmallLetterClicked = false;
    boolean isBanglaDigitClicked = false;
    boolean isEnglishDigitClicked = false;

    /**
     * Starts all five engines at once. Construction returns before an engine is ready; readiness
     * arrives later through each onInit, which is why each list is filled there and not here. Each
     * progress listener is set right after its constructor, before onInit has run.
     */
    private void allTextToSpeach(){
            textToSpeechSoroBorno = new TextToSpeech(DrawingActivity.this, new TextToSpeech.OnInitListener() {
                // Runs once the engine has bound; status tells whether it started. Everything that
                // depends on the engine being usable, including building its list, happens inside
                // this callback.
                @Override
                public void onInit(int status) {
                    // Every engine, including the letter and English digit ones, asks first for
                    // Bengali as used in Bangladesh.
                    Locale locale = new Locale("bn", "BD");
                    if (status == TextToSpeech.SUCCESS) {
                        // setLanguage reports its outcome as a return code rather than an
                        // exception. Only the two codes tested below switch to the default locale;
                        // any other code keeps the Bengali request in force.
                        int result = textToSpeechSoroBorno.setLanguage(locale);
                        // On missing or unsupported language data the engine falls back to the
                        // default locale; the list is built either way, as on the other screens.
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            textToSpeechSoroBorno.setLanguage(Locale.getDefault()); // Set default language
                        }
                        // Initialize the list of texts to speak
                        textsToSpeakSoroBorno = new ArrayList<>();
                        // Entry i is spoken for pager position i of this category, so this order
                        // must follow loadQuestionsSoroBorno. Both hold eleven entries, so
                        // positions 0 to 10 are each spoken.
                        textsToSpeakSoroBorno.add("অ্");
                        textsToSpeakSoroBorno.add("আ্");
                        textsToSpeakSoroBorno.add("রস্বই");
                        textsToSpeakSoroBorno.add("দীর্ঘই");
                        textsToSpeakSoroBorno.add("রস্ সু");
                        textsToSpeakSoroBorno.add("\u09a6\u09c0\u09b0\u09cd\u0998\u098a\u09cd");
                        textsToSpeakSoroBorno.add("ঋ্");
                        textsToSpeakSoroBorno.add("এ্");
                        textsToSpeakSoroBorno.add("ঐ্");
                        textsToSpeakSoroBorno.add("ও্");
                        textsToSpeakSoroBorno.add("ঔ্");
                    } else {
                        // After a failed start this list stays null, so every later speak request
                        // for this category only logs, and the alert is shown once for this
                        // engine.
                        TextToSpeachAlertDialog.showAlert(DrawingActivity.this);
                    }
                }
            });
            // Set OnUtteranceProgressListener to track utterance completion
            textToSpeechSoroBorno.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                // Nothing is done when an utterance starts.
                @Override
                public void onStart(String utteranceId) {
                }

                // Adds one to the shared index after each finished utterance from this engine. The
                // next page change overwrites the index with the pager position.
                @Override
                public void onDone(String utteranceId) {
                    currentQuestionIndex++;
                }

                // Errors are ignored, so a failed utterance leaves the shared index unchanged.
                @Override
                public void onError(String utteranceId) {
                }
            });

            // Same setup as the Soro Borno engine. Its list is built only when this engine reports
            // success, independently of the other four engines.
            textToSpeechBanjonBorno = new TextToSpeech(DrawingActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Locale locale = new Locale("bn", "BD");
                    if (status == TextToSpeech.SUCCESS) {
                        int result = textToSpeechBanjonBorno.setLanguage(locale);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            textToSpeechBanjonBorno.setLanguage(Locale.getDefault()); // Set default language
                        }
                        // Initialize the list of texts to speak
                        textsToSpeakBanjonBorno = new ArrayList<>();
                        // Read by position for the Banjon Borno pages. The speak method bounds the
                        // position by this list's own size, so a position past its end is only
                        // logged.
                        textsToSpeakBanjonBorno.add("ক");
                        textsToSpeakBanjonBorno.add("খ");
                        textsToSpeakBanjonBorno.add("গ");
                        textsToSpeakBanjonBorno.add("ঘ");
                        textsToSpeakBanjonBorno.add("\u0989\u0993");
                        textsToSpeakBanjonBorno.add("চঅ");
                        textsToSpeakBanjonBorno.add("ছ-অ");
                        textsToSpeakBanjonBorno.add("\u09ac\u09cb\u0987\u09b0\u09cd\u0997\u09bf\u0993-\u099c");
                        textsToSpeakBanjonBorno.add("ঝ-অ");
                        textsToSpeakBanjonBorno.add("ঞ");
                        textsToSpeakBanjonBorno.add("ট");
                        textsToSpeakBanjonBorno.add("ঠ");
                        textsToSpeakBanjonBorno.add("ড");
                        textsToSpeakBanjonBorno.add("ঢ");
                        textsToSpeakBanjonBorno.add("\u09ae\u09cb\u09b0\u09cd\u09a7-\u09a3");
                        textsToSpeakBanjonBorno.add("ত");
                        textsToSpeakBanjonBorno.add("থ");
                        textsToSpeakBanjonBorno.add("দ");
                        textsToSpeakBanjonBorno.add("ধ");
                        textsToSpeakBanjonBorno.add("ন");
                        textsToSpeakBanjonBorno.add("প");
                        textsToSpeakBanjonBorno.add("ফ");
                        textsToSpeakBanjonBorno.add("ব");
                        textsToSpeakBanjonBorno.add("ভ");
                        textsToSpeakBanjonBorno.add("মঅ");
                        textsToSpeakBanjonBorno.add("অন্তস্ত-য");
                        textsToSpeakBanjonBorno.add("র");
                        textsToSpeakBanjonBorno.add("ল");
                        textsToSpeakBanjonBorno.add("তালোব্বো-শ");
                        textsToSpeakBanjonBorno.add("মোর্ধন্ন-ষ");
                        textsToSpeakBanjonBorno.add("দোন্তো-স");
                        textsToSpeakBanjonBorno.add("হ");
                        textsToSpeakBanjonBorno.add("খিও");
                        textsToSpeakBanjonBorno.add("\u09a1\u09df\u09b6\u09c2\u09a3\u09cd\u09af-\u09dc");
                        textsToSpeakBanjonBorno.add("\u09a2\u09df\u09b6\u09c2\u09a3\u09cd\u09af-\u09a2\u09bc");
                        textsToSpeakBanjonBorno.add("অন্তস্তি-অ");
                        textsToSpeakBanjonBorno.add("খন্ড-ত");
                        textsToSpeakBanjonBorno.add("ং");
                        textsToSpeakBanjonBorno.add("ঃ");
                        textsToSpeakBanjonBorno.add("ঁ");
                    } else {
                        TextToSpeachAlertDialog.showAlert(DrawingActivity.this);
                    }
                }
            });
            // Set OnUtteranceProgressListener to track utterance completion
            textToSpeechBanjonBorno.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    currentQuestionIndex++;
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            // Shared by the capital and small letter categories, since both flags lead to
            // speakTextForPositionaBcD and to this one list.
            textToSpeechABCD = new TextToSpeech(DrawingActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Locale locale = new Locale("bn", "BD");
                    if (status == TextToSpeech.SUCCESS) {
                        int result = textToSpeechABCD.setLanguage(locale);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            textToSpeechABCD.setLanguage(Locale.getDefault()); // Set default language
                        }
                        // Initialize the list of texts to speak
                        textsToSpeakABCD = new ArrayList<>();
                        // Twenty-six entries. Each letter loader also builds twenty-six labels, so
                        // positions 0 to 25 are all spoken on either letter set. For example,
                        // position 2 speaks the third entry whichever letter set is shown.
                        textsToSpeakABCD.add("A");
                        textsToSpeakABCD.add("B");
                        textsToSpeakABCD.add("C");
                        textsToSpeakABCD.add("D");
                        textsToSpeakABCD.add("E");
                        textsToSpeakABCD.add("F");
                        textsToSpeakABCD.add("G");
                        textsToSpeakABCD.add("H");
                        textsToSpeakABCD.add("I");
                        textsToSpeakABCD.add("J");
                        textsToSpeakABCD.add("K");
                        textsToSpeakABCD.add("L");
                        textsToSpeakABCD.add("M");
                        textsToSpeakABCD.add("N");
                        textsToSpeakABCD.add("O");
                        textsToSpeakABCD.add("P");
                        textsToSpeakABCD.add("Q");
                        textsToSpeakABCD.add("R");
                        textsToSpeakABCD.add("S");
                        textsToSpeakABCD.add("T");
                        textsToSpeakABCD.add("U");
                        textsToSpeakABCD.add("V");
                        textsToSpeakABCD.add("W");
                        textsToSpeakABCD.add("X");
                        textsToSpeakABCD.add("Y");
                        textsToSpeakABCD.add("Z");
                    } else {
                        TextToSpeachAlertDialog.showAlert(DrawingActivity.this);
                    }
                }
            });
            // Set OnUtteranceProgressListener to track utterance completion
            textToSpeechABCD.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    currentQuestionIndex++;
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            // Same setup as the other engines, for the Bangla digit pages.
            textToSpeechBanglaDigit = new TextToSpeech(DrawingActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Locale locale = new Locale("bn", "BD");
                    if (status == TextToSpeech.SUCCESS) {
                        int result = textToSpeechBanglaDigit.setLanguage(locale);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            textToSpeechBanglaDigit.setLanguage(Locale.getDefault()); // Set default language
                        }
                        // Initialize the list of texts to speak
                        textsToSpeakBanglaDigit = new ArrayList<>();
                        // Ten blocks of ten give one hundred entries, the same count as
                        // loadQuestionsBanglaShongkha, so page i speaks entry i for every page of
                        // that set.
                        textsToSpeakBanglaDigit.add("এক");
                        textsToSpeakBanglaDigit.add("দুই");
                        textsToSpeakBanglaDigit.add("তিন");
                        textsToSpeakBanglaDigit.add("চার");
                        textsToSpeakBanglaDigit.add("পাঁচ");
                        textsToSpeakBanglaDigit.add("\u099b\u09af\u09bc");
                        textsToSpeakBanglaDigit.add("সাত");
                        textsToSpeakBanglaDigit.add("আট");
                        textsToSpeakBanglaDigit.add("\u09a8\u09af\u09bc");
                        textsToSpeakBanglaDigit.add("দশ");

                        textsToSpeakBanglaDigit.add("এগারো");
                        textsToSpeakBanglaDigit.add("বারো");
                        textsToSpeakBanglaDigit.add("তেরো");
                        textsToSpeakBanglaDigit.add("চৌদ্দ");
                        textsToSpeakBanglaDigit.add("পনেরো");
                        textsToSpeakBanglaDigit.add("ষোল");
                        textsToSpeakBanglaDigit.add("সতেরো");
                        textsToSpeakBanglaDigit.add("আঠারো");
                        textsToSpeakBanglaDigit.add("ঊনিশ");
                        textsToSpeakBanglaDigit.add("বিশ");

                        textsToSpeakBanglaDigit.add("একুশ");
                        textsToSpeakBanglaDigit.add("বাইশ");
                        textsToSpeakBanglaDigit.add("তেইশ");
                        textsToSpeakBanglaDigit.add("চব্বিশ");
                        textsToSpeakBanglaDigit.add("পঁচিশ");
                        textsToSpeakBanglaDigit.add("ছাব্বিশ");
                        textsToSpeakBanglaDigit.add("সাতাশ");
                        textsToSpeakBanglaDigit.add("আটাশ");
                        textsToSpeakBanglaDigit.add("ঊনত্রিশ");
                        textsToSpeakBanglaDigit.add("ত্রিশ");

                        textsToSpeakBanglaDigit.add("একত্রিশ");
                        textsToSpeakBanglaDigit.add("বত্রিশ");
                        textsToSpeakBanglaDigit.add("তেত্রিশ");
                        textsToSpeakBanglaDigit.add("চৌত্রিশ");
                        textsToSpeakBanglaDigit.add("\u09aa\u0981\u09af\u09bc\u09a4\u09cd\u09b0\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("ছত্রিশ");
                        textsToSpeakBanglaDigit.add("\u09b8\u09be\u0987\u09a4\u09cd\u09b0\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("\u0986\u099f\u09a4\u09cd\u09b0\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("ঊনচল্লিশ");
                        textsToSpeakBanglaDigit.add("চল্লিশ");

                        textsToSpeakBanglaDigit.add("একচল্লিশ");
                        textsToSpeakBanglaDigit.add("\u09ac\u09bf\u09af\u09bc\u09be\u09b2\u09cd\u09b2\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("তেতাল্লিশ");
                        textsToSpeakBanglaDigit.add("\u099a\u09c1\u09af\u09bc\u09be\u09b2\u09cd\u09b2\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("\u09aa\u0981\u09af\u09bc\u09a4\u09be\u09b2\u09cd\u09b2\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("ছিচল্লিশ");
                        textsToSpeakBanglaDigit.add("সাতচল্লিশ");
                        textsToSpeakBanglaDigit.add("\u0986\u099f\u099a\u09b2\u09cd\u09b2\u09bf\u09b6");
                        textsToSpeakBanglaDigit.add("ঊনপঞ্চাশ");
                        textsToSpeakBanglaDigit.add("পঞ্চাশ");

                        textsToSpeakBanglaDigit.add("একান্ন");
                        textsToSpeakBanglaDigit.add("বাহান্ন");
                        textsToSpeakBanglaDigit.add("তিপ্পান্ন");
                        textsToSpeakBanglaDigit.add("\u099a\u09c1\u09af\u09bc\u09be\u09a8\u09cd\u09a8");
                        textsToSpeakBanglaDigit.add("পঞ্চান্ন");
                        textsToSpeakBanglaDigit.add("ছাপ্পান্ন");
                        textsToSpeakBanglaDigit.add("সাতান্ন");
                        textsToSpeakBanglaDigit.add("\u0986\u099f\u09be\u09a8\u09cd\u09a8");
                        textsToSpeakBanglaDigit.add("ঊনষাট");
                        textsToSpeakBanglaDigit.add("ষাট");

                        textsToSpeakBanglaDigit.add("একষট্টি");
                        textsToSpeakBanglaDigit.add("বাষট্টি");
                        textsToSpeakBanglaDigit.add("তেষট্টি");
                        textsToSpeakBanglaDigit.add("চৌষট্টি");
                        textsToSpeakBanglaDigit.add("\u09aa\u0981\u09df\u09b7\u099f\u09cd\u099f\u09bf");
                        textsToSpeakBanglaDigit.add("ছেষট্টি");
                        textsToSpeakBanglaDigit.add("সাতষট্টি");
                        textsToSpeakBanglaDigit.add("\u0986\u099f\u09b7\u099f\u09cd\u099f\u09bf");
                        textsToSpeakBanglaDigit.add("ঊনসত্তর");
                        textsToSpeakBanglaDigit.add("সত্তর");

                        textsToSpeakBanglaDigit.add("একাত্তর");
                        textsToSpeakBanglaDigit.add("বাহাত্তর");
                        textsToSpeakBanglaDigit.add("\u09a4\u09bf\u09af\u09bc\u09be\u09a4\u09cd\u09a4\u09b0");
                        textsToSpeakBanglaDigit.add("\u099a\u09c1\u09df\u09be\u09a4\u09cd\u09a4\u09b0");
                        textsToSpeakBanglaDigit.add("\u09aa\u0981\u099a\u09be\u09a4\u09cd\u09a4\u09b0");
                        textsToSpeakBanglaDigit.add("\u099b\u09bf\u09af\u09bc\u09be\u09a4\u09cd\u09a4\u09b0");
                        textsToSpeakBanglaDigit.add("সাতাত্তর");
                        textsToSpeakBanglaDigit.add("\u0986\u099f\u09be\u09a4\u09cd\u09a4\u09b0");
                        textsToSpeakBanglaDigit.add("ঊনআশি");
                        textsToSpeakBanglaDigit.add("আশি");

                        textsToSpeakBanglaDigit.add("একাশি");
                        textsToSpeakBanglaDigit.add("বিরাশি");
                        textsToSpeakBanglaDigit.add("তিরাশি");
                        textsToSpeakBanglaDigit.add("চুরাশি");
                        textsToSpeakBanglaDigit.add("পঁচাশি");
                        textsToSpeakBanglaDigit.add("ছিয়াশি");
                        textsToSpeakBanglaDigit.add("সাতাশি");
                        textsToSpeakBanglaDigit.add("আটাশি");
                        textsToSpeakBanglaDigit.add("\u098a\u09a8\u09a8\u09ac\u09cd\u09ac\u0987");
                        textsToSpeakBanglaDigit.add("\u09a8\u09ac\u09cd\u09ac\u0987");

                        textsToSpeakBanglaDigit.add("\u098f\u0995\u09be\u09a8\u09ac\u09cd\u09ac\u0987");
                        textsToSpeakBanglaDigit.add("বিরানব্বই");
                        textsToSpeakBanglaDigit.add("তিরানব্বই");
                        textsToSpeakBanglaDigit.add("চুরানব্বই");
                        textsToSpeakBanglaDigit.add("পঁচানব্বই");
                        textsToSpeakBanglaDigit.add("\u099b\u09bf\u09af\u09bc\u09be\u09a8\u09ac\u09cd\u09ac\u0987");
                        textsToSpeakBanglaDigit.add("সাতানব্বই");
                        textsToSpeakBanglaDigit.add("আটানব্বই");
                        textsToSpeakBanglaDigit.add("নিরানব্বই");
                        textsToSpeakBanglaDigit.add("\u098f\u0995\u09b6");

                    } else {
                        TextToSpeachAlertDialog.showAlert(DrawingActivity.this);
                    }
                }
            });
            // Set OnUtteranceProgressListener to track utterance completion
            textToSpeechBanglaDigit.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    currentQuestionIndex++;
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            // Same setup again, including the Bengali locale request, for the English digit pages.
            textToSpeechEnglishDigit = new TextToSpeech(DrawingActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Locale locale = new Locale("bn", "BD");
                    if (status == TextToSpeech.SUCCESS) {
                        int result = textToSpeechEnglishDigit.setLanguage(locale);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            textToSpeechEnglishDigit.setLanguage(Locale.getDefault()); // Set default language
                        }
                        // Initialize the list of texts to speak
                        textsToSpeakEnglishDigit = new ArrayList<>();
                        // Ten blocks of ten give one hundred entries, matching the hundred labels
                        // of loadQuestionsEnglishDigit index for index.
                        textsToSpeakEnglishDigit.add("\u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("টু");
                        textsToSpeakEnglishDigit.add("থ্রী");
                        textsToSpeakEnglishDigit.add("ফোর্");
                        textsToSpeakEnglishDigit.add("ফাইভ");
                        textsToSpeakEnglishDigit.add("সিক্স");
                        textsToSpeakEnglishDigit.add("সেভেন্");
                        textsToSpeakEnglishDigit.add("এইট্");
                        textsToSpeakEnglishDigit.add("নাইন্");
                        textsToSpeakEnglishDigit.add("টেন্");

                        textsToSpeakEnglishDigit.add("এলিবেন");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09b2\u09ad");
                        textsToSpeakEnglishDigit.add("থার্টিন্");
                        textsToSpeakEnglishDigit.add("ফোর্টিন্");
                        textsToSpeakEnglishDigit.add("ফিফটিন্");
                        textsToSpeakEnglishDigit.add("সিক্সটিন্");
                        textsToSpeakEnglishDigit.add("সেভেন্টিন্");
                        textsToSpeakEnglishDigit.add("এইন্টিন্");
                        textsToSpeakEnglishDigit.add("নাইন্টিন্");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf");

                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u0993\u09df\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u099f\u09c1");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09ab\u09be\u0987\u09ad");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u098f\u0987\u099f\u09cd");
                        textsToSpeakEnglishDigit.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("থার্টি");

                        textsToSpeakEnglishDigit.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("থার্টি টু");
                        textsToSpeakEnglishDigit.add("থার্টি থ্রী");
                        textsToSpeakEnglishDigit.add("থার্টি ফোর্");
                        textsToSpeakEnglishDigit.add("থার্টি ফাইভ");
                        textsToSpeakEnglishDigit.add("থার্টি-সিক্স");
                        textsToSpeakEnglishDigit.add("থার্টি-সেভেন্");
                        textsToSpeakEnglishDigit.add("থার্টি এইট্");
                        textsToSpeakEnglishDigit.add("থার্টি নাইন্");
                        textsToSpeakEnglishDigit.add("ফোর্টি");

                        textsToSpeakEnglishDigit.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("ফোর্টি টু");
                        textsToSpeakEnglishDigit.add("ফোর্টি থ্রী");
                        textsToSpeakEnglishDigit.add("ফোর্টি ফোর্");
                        textsToSpeakEnglishDigit.add("ফোর্টি ফাইভ");
                        textsToSpeakEnglishDigit.add("ফোর্টি সিক্স");
                        textsToSpeakEnglishDigit.add("ফোর্টি সেভেন্");
                        textsToSpeakEnglishDigit.add("ফোর্টি এইট্");
                        textsToSpeakEnglishDigit.add("ফোর্টি নাইন্");
                        textsToSpeakEnglishDigit.add("ফিফটি");

                        textsToSpeakEnglishDigit.add("\u09ab\u09bf\u09ab\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("ফিফটি টু");
                        textsToSpeakEnglishDigit.add("ফিফটি থ্রী");
                        textsToSpeakEnglishDigit.add("ফিফটি ফোর্");
                        textsToSpeakEnglishDigit.add("ফিফটি ফাইভ");
                        textsToSpeakEnglishDigit.add("ফিফটি সিক্স");
                        textsToSpeakEnglishDigit.add("ফিফটি সেভেন্");
                        textsToSpeakEnglishDigit.add("ফিফটি এইট্");
                        textsToSpeakEnglishDigit.add("ফিফটি নাইন্");
                        textsToSpeakEnglishDigit.add("সিক্সটি");

                        textsToSpeakEnglishDigit.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("সিক্সটি টু");
                        textsToSpeakEnglishDigit.add("সিক্সটি থ্রী");
                        textsToSpeakEnglishDigit.add("সিক্সটি ফোর্");
                        textsToSpeakEnglishDigit.add("সিক্সটি ফাইভ");
                        textsToSpeakEnglishDigit.add("সিক্সটি সিক্স");
                        textsToSpeakEnglishDigit.add("সিক্সটি সেভেন্");
                        textsToSpeakEnglishDigit.add("সিক্সটি এইট্");
                        textsToSpeakEnglishDigit.add("সিক্সটি নাইন্");
                        textsToSpeakEnglishDigit.add("সেভেনটি");

                        textsToSpeakEnglishDigit.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("সেভেনটি টু");
                        textsToSpeakEnglishDigit.add("সেভেনটি থ্রী");
                        textsToSpeakEnglishDigit.add("সেভেনটি ফোর্");
                        textsToSpeakEnglishDigit.add("সেভেনটি ফাইভ");
                        textsToSpeakEnglishDigit.add("সেভেনটি সিক্স");
                        textsToSpeakEnglishDigit.add("সেভেনটি সেভেন্");
                        textsToSpeakEnglishDigit.add("সেভেনটি এইট্");
                        textsToSpeakEnglishDigit.add("সেভেনটি নাইন্");
                        textsToSpeakEnglishDigit.add("এইট্টি");

                        textsToSpeakEnglishDigit.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("এইট্টি টু");
                        textsToSpeakEnglishDigit.add("এইট্টি থ্রী");
                        textsToSpeakEnglishDigit.add("এইট্টি ফোর্");
                        textsToSpeakEnglishDigit.add("এইট্টি ফাইভ");
                        textsToSpeakEnglishDigit.add("এইট্টি সিক্স");
                        textsToSpeakEnglishDigit.add("এইট্টি সেভেন্");
                        textsToSpeakEnglishDigit.add("এইট্টি এইট্");
                        textsToSpeakEnglishDigit.add("এইট্টি নাইন্");
                        textsToSpeakEnglishDigit.add("নাইন্টি");

                        textsToSpeakEnglishDigit.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
                        textsToSpeakEnglishDigit.add("নাইন্টি টু");
                        textsToSpeakEnglishDigit.add("নাইন্টি থ্রী");
                        textsToSpeakEnglishDigit.add("নাইন্টি ফোর্");
                        textsToSpeakEnglishDigit.add("নাইন্টি ফাইভ");
                        textsToSpeakEnglishDigit.add("নাইন্টি সিক্স");
                        textsToSpeakEnglishDigit.add("নাইন্টি সেভেন্");
                        textsToSpeakEnglishDigit.add("নাইন্টি এইট্");
                        textsToSpeakEnglishDigit.add("নাইন্টি নাইন্");
                        textsToSpeakEnglishDigit.add("\u0993\u09af\u09bc\u09be\u09a8 \u09b9\u09be\u09a8\u09a1\u09cd\u09b0\u09c7\u09a1");

                    } else {
                        TextToSpeachAlertDialog.showAlert(DrawingActivity.this);
                    }
                }
            });
            // Set OnUtteranceProgressListener to track utterance completion
            textToSpeechEnglishDigit.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    currentQuestionIndex++;
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
    }

    private void speakTextForPositionSoroBorno(int position) {
        // The list stays null until onInit succeeds. Before that, or on a device whose speech
        // fails to start, the request only logs the position and nothing is spoken. position
        // is a pager index into the same order the matching loadQuestions method builds.
        if (textsToSpeakSoroBorno != null && position >= 0 && position < textsToSpeakSoroBorno.size()) {
            String textToSpeak = textsToSpeakSoroBorno.get(position);
            HashMap<String, String> params = new HashMap<>();
            // Speaking through the parameter map, the utterance id is what lets the progress
            // listener report on this request. Position 3 gives the id text3; ids repeat whenever
            // the same position is spoken again.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops anything this engine is still saying, so swiping quickly speaks
            // only the latest page. The other four engines are not flushed.
            textToSpeechSoroBorno.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "speakTextForPositionSoroBorno: "+position);
        }
    }

    /**
     * Same checks and id scheme as the Soro Borno method, applied to the Banjon Borno list and
     * engine.
     */
    private void speakTextForPositionBanjonBorno(int position) {
        if (textsToSpeakBanjonBorno != null && position >= 0 && position < textsToSpeakBanjonBorno.size()) {
            String textToSpeak = textsToSpeakBanjonBorno.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeechBanjonBorno.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "speakTextForPositionSoroBorno: "+position);
        }
    }

    /**
     * Used for both the capital and the small letter pages, so the same position speaks the same
     * entry on either set.
     */
    private void speakTextForPositionaBcD(int position) {
        if (textsToSpeakABCD != null && position >= 0 && position < textsToSpeakABCD.size()) {
            String textToSpeak = textsToSpeakABCD.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeechABCD.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "speakTextForPositionSoroBorno: "+position);
        }
    }

    /**
     * Same checks and id scheme, applied to the Bangla digit list and engine; with one hundred
     * entries, positions 0 to 99 are spoken.
     */
    private void speakTextForPositionBanglaDigit(int position) {
        if (textsToSpeakBanglaDigit != null && position >= 0 && position < textsToSpeakBanglaDigit.size()) {
            String textToSpeak = textsToSpeakBanglaDigit.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeechBanglaDigit.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "speakTextForPositionSoroBorno: "+position);
        }
    }

    /**
     * Same checks and id scheme, applied to the English digit list and engine.
     */
    private void speakTextForPositionEnglishDigit(int position) {
        if (textsToSpeakEnglishDigit != null && position >= 0 && position < textsToSpeakEnglishDigit.size()) {
            String textToSpeak = textsToSpeakEnglishDigit.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeechEnglishDigit.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "speakTextForPositionSoroBorno: "+position);
        }
    }

    /**
     * Stops speech on every engine that exists without shutting any of them down, so the engines
     * and their lists stay ready when the activity comes back to the foreground.
     */
    private void stopAnimationAndAudio(){
        if (textToSpeechSoroBorno != null) {textToSpeechSoroBorno.stop();
        }
        if (textToSpeechBanjonBorno != null) {textToSpeechBanjonBorno.stop();
        }
        if (textToSpeechABCD != null) {textToSpeechABCD.stop();
        }
        if (textToSpeechBanglaDigit != null) {textToSpeechBanglaDigit.stop();
        }
        if (textToSpeechEnglishDigit != null) {textToSpeechEnglishDigit.stop();
        }
    }

    /**
     * Inner class so it can call the activity's private check. Every broadcast it receives leads
     * to a fresh check, whatever extras the intent carries.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    /**
     * Decides connectivity from the active network only, then shows or removes the shared dialog.
     * From API 23 the active network must report a Wi-Fi, cellular or Ethernet transport; any
     * other transport, or no active network at all, counts as offline. Earlier versions require
     * the network info to be both connected and available.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Network connection available
                    dismissNetworckLostDialog();
                } else {
                    // No network connection
                    showNetworckLostDialog();
                }
            } else {
                // No network connection
                showNetworckLostDialog();
            }
        }
        else{
            // Null info, meaning no active network, falls to the offline branch, just as a null
            // network does on newer versions.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if ( activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            }else{
                showNetworckLostDialog();
            }
        }
    }
    /**
     * Builds and shows the dialog only when none is held. Cancelable is off, so the back key
     * cannot close it; only a later online check through dismissNetworckLostDialog or onDestroy
     * removes it.
     */
    public void showNetworckLostDialog() {
        if (DrawingActivity.alertDialogB == null) {
            DrawingActivity.alertDialogB = new Dialog(DrawingActivity.this);
            // A transparent window background lets only the layout's own shape show around the
            // dialog content.
            DrawingActivity.alertDialogB.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            DrawingActivity.alertDialogB.setCancelable(false);
            DrawingActivity.alertDialogB.setContentView(R.layout.game_exit_layout);

            // Get references to TextView and Button
            TextView cancel_txt = DrawingActivity.alertDialogB.findViewById(R.id.exit_text);
            // The exit layout is reused here: its OK button is shown and its cancel button is
            // hidden, leaving one way to act from the dialog.
            Button okBtn = DrawingActivity.alertDialogB.findViewById(R.id.button_exit);
            Button cancel_btn = DrawingActivity.alertDialogB.findViewById(R.id.button_cancel);

            okBtn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);

            // Set the TextView text and OK button click listener
            String customText = getString(R.string.network_connection_txt);
            cancel_txt.setText(customText);
            // The OK button gets a fixed background color and a label set in code, overriding
            // whatever the exit layout defines.
            okBtn.setBackgroundColor(Color.parseColor("#A2003A"));
            okBtn.setText("আচ্ছা");
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This opens the wireless settings, and the lost dialog stays behind it.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            DrawingActivity.alertDialogB.show();
        }
    }
    /**
     * Tears down only a dialog that is showing, then clears the field so the next offline check
     * builds a new dialog.
     */
    public void dismissNetworckLostDialog() {
        if (DrawingActivity.alertDialogB != null) {
            if (DrawingActivity.alertDialogB.isShowing()) {
                DrawingActivity.alertDialogB.cancel();
                DrawingActivity.alertDialogB.dismiss();
                DrawingActivity.alertDialogB = null;
            }
        }
    }

    /**
     * Order matters here: the views are looked up before their visibility is set, the engines
     * start before the delayed first speak is posted, and the pager gets its adapter before any
     * page can be selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);

        // Initialize views
        viewPager = findViewById(R.id.pager);
        btnNext = findViewById(R.id.next);
        btnPrevious = findViewById(R.id.previous);
        loadingView = findViewById(R.id.loadingViews);
        motherLay = findViewById(R.id.motherLay);
        progressBar = findViewById(R.id.progress_Bar);
        loadingText = findViewById(R.id.loadingText);

        LinearLayout topLayout = findViewById(R.id.linear_header);
        // Top padding puts the header below the status bar: the height stored in MainActivity plus
        // 10 pixels, with 10 pixels on the right and bottom.
        topLayout.setPadding(0, MainActivity.statusBarHeight + 10, 10, 10);

        // Loading state: content hidden, spinner and text shown until the delayed runnable below
        // swaps them.
        motherLay.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);

        // Engines start now so they have the full start-up delay to finish binding before position
        // 0 is spoken.
        allTextToSpeach();

        // The first category is Soro Borno, matching the flag that starts true.
        questions = loadQuestionsSoroBorno();

        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered until onDestroy and calls checkNetworkStatus on every
        // connectivity broadcast.
        registerReceiver(networkStatusReceiver, filter);

        // Checks once right away so the dialog shows at start when offline, without waiting for a
        // broadcast.
        checkNetworkStatus();



        // A fresh Handler is used, so the calls that clear the handler field leave this runnable
        // in place and it runs after 5000 ms even if the activity was paused meanwhile. If the
        // Soro Borno list is still null at that moment, position 0 is only logged and the screen
        // is revealed silently.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                speakTextForPositionSoroBorno(0);
                motherLay.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
        }, 5000);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The pager position becomes the shared index first, so the speak call and the
                // previous-button check below both use it.
                currentQuestionIndex = position;
                // The first true flag picks the speech method. The capital and small letter
                // branches call the same method, so those two categories speak alike.
                if (isSoroBorNoClicked) {
                    speakTextForPositionSoroBorno(currentQuestionIndex);
                }else  if (isBanjonBorNoClicked) {
                    speakTextForPositionBanjonBorno(currentQuestionIndex);
                }else  if (isCapitalLetterClicked) {
                    speakTextForPositionaBcD(currentQuestionIndex);
                }else  if (isSmallLetterClicked) {
                    speakTextForPositionaBcD(currentQuestionIndex);
                }else  if (isBanglaDigitClicked) {
                    speakTextForPositionBanglaDigit(currentQuestionIndex);
                }else  if (isEnglishDigitClicked) {
                    speakTextForPositionEnglishDigit(currentQuestionIndex);
                }
                // The previous button is hidden only on page 0. The next button is not hidden by
                // this listener because nextImage wraps from the last page back to the first.
                if (currentQuestionIndex == 0) {btnPrevious.setVisibility(View.GONE);
                } else {btnPrevious.setVisibility(View.VISIBLE);}
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The activity layout's own label view gets a fixed prefix followed by the index plus one;
        // the index is 0 here, so the number shown is 1.
        TextView btnBack = findViewById(R.id.textView);
        btnBack.setText("নামতা "+(currentQuestionIndex +1));
        // Matches the start on page 0: no previous button, next button shown.
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Each audio lookup holds a single resource, so index 0 returns it and any other index returns
     * 0, which the play methods read as nothing to play. For example, index 4 fails the length
     * check against 1 and yields 0.
     */
    private int getAudioResourceForQuestionSoroBorno(int questionIndex) {
        // Define an array of audio resources corresponding to each question
        int[] audioResources = {
                R.raw.empty,
        };
        // Check if there's an audio resource for the given question index
        if (questionIndex >= 0 && questionIndex < audioResources.length) {
            return audioResources[questionIndex];
        } else {
            // Return 0 if there's no audio resource for the given question index
            return 0;
        }
    }
    /**
     * Same single-entry lookup as the Soro Borno one: only index 0 maps to a resource.
     */
    private int getAudioResourceForQuestionBanjonborno(int questionIndex) {
        // Define an array of audio resources corresponding to each question
        int[] audioResources = {
                R.raw.empty,
        };
        // Check if there's an audio resource for the given question index
        if (questionIndex >= 0 && questionIndex < audioResources.length) {
            return audioResources[questionIndex];
        } else {
            // Return 0 if there's no audio resource for the given question index
            return 0;
        }
    }
    /**
     * Same single-entry lookup: index 0 gives the resource, every other index gives 0.
     */
    private int getAudioResourceForQuestionCapitalLetter(int questionIndex) {
        // Define an array of audio resources corresponding to each question
        int[] audioResources = {
                R.raw.empty,
        };
        // Check if there's an audio resource for the given question index
        if (questionIndex >= 0 && questionIndex < audioResources.length) {
            return audioResources[questionIndex];
        } else {
            // Return 0 if there's no audio resource for the given question index
            return 0;
        }
    }
    /**
     * Same single-entry lookup: index 0 gives the resource, every other index gives 0.
     */
    private int getAudioResourceForQuestionBanglaDigit(int questionIndex) {
        // Define an array of audio resources corresponding to each question
        int[] audioResources = {
                R.raw.empty,
        };
        // Check if there's an audio resource for the given question index
        if (questionIndex >= 0 && questionIndex < audioResources.length) {
            return audioResources[questionIndex];
        } else {
            // Return 0 if there's no audio resource for the given question index
            return 0;
        }
    }

    /**
     * Each of these six methods swaps the whole page set: a new label list and a new adapter
     * handed to the pager. None of them resets the shared index or the flags; the category click
     * handlers do that around the call.
     */
    public void AAlphabetTextViewF(){
        // ABCD View
        questions = loadQuestionsAalphabet();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
    }
    public void aAlphabetTextViewF(){
        // abcd View
        questions = loadQuestionsaAlphabet();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
    }
    public void soroBornoTextViewF(){
        // Soro Borno View
        questions = loadQuestionsSoroBorno();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
    }
    public void banjonBornoTextViewF(){
        // Banjon Borno View
        questions = loadQuestionsBanjonBorno();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
    }
    public void banglaDigitTextViewF(){
        // Bangla Digit Font View
        questions = loadQuestionsBanglaShongkha();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
    }
    /**
     * Same swap for the English digit labels, one hundred pages.
     */
    public void englishDigitTextViewF(){
        questions = loadQuestionsEnglishDigit();
        adapter = new QuestionPagerAdapter(questions);
        viewPager.setAdapter(adapter);
    }

    /**
     * Releases any previous player first, then plays the looked-up resource. A lookup of 0 leaves
     * audio null, so the next resetAudio has nothing to release.
     */
    private void playAudioForQuestionSoroBorno(int questionIndex) {
        resetAudio();
        int audioResourceId = getAudioResourceForQuestionSoroBorno(questionIndex);
        if (audioResourceId != 0) {
            audio = MediaPlayer.create(getApplicationContext(), audioResourceId);
            audio.start();
        }
    }
    private void playAudioForQuestionBanjonborno(int questionIndex) {
        resetAudio();
        int audioResourceId = getAudioResourceForQuestionBanjonborno(questionIndex);
        if (audioResourceId != 0) {
            audio = MediaPlayer.create(getApplicationContext(), audioResourceId);
            audio.start();
        }
    }
    private void playAudioForQuestionCapitalLetter(int questionIndex) {
        resetAudio();
        int audioResourceId = getAudioResourceForQuestionCapitalLetter(questionIndex);
        if (audioResourceId != 0) {
            audio = MediaPlayer.create(getApplicationContext(), audioResourceId);
            audio.start();
        }
    }
    private void playAudioForQuestionBanglaDigit(int questionIndex) {
        resetAudio();
        int audioResourceId = getAudioResourceForQuestionBanglaDigit(questionIndex);
        if (audioResourceId != 0) {
            audio = MediaPlayer.create(getApplicationContext(), audioResourceId);
            audio.start();
        }
    }

    /**
     * Does nothing when no player is held. Setting the field to null after release keeps a
     * released player from being used or released again.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    /**
     * Each page is a full inflation of the activity layout with its own canvas and toolbar. The
     * listeners set on a page change that page's views but write to the activity's shared fields,
     * such as the index, the flags and the rotation state.
     */
    public class QuestionPagerAdapter extends PagerAdapter{
        private List<Question> questions;
        public QuestionPagerAdapter(List<Question> questions) {
            this.questions = questions;
        }
        /**
         * instantiateItem returns the page view itself as the key object, so identity is the
         * correct test.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated without attaching; the view is added to the container by hand at the end,
            // as PagerAdapter expects of instantiateItem.
            View view = inflater.inflate(R.layout.activity_drawing, container, false);
            // The pager asks only for positions below getCount, so the lookup stays inside the
            // current list.
            Question question = questions.get(position);

            TextView namtaTextView = view.findViewById(R.id.textView);
            namtaTextView.setVisibility(View.VISIBLE);
            namtaTextView.setText(question.getQuestionText());

            DrawingView drawingView = view.findViewById(R.id.drawingView);
            ImageView earseAll = view.findViewById(R.id.earse_all);
            ImageView colorButton = view.findViewById(R.id.colorDialog);
            ImageView eraseButton = view.findViewById(R.id.earse_this);
            ImageView iconSize = view.findViewById(R.id.iconSize);
            ImageView paintBrush = view.findViewById(R.id.paint_brush);
            ImageView screenRotate = view.findViewById(R.id.screen_rotate);
            ImageView btn_back = view.findViewById(R.id.button_Back);
            ImageView bornoVisiblity = view.findViewById(R.id.bornoVisiblity);
            TextView soroBNo = view.findViewById(R.id.sorobno);
            TextView BPunctuation = view.findViewById(R.id.bonjon_borno);
            TextView CAlphabet = view.findViewById(R.id.capital_font);
            TextView DFigture = view.findViewById(R.id.small_font);
            TextView banglaDigitView = view.findViewById(R.id.bangla_digit);
            TextView englishDigitView = view.findViewById(R.id.english_figure);

            LinearLayout topLayout = view.findViewById(R.id.linear_header);
            // Same status bar padding as in onCreate, applied to this page's own header copy.
            topLayout.setPadding(0, MainActivity.statusBarHeight + 10, 10, 10);

                namtaTextView.setVisibility(View.VISIBLE);
                // The size depends on the exact label text. The two labels for one hundred, in
                // Bengali and in Western digits, get 190sp; every other label gets 240sp.
                String textToCheck = namtaTextView.getText().toString();
                if (textToCheck.equals("১০০")) {
                namtaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 190f);
            } else if (textToCheck.equals("100")) {
                namtaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 190f);
            } else {
                namtaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 240f);
            }
            // Each category tap resets the index, loads the new pages, speaks position 0 and then
            // marks only this category. The speak call reads its own list directly, so it does not
            // depend on the flags being set first.
            soroBNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQuestionIndex = 0;
                    // Načitanie otázok
                    soroBornoTextViewF();
                    speakTextForPositionSoroBorno(currentQuestionIndex);
                    isSoroBorNoClicked = true;
                    isBanjonBorNoClicked = false;
                    isCapitalLetterClicked = false;
                    isSmallLetterClicked = false;
                    isEnglishDigitClicked = false;
                    isBanglaDigitClicked = false;
                }
            });
            // Same sequence for the Banjon Borno category.
            BPunctuation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQuestionIndex = 0;
                    // Načitanie otázok
                    banjonBornoTextViewF();
                    speakTextForPositionBanjonBorno(currentQuestionIndex);
                    isSoroBorNoClicked = false;
                    isBanjonBorNoClicked = true;
                    isCapitalLetterClicked = false;
                    isSmallLetterClicked = false;
                    isEnglishDigitClicked = false;
                    isBanglaDigitClicked = false;
                }
            });
            // Same sequence for capital letters, speaking from the shared letter list.
            CAlphabet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQuestionIndex = 0;
                    // Načitanie otázok
                    AAlphabetTextViewF();
                    speakTextForPositionaBcD(currentQuestionIndex);
                    isSoroBorNoClicked = false;
                    isBanjonBorNoClicked = false;
                    isCapitalLetterClicked = true;
                    isSmallLetterClicked = false;
                    isEnglishDigitClicked = false;
                    isBanglaDigitClicked = false;
                }
            });
            // Small letters load their own labels but speak from the same letter list as the
            // capitals.
            DFigture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQuestionIndex = 0;
                    // Načitanie otázok
                    aAlphabetTextViewF();
                    speakTextForPositionaBcD(currentQuestionIndex);
                    isSoroBorNoClicked = false;
                    isBanjonBorNoClicked = false;
                    isCapitalLetterClicked = false;
                    isSmallLetterClicked = true;
                    isEnglishDigitClicked = false;
                    isBanglaDigitClicked = false;
                }
            });
            // Same sequence for the Bangla digit category.
            banglaDigitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQuestionIndex = 0;
                    banglaDigitTextViewF();
                    speakTextForPositionBanglaDigit(currentQuestionIndex);
                    isSoroBorNoClicked = false;
                    isBanjonBorNoClicked = false;
                    isCapitalLetterClicked = false;
                    isSmallLetterClicked = false;
                    isEnglishDigitClicked = false;
                    isBanglaDigitClicked = true;
                }
            });
            // Here the speak call comes before the pages load; the speak method reads only the
            // English digit list, so position 0 is spoken from that list either way.
            englishDigitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQuestionIndex = 0;
                    speakTextForPositionEnglishDigit(currentQuestionIndex);
                    englishDigitTextViewF();
                    isSoroBorNoClicked = false;
                    isBanjonBorNoClicked = false;
                    isCapitalLetterClicked = false;
                    isSmallLetterClicked = false;
                    isEnglishDigitClicked = true;
                    isBanglaDigitClicked = false;
                }
            });
            bornoVisiblity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag follows this page's own label, so the first tap on any page hides
                    // a label that shows and shows one that is hidden.
                    isTextViewVisible = namtaTextView.getVisibility() != View.VISIBLE;
                    // The icon follows the new state: a shown label gets one icon and a hidden
                    // label the other.
                    if (isTextViewVisible) {namtaTextView.setVisibility(View.VISIBLE);
                        bornoVisiblity.setImageResource(R.drawable.show_borno_visibleish_icon);
                    } else {namtaTextView.setVisibility(View.GONE);
                        bornoVisiblity.setImageResource(R.drawable.show_borno_visibility_off_icon);
                    }
                }
            });


            // The brush starts highlighted on every new page.
            paintBrush.setBackgroundResource(R.drawable.text_view_border);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the activity's own onBackPressed, which also clears the handler
                    // and finishes the activity.
                    onBackPressed();
                }
            });
            // Alternates between landscape and portrait on each tap. Each branch requests the
            // fixed orientation and then the sensor variant, so the sensor variant is the request
            // left in force. showUiFor then reapplies the system UI flags.
            screenRotate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isScreenRoted) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        isScreenRoted = true;
                        showUiFor(DrawingActivity.this);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        isScreenRoted = false;
                        showUiFor(DrawingActivity.this);
                    }
                }
            });
            // The tool buttons share one rule: the tapped one gets the border drawable and the
            // other four are set to a transparent color, so only one looks selected. Clear-all
            // also wipes this page's canvas.
            earseAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    earseAll.setBackgroundResource(R.drawable.text_view_border);
                    eraseButton.setBackgroundColor(Color.parseColor("#00000000"));
                    colorButton.setBackgroundColor(Color.parseColor("#00000000"));
                    paintBrush.setBackgroundColor(Color.parseColor("#00000000"));
                    iconSize.setBackgroundColor(Color.parseColor("#00000000"));
                    drawingView.clearDrawing();}
            });
            // The brush sets black, so a color chosen earlier in the picker is dropped when the
            // brush is tapped.
            paintBrush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paintBrush.setBackgroundResource(R.drawable.text_view_border);
                    earseAll.setBackgroundColor(Color.parseColor("#00000000"));
                    colorButton.setBackgroundColor(Color.parseColor("#00000000"));
                    eraseButton.setBackgroundColor(Color.parseColor("#00000000"));
                    iconSize.setBackgroundColor(Color.parseColor("#00000000"));
                    drawingView.setDrawingColor(Color.BLACK);
                }
            });
            // The eraser paints in white over existing strokes.
            eraseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eraseButton.setBackgroundResource(R.drawable.text_view_border);
                    earseAll.setBackgroundColor(Color.parseColor("#00000000"));
                    colorButton.setBackgroundColor(Color.parseColor("#00000000"));
                    paintBrush.setBackgroundColor(Color.parseColor("#00000000"));
                    iconSize.setBackgroundColor(Color.parseColor("#00000000"));
                    drawingView.setDrawingColor(Color.WHITE);
                }
            });
            // Same highlight rule, then a color picker dialog for this page's canvas.
            colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    colorButton.setBackgroundResource(R.drawable.text_view_border);
                    earseAll.setBackgroundColor(Color.parseColor("#00000000"));
                    eraseButton.setBackgroundColor(Color.parseColor("#00000000"));
                    paintBrush.setBackgroundColor(Color.parseColor("#00000000"));
                    iconSize.setBackgroundColor(Color.parseColor("#00000000"));
                    // The color is applied every time the user selects one in the picker, before
                    // any button is pressed. OK and Cancel only reapply the system UI, so Cancel
                    // keeps the last color selected.
                    ColorPickerDialogBuilder
                            .with(DrawingActivity.this)
                            .setTitle("\u0995\u09be\u09b2\u09be\u09b0 \u09ac\u09c7\u099b\u09c7 \u09a8\u09be\u0993 \ud83c\udf08")
                            .initialColor(Color.parseColor("#FF0000"))
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                    drawingView.setDrawingColor(selectedColor);
                                }
                            })
                            .setPositiveButton("OK", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    showUiFor(DrawingActivity.this);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showUiFor(DrawingActivity.this);
                                }
                            })
                            .build()
                            .show();
                }
            });
            // Same highlight rule as the other tools, then the stroke width dialog.
            iconSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iconSize.setBackgroundResource(R.drawable.text_view_border);
                    earseAll.setBackgroundColor(Color.parseColor("#00000000"));
                    colorButton.setBackgroundColor(Color.parseColor("#00000000"));
                    paintBrush.setBackgroundColor(Color.parseColor("#00000000"));
                    eraseButton.setBackgroundColor(Color.parseColor("#00000000"));
                    // The dialog is built on each tap for the page shown, so its buttons change
                    // this page's drawingView, and its field starts from this page's stroke width.
                    alertDialog = new Dialog(DrawingActivity.this);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Cancelable is off, so only the close and confirm buttons end the dialog.
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.text_size_layout);

                    ImageView upView = alertDialog.findViewById(R.id.text_number_up);
                    ImageView downView = alertDialog.findViewById(R.id.text_number_down);
                    EditText edTextSizeNumber = alertDialog.findViewById(R.id.pickup_number);
                    Button confirmBtn = alertDialog.findViewById(R.id.size_confirm);
                    ImageView closeBtn = alertDialog.findViewById(R.id.size_close);

                    // The width is cast to int for display, so any fraction is dropped: a width of
                    // 7.5 shows as 7.
                    int text_size = (int) drawingView.getPaintStrokeWidth();
                    edTextSizeNumber.setText(String.valueOf(text_size));

                    // Close applies showSystemUiFor rather than showUiFor and keeps any width the
                    // arrow buttons already set, since those apply at once.
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSystemUiFor(DrawingActivity.this);
                            alertDialog.dismiss();
                        }
                    });
                    upView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty or non-numeric field makes the tap do nothing. The width
                            // has no upper limit.
                            String namtaNo;
                            try {
                                // Example: a field holding 5 becomes 6 and the canvas width
                                // becomes 6 immediately, without waiting for confirm.
                                namtaNo = String.valueOf(Integer.parseInt(edTextSizeNumber.getText().toString()) + 1);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            edTextSizeNumber.setText(namtaNo);
                            drawingView.setPaintStrokeWidth(Integer.parseInt(namtaNo));
                        }
                    });
                    downView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String namtaNo = edTextSizeNumber.getText().toString();
                            int size;
                            try {
                                size = Integer.parseInt(namtaNo);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Nothing changes below 2, so this arrow never takes the width under
                            // 1: from 2 one tap gives 1, and a second tap does nothing.
                            if (size > 1) {
                                size--;
                                edTextSizeNumber.setText(String.valueOf(size));
                                drawingView.setPaintStrokeWidth(size);
                            }
                        }
                    });
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String namtaNo = edTextSizeNumber.getText().toString();
                            // The typed value is taken as is, so any whole number in the field
                            // reaches setPaintStrokeWidth, including 0. An empty field leaves
                            // the width and the dialog as they are.
                            int text_size;
                            try {
                                text_size = Integer.parseInt(namtaNo);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // The width is set before the dialog closes, so dismissal never loses
                            // a parsed value.
                            drawingView.setPaintStrokeWidth(text_size);
                            showUiFor(DrawingActivity.this);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            // The page is added to the container here and removed again in destroyItem.
            container.addView(view);
            return view;

        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view returned by instantiateItem. A page the pager builds again later is
            // a new inflation with its own new drawing view.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Page count comes from the list handed to this adapter, so each category shows
            // exactly as many pages as its loader builds.
            return questions.size();
        }
    }

    /**
     * Inner class holding one label. It has only a getter, so a label is fixed once built.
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
     * Eleven labels in display order; the Soro Borno speech list follows this order position by
     * position.
     */
    private List<Question> loadQuestionsSoroBorno() {
        List<Question> questions = new ArrayList<>();
        // অ
        questions.add(new Question("অ"));
        // আ
        questions.add(new Question("আ"));
        // ই
        questions.add(new Question("ই"));
        // ঈ
        questions.add(new Question("ঈ"));
        // উ
        questions.add(new Question("উ"));
        // ঊ
        questions.add(new Question("ঊ"));
        // ঋ
        questions.add(new Question("ঋ"));
        // এ
        questions.add(new Question("এ"));
        // ঐ
        questions.add(new Question("ঐ"));
        // ও
        questions.add(new Question("ও"));
        // ঔ
        questions.add(new Question("ঔ"));
        return questions;
    }
    /**
     * Display order of the Banjon Borno pages; the positions here are the indexes the Banjon Borno
     * speak method receives.
     */
    private List<Question> loadQuestionsBanjonBorno() {
        List<Question> questions = new ArrayList<>();
        // ক
        questions.add(new Question("ক"));
        // খ
        questions.add(new Question("খ"));
        // গ
        questions.add(new Question("গ"));
        // ঘ
        questions.add(new Question("ঘ"));
        // ঙ
        questions.add(new Question("ঙ"));
        // চ
        questions.add(new Question("চ"));
        // ছ
        questions.add(new Question("ছ"));
        // জ
        questions.add(new Question("জ"));
        // ঝ
        questions.add(new Question("ঝ"));
        // ঞ
        questions.add(new Question("ঞ"));
        // ট
        questions.add(new Question("ট"));
        // ঠ
        questions.add(new Question("ঠ"));
        // ড
        questions.add(new Question("ড"));
        // ঢ
        questions.add(new Question("ঢ"));
        // ণ
        questions.add(new Question("ণ"));
        // ত
        questions.add(new Question("ত"));
        // থ
        questions.add(new Question("থ"));
        // দ
        questions.add(new Question("দ"));
        // ধ
        questions.add(new Question("ধ"));
        // ন
        questions.add(new Question("ন"));
        // প
        questions.add(new Question("প"));
        // ফ
        questions.add(new Question("ফ"));
        // ব
        questions.add(new Question("ব"));
        // ভ
        questions.add(new Question("ভ"));
        // ম
        questions.add(new Question("ম"));
        // য
        questions.add(new Question("য"));
        // র
        questions.add(new Question("র"));
        // ল
        questions.add(new Question("ল"));

        // শ
        questions.add(new Question("শ"));
        // ষ
        questions.add(new Question("ষ"));
        // স
        questions.add(new Question("স"));
        // হ
        questions.add(new Question("হ"));
        // ক্ষ
        questions.add(new Question("ক্ষ"));
        // ড়
        questions.add(new Question("\u09a1\u09bc"));
        // ঢ়
        questions.add(new Question("\u09a2\u09bc"));
        // য়
        questions.add(new Question("\u09af\u09bc"));
        // ৎ
        questions.add(new Question("ৎ"));
        // ং
        questions.add(new Question("ং"));
        // ঃ
        questions.add(new Question("ঃ"));
        return questions;
    }
    // Load questions
    private List<Question> loadQuestionsaAlphabet() {
        List<Question> questions = new ArrayList<>();
        // a
        questions.add(new Question("a"));
        // b
        questions.add(new Question("b"));
        // c
        questions.add(new Question("c"));
        // d
        questions.add(new Question("d"));
        // e
        questions.add(new Question("e"));
        // f
        questions.add(new Question("f"));
        // g
        questions.add(new Question("g"));
        // h
        questions.add(new Question("h"));
        // i
        questions.add(new Question("i"));
        // j
        questions.add(new Question("j"));
        // k
        questions.add(new Question("k"));
        // l
        questions.add(new Question("l"));
        // m
        questions.add(new Question("m"));
        // n
        questions.add(new Question("n"));
        // o
        questions.add(new Question("o"));
        // p
        questions.add(new Question("p"));
        // q
        questions.add(new Question("q"));
        // r
        questions.add(new Question("r"));
        // s
        questions.add(new Question("s"));
        // t
        questions.add(new Question("t"));
        // u
        questions.add(new Question("u"));
        // v
        questions.add(new Question("v"));
        // w
        questions.add(new Question("w"));
        // x
        questions.add(new Question("x"));
        // y
        questions.add(new Question("y"));
        // z
        questions.add(new Question("z"));
        return questions;
    }
    /**
     * Twenty-six capital letter labels, A to Z; page i speaks entry i of the same letter list.
     */
    private List<Question> loadQuestionsAalphabet() {
        List<Question> questions = new ArrayList<>();
        // A
        questions.add(new Question("A"));
        // B
        questions.add(new Question("B"));
        // C
        questions.add(new Question("C"));
        // D
        questions.add(new Question("D"));
        // E
        questions.add(new Question("E"));
        // F
        questions.add(new Question("F"));
        // G
        questions.add(new Question("G"));
        // H
        questions.add(new Question("H"));
        // I
        questions.add(new Question("I"));
        // J
        questions.add(new Question("J"));
        // K
        questions.add(new Question("K"));
        // L
        questions.add(new Question("L"));
        // M
        questions.add(new Question("M"));
        // N
        questions.add(new Question("N"));
        // O
        questions.add(new Question("O"));
        // P
        questions.add(new Question("P"));
        // Q
        questions.add(new Question("Q"));
        // R
        questions.add(new Question("R"));
        // S
        questions.add(new Question("S"));
        // T
        questions.add(new Question("T"));
        // U
        questions.add(new Question("U"));
        // V
        questions.add(new Question("V"));
        // W
        questions.add(new Question("W"));
        // X
        questions.add(new Question("X"));
        // Y
        questions.add(new Question("Y"));
        // Z
        questions.add(new Question("Z"));
        return questions;
    }
    /**
     * Nine single-digit labels, nine blocks of ten and then one hundred make one hundred pages,
     * one for each entry of the Bangla digit speech list.
     */
    private List<Question> loadQuestionsBanglaShongkha() {
        List<Question> questions = new ArrayList<>();
        // 1-Series
        questions.add(new Question("১"));
        // 1-Series
        questions.add(new Question("২"));
        // 1-Series
        questions.add(new Question("৩"));
        // 1-Series
        questions.add(new Question("৪"));
        // 1-Series
        questions.add(new Question("৫"));
        // 1-Series
        questions.add(new Question("৬"));
        // 1-Series
        questions.add(new Question("৭"));
        // 1-Series
        questions.add(new Question("৮"));
        // 1-Series
        questions.add(new Question("৯"));

        // 10-Series
        questions.add(new Question("১০"));
        // 10-Series
        questions.add(new Question("১১"));
        // 10-Series
        questions.add(new Question("১২"));
        // 10-Series
        questions.add(new Question("১৩"));
        // 10-Series
        questions.add(new Question("১৪"));
        // 10-Series
        questions.add(new Question("১৫"));
        // 10-Series
        questions.add(new Question("১৬"));
        // 10-Series
        questions.add(new Question("১৭"));
        // 10-Series
        questions.add(new Question("১৮"));
        // 10-Series
        questions.add(new Question("১৯"));

        // 20-Series
        questions.add(new Question("২০"));
        // 20-Series
        questions.add(new Question("২১"));
        // 20-Series
        questions.add(new Question("২২"));
        // 20-Series
        questions.add(new Question("২৩"));
        // 20-Series
        questions.add(new Question("২৪"));
        // 20-Series
        questions.add(new Question("২৫"));
        // 20-Series
        questions.add(new Question("২৬"));
        // 20-Series
        questions.add(new Question("২৭"));
        // 20-Series
        questions.add(new Question("২৮"));
        // 20-Series
        questions.add(new Question("২৯"));

        // 30-Series
        questions.add(new Question("৩০"));
        // 30-Series
        questions.add(new Question("৩১"));
        // 30-Series
        questions.add(new Question("৩২"));
        // 30-Series
        questions.add(new Question("৩৩"));
        // 30-Series
        questions.add(new Question("৩৪"));
        // 30-Series
        questions.add(new Question("৩৫"));
        // 30-Series
        questions.add(new Question("৩৬"));
        // 30-Series
        questions.add(new Question("৩৭"));
        // 30-Series
        questions.add(new Question("৩৮"));
        // 30-Series
        questions.add(new Question("৩৯"));

        // 40-Series
        questions.add(new Question("৪০"));
        // 40-Series
        questions.add(new Question("৪১"));
        // 40-Series
        questions.add(new Question("৪২"));
        // 40-Series
        questions.add(new Question("৪৩"));
        // 40-Series
        questions.add(new Question("৪৪"));
        // 40-Series
        questions.add(new Question("৪৫"));
        // 40-Series
        questions.add(new Question("৪৬"));
        // 40-Series
        questions.add(new Question("৪৭"));
        // 40-Series
        questions.add(new Question("৪৮"));
        // 40-Series
        questions.add(new Question("৪৯"));

        // 50-Series
        questions.add(new Question("৫০"));
        // 50-Series
        questions.add(new Question("৫১"));
        // 50-Series
        questions.add(new Question("৫২"));
        // 50-Series
        questions.add(new Question("৫৩"));
        // 50-Series
        questions.add(new Question("৫৪"));
        // 50-Series
        questions.add(new Question("৫৫"));
        // 50-Series
        questions.add(new Question("৫৬"));
        // 50-Series
        questions.add(new Question("৫৭"));
        // 50-Series
        questions.add(new Question("৫৮"));
        // 50-Series
        questions.add(new Question("৫৯"));

        // 60-Series
        questions.add(new Question("৬০"));
        // 60-Series
        questions.add(new Question("৬১"));
        // 60-Series
        questions.add(new Question("৬২"));
        // 60-Series
        questions.add(new Question("৬৩"));
        // 60-Series
        questions.add(new Question("৬৪"));
        // 60-Series
        questions.add(new Question("৬৫"));
        // 60-Series
        questions.add(new Question("৬৬"));
        // 60-Series
        questions.add(new Question("৬৭"));
        // 60-Series
        questions.add(new Question("৬৮"));
        // 60-Series
        questions.add(new Question("৬৯"));

        // 70-Series
        questions.add(new Question("৭০"));
        // 70-Series
        questions.add(new Question("৭১"));
        // 70-Series
        questions.add(new Question("৭২"));
        // 70-Series
        questions.add(new Question("৭৩"));
        // 70-Series
        questions.add(new Question("৭৪"));
        // 70-Series
        questions.add(new Question("৭৫"));
        // 70-Series
        questions.add(new Question("৭৬"));
        // 70-Series
        questions.add(new Question("৭৭"));
        // 70-Series
        questions.add(new Question("৭৮"));
        // 70-Series
        questions.add(new Question("৭৯"));

        // 80-Series
        questions.add(new Question("৮০"));
        // 80-Series
        questions.add(new Question("৮১"));
        // 80-Series
        questions.add(new Question("৮২"));
        // 80-Series
        questions.add(new Question("৮৩"));
        // 80-Series
        questions.add(new Question("৮৪"));
        // 80-Series
        questions.add(new Question("৮৫"));
        // 80-Series
        questions.add(new Question("৮৬"));
        // 80-Series
        questions.add(new Question("৮৭"));
        // 80-Series
        questions.add(new Question("৮৮"));
        // 80-Series
        questions.add(new Question("৮৯"));

        // 90-Series
        questions.add(new Question("৯০"));
        // 90-Series
        questions.add(new Question("৯১"));
        // 90-Series
        questions.add(new Question("৯২"));
        // 90-Series
        questions.add(new Question("৯৩"));
        // 90-Series
        questions.add(new Question("৯৪"));
        // 90-Series
        questions.add(new Question("৯৫"));
        // 90-Series
        questions.add(new Question("৯৬"));
        // 90-Series
        questions.add(new Question("৯৭"));
        // 90-Series
        questions.add(new Question("৯৮"));
        // 90-Series
        questions.add(new Question("৯৯"));

        //100
        questions.add(new Question("১০০"));
        return questions;
    }
    /**
     * One hundred labels, 1 to 100, in the same layout of blocks as the Bangla digit loader.
     */
    private List<Question> loadQuestionsEnglishDigit() {
        List<Question> questions = new ArrayList<>();

        // 1-Series
        questions.add(new Question("1"));
        // 1-Series
        questions.add(new Question("2"));
        // 1-Series
        questions.add(new Question("3"));
        // 1-Series
        questions.add(new Question("4"));
        // 1-Series
        questions.add(new Question("5"));
        // 1-Series
        questions.add(new Question("6"));
        // 1-Series
        questions.add(new Question("7"));
        // 1-Series
        questions.add(new Question("8"));
        // 1-Series
        questions.add(new Question("9"));

        // 10-Series
        questions.add(new Question("10"));
        // 10-Series
        questions.add(new Question("11"));
        // 10-Series
        questions.add(new Question("12"));
        // 10-Series
        questions.add(new Question("13"));
        // 10-Series
        questions.add(new Question("14"));
        // 10-Series
        questions.add(new Question("15"));
        // 10-Series
        questions.add(new Question("16"));
        // 10-Series
        questions.add(new Question("17"));
        // 10-Series
        questions.add(new Question("18"));
        // 10-Series
        questions.add(new Question("19"));

        // 20-Series
        questions.add(new Question("20"));
        // 20-Series
        questions.add(new Question("21"));
        // 20-Series
        questions.add(new Question("22"));
        // 20-Series
        questions.add(new Question("23"));
        // 20-Series
        questions.add(new Question("24"));
        // 20-Series
        questions.add(new Question("25"));
        // 20-Series
        questions.add(new Question("26"));
        // 20-Series
        questions.add(new Question("27"));
        // 20-Series
        questions.add(new Question("28"));
        // 20-Series
        questions.add(new Question("29"));

        // 30-Series
        questions.add(new Question("30"));
        // 30-Series
        questions.add(new Question("31"));
        // 30-Series
        questions.add(new Question("32"));
        // 30-Series
        questions.add(new Question("33"));
        // 30-Series
        questions.add(new Question("34"));
        // 30-Series
        questions.add(new Question("35"));
        // 30-Series
        questions.add(new Question("36"));
        // 30-Series
        questions.add(new Question("37"));
        // 30-Series
        questions.add(new Question("38"));
        // 30-Series
        questions.add(new Question("39"));

        // 40-Series
        questions.add(new Question("40"));
        // 40-Series
        questions.add(new Question("41"));
        // 40-Series
        questions.add(new Question("42"));
        // 40-Series
        questions.add(new Question("43"));
        // 40-Series
        questions.add(new Question("44"));
        // 40-Series
        questions.add(new Question("45"));
        // 40-Series
        questions.add(new Question("46"));
        // 40-Series
        questions.add(new Question("47"));
        // 40-Series
        questions.add(new Question("48"));
        // 40-Series
        questions.add(new Question("49"));

        // 50-Series
        questions.add(new Question("50"));
        // 50-Series
        questions.add(new Question("51"));
        // 50-Series
        questions.add(new Question("52"));
        // 50-Series
        questions.add(new Question("53"));
        // 50-Series
        questions.add(new Question("54"));
        // 50-Series
        questions.add(new Question("55"));
        // 50-Series
        questions.add(new Question("56"));
        // 50-Series
        questions.add(new Question("57"));
        // 50-Series
        questions.add(new Question("58"));
        // 50-Series
        questions.add(new Question("59"));

        // 60-Series
        questions.add(new Question("60"));
        // 60-Series
        questions.add(new Question("61"));
        // 60-Series
        questions.add(new Question("62"));
        // 60-Series
        questions.add(new Question("63"));
        // 60-Series
        questions.add(new Question("64"));
        // 60-Series
        questions.add(new Question("65"));
        // 60-Series
        questions.add(new Question("66"));
        // 60-Series
        questions.add(new Question("67"));
        // 60-Series
        questions.add(new Question("68"));
        // 60-Series
        questions.add(new Question("69"));

        // 70-Series
        questions.add(new Question("70"));
        // 70-Series
        questions.add(new Question("71"));
        // 70-Series
        questions.add(new Question("72"));
        // 70-Series
        questions.add(new Question("73"));
        // 70-Series
        questions.add(new Question("74"));
        // 70-Series
        questions.add(new Question("75"));
        // 70-Series
        questions.add(new Question("76"));
        // 70-Series
        questions.add(new Question("77"));
        // 70-Series
        questions.add(new Question("78"));
        // 70-Series
        questions.add(new Question("79"));

        // 80-Series
        questions.add(new Question("80"));
        // 80-Series
        questions.add(new Question("81"));
        // 80-Series
        questions.add(new Question("82"));
        // 80-Series
        questions.add(new Question("83"));
        // 80-Series
        questions.add(new Question("84"));
        // 80-Series
        questions.add(new Question("85"));
        // 80-Series
        questions.add(new Question("86"));
        // 80-Series
        questions.add(new Question("87"));
        // 80-Series
        questions.add(new Question("88"));
        // 80-Series
        questions.add(new Question("89"));

        // 90-Series
        questions.add(new Question("90"));
        // 90-Series
        questions.add(new Question("91"));
        // 90-Series
        questions.add(new Question("92"));
        // 90-Series
        questions.add(new Question("93"));
        // 90-Series
        questions.add(new Question("94"));
        // 90-Series
        questions.add(new Question("95"));
        // 90-Series
        questions.add(new Question("96"));
        // 90-Series
        questions.add(new Question("97"));
        // 90-Series
        questions.add(new Question("98"));
        // 90-Series
        questions.add(new Question("99"));

        // Hundred
        questions.add(new Question("100"));

        return questions;
    }

    /**
     * Posts one increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onResume posts it and onPause clears the handler, so the count rises only for
     * a visit that stays in the foreground for the full delay.
     */
    private void runHandaler ()
    {
        Runnable runnable = new Runnable(){
            @Override
            public void run()
            {
                MainActivity.adReqCount ++;
            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer );
    }
    /**
     * Clearing the handler drops a pending count increment, so leaving before the delay adds
     * nothing; finish then ends the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Stops and shuts down every engine that was created, dismisses the shared network dialog,
     * releases the player and unregisters the receiver that onCreate always registers.
     */
    @Override
    public void onDestroy() {
        if (textToSpeechSoroBorno != null) {
            textToSpeechSoroBorno.stop();
            textToSpeechSoroBorno.shutdown();
        }
        if (textToSpeechBanjonBorno != null) {
            textToSpeechBanjonBorno.stop();
            textToSpeechBanjonBorno.shutdown();
        }
        if (textToSpeechABCD != null) {
            textToSpeechABCD.stop();
            textToSpeechABCD.shutdown();
        }
        if (textToSpeechBanglaDigit != null) {
            textToSpeechBanglaDigit.stop();
            textToSpeechBanglaDigit.shutdown();
        }
        if (textToSpeechEnglishDigit != null) {
            textToSpeechEnglishDigit.stop();
            textToSpeechEnglishDigit.shutdown();
        }
        if (DrawingActivity.alertDialogB != null) {
            DrawingActivity.alertDialogB.dismiss();
            DrawingActivity.alertDialogB = null;
        }
        resetAudio();
        unregisterReceiver(networkStatusReceiver);
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Coming back clears any pending count runnable and reapplies the UI; onResume, which follows,
     * posts a new one.
     */
    @Override
    public void onRestart()
    {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    /**
     * Speech stops before the activity leaves the foreground, and the pending count runnable is
     * cancelled, so a visit shorter than the delay never adds to the count.
     */
    @Override
    public void onPause() {
        stopAnimationAndAudio();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    /**
     * Each resume posts a fresh count runnable and reapplies the system UI flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        runHandaler();
        showUi();
    }
    /**
     * Reapplies the UI flags each time the window regains focus, for example after a dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            showUi();
        }
    }
    /**
     * Static entry point to the private method, used by the stroke dialog's close button.
     */
    public static void showSystemUiFor(DrawingActivity activity) {
        activity.showSystemUI();
    }
    /**
     * Sets layout-stable, hide-navigation and sticky immersive flags on the decor view, so the
     * navigation bar stays hidden and reappears only briefly after a swipe from the edge.
     */
    private void showSystemUI() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
    /**
     * Static entry point to the private method, used by the rotate button and the dialogs.
     */
    public static void showUiFor(DrawingActivity activity) {
        activity.showUi();
    }
    /**
     * Both branches set a white decor background and the same five system UI flags; they differ
     * only in the night mode handed to AppCompatDelegate, which follows isDarkModeEnabled.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.White));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.White));
            showSystemUI();
        }
    }
    /**
     * From API 29 it asks the UiModeManager for the night mode, so an automatic or custom setting
     * counts as not dark. Earlier versions mask the night bits of the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            int nightModeFlags = getResources().getConfiguration().uiMode &
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Plays the next sound, then moves one page forward, wrapping from the last page to the first:
     * with eleven Soro Borno pages, page 10 goes to page 0. The page change then runs
     * onPageSelected, which speaks the new page.
     */
    public void nextImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.down_next_sound);
        audio.start();
        int currentQuestionId = viewPager.getCurrentItem();
        if (currentQuestionId < adapter.getCount() - 1) {viewPager.setCurrentItem(currentQuestionId + 1);
        } else if (currentQuestionId == adapter.getCount() - 1) {viewPager.setCurrentItem(0);} }
    /**
     * Stops at page 0 instead of wrapping; the sound still plays on that tap.
     */
    public void previousImage(View view) {
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.back_previous_sound);
        audio.start();
        int currentQuestionId = viewPager.getCurrentItem();
        if (currentQuestionId > 0) {viewPager.setCurrentItem(currentQuestionId - 1);
        }}

    /**
     * Static entry points that reach the private speak methods through an activity reference. Each
     * passes the position straight through, so the same null and range checks apply.
     */
    public static void speakSoroBornoAt(DrawingActivity activity, int i) {
        activity.speakTextForPositionSoroBorno(i);
    }

    public static void speakBanjonBornoAt(DrawingActivity activity, int i) {
        activity.speakTextForPositionBanjonBorno(i);
    }

    public static void speakAbcdAt(DrawingActivity activity, int i) {
        activity.speakTextForPositionaBcD(i);
    }
    public static void speakBanglaDigitAt(DrawingActivity activity, int i) {
        activity.speakTextForPositionBanglaDigit(i);
    }

    public static void speakEnglishDigitAt(DrawingActivity activity, int i) {
        activity.speakTextForPositionEnglishDigit(i);
    }

    /**
     * Reads the shared index, which may have been moved by onDone since the last page change.
     */
    public static int getCurrentQuestionIndex(DrawingActivity activity) {
        return activity.currentQuestionIndex;
    }

    /**
     * Reads the rotation flag that the rotate button flips.
     */
    public static boolean isScreenRoted(DrawingActivity activity) {
        return activity.isScreenRoted;
    }

    /**
     * Sets the flag without requesting any orientation, so the next rotate tap acts on the value
     * set here.
     */
    public static void setScreenRoted(DrawingActivity activity, boolean z) {
        activity.isScreenRoted = z;
    }

    /**
     * Sets the shared index without moving the pager; the next page change overwrites it.
     */
    public static void setCurrentQuestionIndex(DrawingActivity activity, int i) {
        activity.currentQuestionIndex = i;
    }

    /**
     * Runs the same check as a connectivity broadcast, showing or removing the shared dialog.
     */
    public static void triggerNetworkCheck(DrawingActivity activity) {
        activity.checkNetworkStatus();
    }

}
