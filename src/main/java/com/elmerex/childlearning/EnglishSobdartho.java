/*
 * Shows five pages of text from string resources one at a time and reads the matching entry of a
 * parallel list aloud through TextToSpeech. Next wraps from the last page back to the first, while
 * Previous stops at the first. The speech engine is rebuilt on every resume and each time the
 * connectivity receiver finds a usable network; its init callback fills textsToSpeak, reveals the
 * sound button and speaks the current page if isSoundPlaying is set. Utterance start and done
 * callbacks start and stop a handler loop that scrolls the text downward. When no usable network
 * is found, speech is shut down, sound is switched off and a non-cancelable dialog pointing to
 * wireless settings is shown, held in a static field.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EnglishSobdartho extends AppCompatActivity  {

    /**
     * Click sound for the navigation buttons; resetAudio releases it before each new one is
     * created, so at most one player is held at a time.
     */
    MediaPlayer audio;


    ImageView btnNext, btnPrevious,soundControl;
    RelativeLayout  secondndLay;
    TextView  namtaTextView;

    ScrollView thirdLiLay;
    /**
     * Page texts loaded in onCreate; their order and count must match textsToSpeak so that index i
     * shows and speaks the same page.
     */
    private List<String> questions;

    /**
     * Index shared by display, navigation and speech; the navigation methods keep it within 0 to
     * questions.size()-1.
     */
    private int currentQuestionIndex = 0;

    /**
     * Static, so it outlives this instance; null means no network dialog is open, which is how
     * showNetworckLostDialog avoids building a second one.
     */
    public static Dialog alertDialog;
    NetworkStatusReceiver networkStatusReceiver;

    TextToSpeech textToSpeech;
    /**
     * Stays null until the first engine init succeeds; the sound button listener reads null as
     * still loading.
     */
    List<String> textsToSpeak;

    /**
     * Starts true, so the first successful init speaks page 0 at once; network loss and onPause
     * set it false, after which speech stays off until the user taps the sound button.
     */
    public boolean isSoundPlaying = true;

    private Runnable autoScrollRunnable;
    /**
     * Delay in milliseconds between scroll steps: the first step comes 15 s after an utterance
     * starts, then one every 15 s.
     */
    private int scrollSpeed = 15000;

    /**
     * Shared by the auto-scroll loop and the runHandaler task, so removeCallbacksAndMessages(null)
     * clears both at once.
     */
    final Handler handler = new Handler();

    /**
     * Shuts down any earlier engine and builds a new one; the progress listener is attached right
     * after construction, before the asynchronous init finishes, so texts and the sound button
     * appear only once onInit runs.
     */
    private void allTextToSpeach() {


        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {




                // Bengali (Bangladesh) is tried first.
                Locale bnLocale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {


                    int result = textToSpeech.setLanguage(bnLocale);


                    // With missing or unsupported locale data, the engine falls back to the device
                    // locale and texts still load, but nothing is spoken automatically and the
                    // icon is left as it was.
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {


                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();


                    } else {


                        // Store the text-to-speech data

                        arrayListData();


                        // Reading starts only if sound is on; setting the flag again keeps it in
                        // line with the icon just shown.
                        if (isSoundPlaying) {

                            speakTextForPositionn(currentQuestionIndex);
                            soundControl.setImageResource(R.drawable.soundd_on);
                            isSoundPlaying = true;
                        } else {


                            soundControl.setImageResource(R.drawable.soundd_off);
                            isSoundPlaying = false;

                        }

                    }
                } else {


                    // On init failure no texts are loaded here, so on a first start the sound
                    // button stays hidden and only the alert appears.
                    TextToSpeachAlertDialog.showAlert(EnglishSobdartho.this);


                }


            }

        });

        // onError wraps its toast in runOnUiThread, while onStart and onDone only post to or
        // remove from the handler.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            // Each utterance start schedules the scroll loop; its first step runs one full
            // scrollSpeed delay later.
            @Override
            public void onStart(String utteranceId) {
                // Start auto-scrolling animation
                startAutoScroll();
            }

            @Override
            public void onDone(String utteranceId) {
                // The index stays with the page shown, so Next and the sound button go on from it.
                // Stop auto-scrolling animation
                stopAutoScroll();
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(() -> Toast.makeText(EnglishSobdartho.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());

            }
        });

    }

    /**
     * Loads one spoken text per page in the same order as loadQuestions, then reveals the sound
     * button that onCreate and onPause hide.
     */
    private void arrayListData() {



        // A fresh list on every init, so a rebuilt engine replaces the five entries instead of
        // appending more.
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("\u0995\u09be\u0987\u099f, \u0998\u09c1\u09dc\u09bf\u0964\u09ac\u09b2,\u09ac\u09b2 \u0964\u0995\u09cd\u09af\u09be\u099f,\u09ac\u09bf\u09a1\u09bc\u09be\u09b2\u0964\u09a1\u0997,\u0995\u09c1\u0995\u09c1\u09b0\u0964\u098f\u09b2\u09bf\u09ab\u09cd\u09af\u09be\u09a8\u09cd\u099f,\u09b9\u09be\u09a4\u09bf\u0964\u09ab\u09bf\u09b8,\u09ae\u09be\u099b\u0964\u0997\u09be\u09b0\u09cd\u09b2\u09cd\u200c,\u09ae\u09c7\u09af\u09bc\u09c7\u0964\u09b9\u09cd\u09af\u09be\u099f,\u099f\u09c1\u09aa\u09bf\u0964\u0986\u0987\u09b8\u0995\u09cd\u09b0\u09bf\u09ae, \u0986\u0987\u09b8\u0995\u09cd\u09b0\u09bf\u09ae\u0964\u099c\u09c1\u09b8, \u09b0\u09b8");
        textsToSpeak.add("\u09b2\u09be\u09df\u09a8,\u09b8\u09bf\u0982\u09b9\u0964\u09ae\u09c1\u09a8,\u099a\u09be\u0981\u09a6\u0964\u09a8\u09c7\u09b7\u09cd\u099f,\u09aa\u09be\u0996\u09bf\u09b0 \u09ac\u09be\u09b8\u09be\u0964\u0985\u09b0\u09c7\u099e\u09cd\u099c,\u0995\u09ae\u09b2\u09be\u0964\u09aa\u09bf\u0997,\u09b6\u09c2\u0995\u09b0\u0964\u0995\u09c1\u0987\u09a8,\u09b0\u09be\u09a8\u09c0\u0964\u09b0\u200d\u09cd\u09af\u09be\u09ac\u09bf\u099f,\u0996\u09b0\u0997\u09cb\u09b6\u0964\u09b8\u09be\u09a8,\u09b8\u09c2\u09b0\u09cd\u09af\u0964\u099f\u09cd\u09b0\u09c7\u0987\u09a8,\u09b0\u09c7\u09b2\u0997\u09be\u09dc\u09bf\u0964\u0986\u09ac\u09cd\u09b0\u09c7\u09b2\u09be,\u099b\u09be\u09a4\u09be\u0964");
        textsToSpeak.add("\u098f\u200c\u09a8\u09cd\u099f\u09cd\u200c,\u09aa\u09bf\u09aa\u09c0\u09b2\u09bf\u0995\u09be \u0964\u09ac\u09cd\u09af\u09be\u09a8\u09be\u09a8\u09be,\u0995\u09b2\u09be \u0964\u0995\u09be\u09b0,\u0997\u09be\u09a1\u09bc\u09bf \u0964\u09a1\u09be\u0995,\u09b9\u09be\u0981\u09b8 \u0964\u098f\u0997,\u09a1\u09bf\u09ae \u0964\u09b9\u09c7\u09a8\u09cd\u200c,\u09ae\u09c1\u09b0\u0997\u09c0 \u0964\u0997\u09bf\u099f\u09be\u09b0,\u0997\u09bf\u099f\u09be\u09b0 \u0964\u09b9\u09b0\u09cd\u09b8\u09cd\u200c,\u0998\u09cb\u09a1\u09bc\u09be \u0964 \u0987\u0997\u09b2\u09c1,\u0987\u0997\u09b2\u09c1 \u0964\u099c\u09c7\u09b2\u09bf \u09ab\u09bf\u09b8,\u099c\u09c7\u09b2\u09bf \u09ae\u09be\u099b \u0964\u0995\u09cd\u09af\u09be\u0999\u09cd\u0997\u09be\u09b0\u09c1,\u0995\u09cd\u09af\u09be\u0999\u09cd\u0997\u09be\u09b0\u09c1 \u0964");
        textsToSpeak.add("\u0995\u09be\u09a8\u09cd\u099f\u09cd\u09b0\u09bf,\u09a6\u09c7\u09b6 \u0964\u0995\u09cd\u09af\u09be\u09aa\u09bf\u099f\u09be\u09b2,\u09b0\u09be\u099c\u09a7\u09be\u09a8\u09c0 \u0964\u09aa\u09c7\u09a8\u09cd\u09b8\u09bf\u09b2,\u09aa\u09c7\u09a8\u09cd\u09b8\u09bf\u09b2 \u0964\u09ac\u09c1\u0995,\u09ac\u0987 \u0964\u09aa\u09c7\u09a8,\u0995\u09b2\u09ae \u0964\u09ac\u09cd\u09af\u09be\u0997,\u09a5\u09b2\u09c7 \u0964\u09b0\u09c7\u0987\u09a8,\u09ac\u09c3\u09b7\u09cd\u099f\u09bf \u0964\u09ab\u09cd\u09b2\u09be\u0993\u09df\u09be\u09b0,\u09ab\u09c1\u09b2 \u0964\u09b0\u09c7\u09a1,\u09b2\u09be\u09b2 \u0964\u09ac\u09cd\u09b2\u09be\u0995,\u0995\u09be\u09b2\u09cb \u0964\u09ab\u09be\u09a6\u09be\u09b0,\u09ac\u09be\u09ac\u09be \u0964");
        textsToSpeak.add("\u09ae\u09be\u09a6\u09be\u09b0,\u09ae\u09be \u0964\u09b8\u09bf\u09b7\u09cd\u099f\u09be\u09b0,\u09ac\u09cb\u09a8 \u0964\u09ac\u09cd\u09b0\u09be\u09a6\u09be\u09b0,\u09ad\u09be\u0987 \u0964\u0997\u09cd\u09b0\u09be\u09a8\u09cd\u09a1-\u09ae\u09be\u09a6\u09be\u09b0,\u09a6\u09be\u09a6\u09c0 \u0964\u0997\u09cd\u09b0\u09be\u09a8\u09cd\u09a1-\u09ab\u09be\u09a6\u09be\u09b0,\u09a6\u09be\u09a6\u09be \u0964\u09b9\u09be\u0989\u09b8,\u09ac\u09be\u09dc\u09c0 \u0964\u0987\u09df\u09cb\u09b2\u09cb,\u09b9\u09b2\u09c1\u09a6 \u0964\u09b8\u09cd\u099f\u09be\u09b0,\u09a4\u09be\u09b0\u09be \u0964\u0997\u09cd\u09b0\u09c0\u09a8, \u09b8\u09ac\u09c1\u099c \u0964\u09ac\u09cd\u09b0\u09be\u0989\u09a8,\u09ac\u09be\u09a6\u09be\u09ae\u09c0 \u0964\u09a8\u09c7\u0987\u09ae,\u09a8\u09be\u09ae \u0964");


        soundControl.setVisibility(View.VISIBLE);



    }



    /**
     * The runnable reposts itself, so once started it scrolls 800 pixels every scrollSpeed ms
     * until removed; an utterance lasting 40 s gets steps at 15 s and 30 s, 1600 pixels in all,
     * before onDone stops it.
     */
    private void initAutoScrollRunnable() {
        // Initialize the auto-scrolling animation runnable
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {


                // Scroll down by a fixed step
                thirdLiLay.scrollBy(0, 800);

                // Repeat the runnable after a delay
                handler.postDelayed(this, scrollSpeed);
            }
        };
    }

    /**
     * Needs initAutoScrollRunnable to have run first, which onCreate does before any utterance can
     * start.
     */
    private void startAutoScroll() {
        // Start or restart the auto-scrolling animation
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    /**
     * Removing the pending post also ends the repeating chain, because the run that would repost
     * never happens.
     */
    private void stopAutoScroll() {
        // Stop the auto-scrolling animation
        handler.removeCallbacks(autoScrollRunnable);
    }


    /**
     * On API 23 and up, a network counts as usable if its transport is Wi-Fi, cellular or
     * Ethernet; older versions use NetworkInfo being connected and available. Every usable result
     * calls dismissNetworckLostDialog, which also rebuilds the speech engine.
     */
    private void checkNetworkStatus() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Internet connection is available
                    dismissNetworckLostDialog();

                } else {
                    // No active network connection
                    showNetworckLostDialog();
                }
            } else {
                // No active network connection
                showNetworckLostDialog();
            }
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Internet connection is available
                dismissNetworckLostDialog();


            } else {
                // No active network connection
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Does nothing when no player exists, so both navigation methods can call it unconditionally.
     */
    public void resetAudio() {
        if (audio != null) {

            audio.release();
            audio = null;

        }
    }



    /**
     * Stops the scroll loop first so an earlier utterance's scrolling does not carry on over the
     * new page; the click sound and scroll to top happen even on page 0.
     */
    public void navigateToPreviousQuestion(View view) {
        stopAutoScroll();

        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.previous_button_audio);
        audio.start();
        thirdLiLay.fullScroll(ScrollView.FOCUS_UP); // Scroll to the top
        // Unlike Next, this does not wrap: at page 0 the index and text stay as they are.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;

            updateNamtaTextView();




            // speakTextForPositionn uses QUEUE_FLUSH, so the earlier page's speech is cut off.
            if (isSoundPlaying) {

                soundControl.setImageResource(R.drawable.soundd_on);
                speakTextForPositionn(currentQuestionIndex);

            }

            // The slide_out_left animation is shortened to 40 ms.
            Animation slideOutRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
            slideOutRightAnimation.setDuration(40);
            secondndLay.startAnimation(slideOutRightAnimation);

        }
    }


    /**
     * Five pages in fixed order; the count must match the five spoken entries in arrayListData.
     */
    private List<String> loadQuestions() {
        List<String> questions = new ArrayList<>();
        questions.add("" + getString(R.string.ensobdartho1));
        questions.add("" + getString(R.string.ensobdartho2));
        questions.add("" + getString(R.string.ensobdartho3));
        questions.add("" + getString(R.string.ensobdartho4));
        questions.add("" + getString(R.string.ensobdartho5));
        return questions;
    }


    /**
     * Shuts the engine down rather than only stopping it, so speech returns only when
     * allTextToSpeach builds a new engine after the network comes back.
     */
    public void showNetworckLostDialog() {

        // For a non-null engine this condition holds whether or not it is speaking, so the
        // shutdown runs every time this method is reached.
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            soundControl.setImageResource(R.drawable.soundd_off);
            isSoundPlaying = false;
            stopAutoScroll();
        }


        // Repeated broadcasts without a network reuse the dialog already showing instead of
        // creating another.
        if (alertDialog == null) {

            alertDialog = new Dialog(this);


            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back presses and outside taps leave it open; only
            // dismissNetworckLostDialog closes it.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_ad_ok);

            TextView text = alertDialog.findViewById(R.id.text_mse);
            Button btnYes = alertDialog.findViewById(R.id.btn_yes);
            Button close = alertDialog.findViewById(R.id.button_close_alert);

            btnYes.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);

            text.setText(getString(R.string.network_alert));
            btnYes.setBackgroundColor(Color.parseColor("#01137C"));
            btnYes.setText("আচ্ছা");


            // Opens wireless settings without closing the dialog; the dialog closes when a later
            // broadcast reports a network.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(mIntent);

                }
            });


            alertDialog.show();


        }


    }


    /**
     * Runs on every check that finds a network, so the engine is rebuilt even when no dialog was
     * open; clearing the static field lets the next loss build a fresh dialog.
     */
    public void dismissNetworckLostDialog() {

        allTextToSpeach();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;

        }
    }


    /**
     * On Q and up reads UiModeManager's night mode setting; older versions read the night bits of
     * the current configuration.
     */
    private boolean isDarkModeEnabled() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // For devices below Android Q, check the night mode bits of the configuration.
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }


    /**
     * Applies the app-wide night mode and window background from isDarkModeEnabled; both branches
     * end with the same immersive flags, and the light branch also sets the navigation bar color
     * through showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // Dark mode is enabled: switch the day/night mode to dark mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark_mode_color));
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            );

        } else {
            // Dark mode is not enabled: switch the day/night mode to light mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();


        }
    }


    /**
     * Speech is shut down before the activity finishes so nothing keeps talking after it closes.
     */
    @Override
    public void onBackPressed() {

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onBackPressed();
        // A null token removes every pending callback and message, covering scroll steps and the
        // runHandaler task.
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobdartho);


        btnNext = findViewById(R.id.button_next);
        btnPrevious = findViewById(R.id.button_previous);

        secondndLay = findViewById(R.id.second_view_lay);


        soundControl = findViewById(R.id.sound_control);
        namtaTextView = findViewById(R.id.bootahmdtext);
        thirdLiLay = findViewById(R.id.Scroll_view);



        RelativeLayout actionBar = findViewById(R.id.app_bar);
        // Top padding adds MainActivity.statusBarHeight plus 20 pixels so the bar clears the
        // status bar.
        actionBar.setPadding(10, MainActivity.statusBarHeight + 20, 30,10);


        secondndLay.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout defaultLin = findViewById(R.id.third_view_lay);
        defaultLin.setBackgroundColor(Color.parseColor("#ffffff"));

        TextView tvTitle = findViewById(R.id.txt_title_toolbr);

        actionBar.setVisibility(View.VISIBLE);

        tvTitle.setText("ইংরেজী শব্দার্থ");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);

        actionBar.setBackgroundColor(Color.parseColor("#6200EA"));


        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setDuration(400);
        secondndLay.startAnimation(fadeIn);


        // A null textsToSpeak means engine init has not finished, so the tap only shows a toast.
        // Turning sound off stops the current utterance but keeps the engine alive.
        soundControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textsToSpeak != null) {

                    if (isSoundPlaying) {

                        soundControl.setImageResource(R.drawable.soundd_off);
                        isSoundPlaying = false;

                        if (textToSpeech != null) {
                            textToSpeech.stop();
                        }
                    } else {

                        soundControl.setImageResource(R.drawable.soundd_on);
                        isSoundPlaying = true;

                        // Turning sound back on restarts the current page from its beginning.
                        speakTextForPositionn(currentQuestionIndex);

                    }

                } else {

                    Toast.makeText(EnglishSobdartho.this, "Loading please wait", Toast.LENGTH_SHORT).show();
                }


            }
        });



        // Registered here and unregistered in onDestroy, so connectivity changes are handled while
        // paused too.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);


        // Back button click listener
        ImageView btnBack = findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });



        // The same view as namtaTextView, fetched again by id.
        TextView textwithFont = findViewById(R.id.bootahmdtext);

        textwithFont.setVisibility(View.VISIBLE);


        ScrollView scrollViewFont = findViewById(R.id.Scroll_view);

        scrollViewFont.setBackgroundColor(Color.parseColor("#00000000"));




        // Loaded before the first update so page 0 shows at once; updateNamtaTextView then hides
        // Previous at index 0.
        questions = loadQuestions();
        updateNamtaTextView();

        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);


        // Hidden until engine init loads the texts and calls arrayListData.
        soundControl.setVisibility(View.GONE);


        // Must run before any utterance starts, since startAutoScroll posts this runnable.
        initAutoScrollRunnable();




    }

    @Override
    public void onDestroy() {

        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // Pairs with the registration in onCreate.
        unregisterReceiver(networkStatusReceiver);
        // Clears the static field so a later instance does not find this activity's dialog.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // Drops scroll steps and the runHandaler task so none run after destruction.
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        resetAudio();

        super.onDestroy();
    }



    /**
     * Shuts speech down, switches sound off and hides the button. onResume then rebuilds the
     * engine, but with isSoundPlaying false the init only shows the off icon and reveals the
     * button, so the user must tap to hear speech again.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.shutdown();
            soundControl.setImageResource(R.drawable.soundd_off);
            isSoundPlaying = false;
            soundControl.setVisibility(View.GONE);
        }

        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();


    }



    /**
     * onResume follows and rebuilds speech; clearing the handler here drops anything still
     * pending.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }



    /**
     * Each resume builds a new engine and schedules one more runHandaler task.
     */
    @Override
    public void onResume() {



        super.onResume();

        allTextToSpeach();
        runHandaler();
        showUi();

    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi(); // Show the system UI again
        }
    }

    /**
     * Posts one task that increments MainActivity.adReqCount after SplashScreen.activityTimmer ms.
     * onPause, onRestart, back and onDestroy clear the handler, so the count rises only if the
     * activity stays resumed that long.
     */
    private void runHandaler() {
        Runnable runnableCode = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };

        handler.postDelayed(runnableCode, SplashScreen.activityTimmer);


    }




    /**
     * An out-of-range index leaves the text unchanged, but Previous visibility is still set from
     * the index.
     */
    public void updateNamtaTextView() {
        if (questions != null && currentQuestionIndex >= 0 && currentQuestionIndex < questions.size()) {
            String question = questions.get(currentQuestionIndex);
            namtaTextView.setText("" + question);

            thirdLiLay.fullScroll(ScrollView.FOCUS_UP); // Scroll to the top

        }

        if (currentQuestionIndex == 0) {
            btnPrevious.setVisibility(View.GONE);
        } else {
            btnPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Next always plays its sound and scrolls to top, then advances or wraps; an empty or null
     * list skips everything after that.
     */
    public void navigateToNextQuestion(View view) {
        stopAutoScroll();
        resetAudio();


        audio = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        audio.start();
        thirdLiLay.fullScroll(ScrollView.FOCUS_UP); // Scroll to the top
        if (questions != null&&!questions.isEmpty()) {


            // Wraps at the end: at index 4 with five pages, 4 is not below 4, so the index returns
            // to 0.
            if (currentQuestionIndex < questions.size() - 1) {
                currentQuestionIndex++;
            }

            else {
                currentQuestionIndex=0;


            }

            updateNamtaTextView();


            if (isSoundPlaying) {

                soundControl.setImageResource(R.drawable.soundd_on);

                speakTextForPositionn(currentQuestionIndex);

            }


            Animation slideInRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
            slideInRightAnimation.setDuration(40);
            secondndLay.startAnimation(slideInRightAnimation);

        }
    }



    /**
     * The utterance id is text plus the position, for example text2 for the third page;
     * QUEUE_FLUSH drops anything queued before it. A null list or bad position only logs.
     */
    private void speakTextForPositionn(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {

            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, map);


        } else {

            // Handle the case when textsToSpeak is null or the position is out of range
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    /**
     * Sets sound off and stops speech only if an utterance is in progress; the scroll loop is left
     * to the utterance callbacks.
     */
    private void stopAnimationAndAudio() {
        soundControl.setImageResource(R.drawable.soundd_off);

        isSoundPlaying = false;

        // Stop text-to-speech if it's speaking
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * An inner class, so each connectivity broadcast reruns the full check on this activity.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    /**
     * Sets immersive sticky flags that hide the navigation bar, then colors that bar through
     * ColorResolver.
     */
    private void showSystemUI() {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.MojarGolpo_home));

    }

}
