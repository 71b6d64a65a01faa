/*
 * Shows twenty string resources one at a time in a scrolling text view, and reads the current one
 * aloud with a text-to-speech engine while the sound toggle is on. Next wraps from the last item
 * to the first, while Previous stops at the first; both play a click sound, scroll back to the top
 * and slide the card in. currentQuestionIndex indexes both questions and textsToSpeak, which are
 * built from the same resources in the same order, so the spoken text matches the shown text.
 * While an utterance plays, a handler loop scrolls the text down step by step. Connectivity is
 * checked in onCreate and on each connectivity broadcast: going offline shows a shared dialog that
 * cannot be cancelled, and coming online rebuilds the speech engine. The engine is built again in
 * onResume and shut down in onPause, onBackPressed and onDestroy.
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
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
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

public class EnglishKobita extends AppCompatActivity {

    /**
     * Static, so one dialog is shared by every instance; a new one is built only while this is
     * null, and onDestroy and dismissNetworckLostDialog set it back to null.
     */
    public static Dialog alertDialog;
    MediaPlayer audio;
    NetworkStatusReceiver networkStatusReceiver;
    ImageView soundControl;
    ImageView btnNext;
    ImageView btnPrevious;
    TextToSpeech textToSpeech;
    RelativeLayout secondndLay;
    private List < String > questions;
    private Runnable autoScrollRunnable;
    ScrollView thirdLiLay;
    private int currentQuestionIndex = 0;
    List < String > textsToSpeak;
    /**
     * Starts true, so the first engine that finishes init reads item 0 straight away; onPause sets
     * it false, so after a resume speech waits for a tap.
     */
    public boolean isSoundPlaying = true;
    /**
     * Delay in milliseconds between scroll steps and before the first step; a larger value scrolls
     * more slowly.
     */
    private int scrollSpeed = 15000;
    /**
     * Built when the activity is constructed on the main thread, so runnables posted from the
     * speech engine's thread still run on the UI thread.
     */
    final Handler handler = new Handler();
    /**
     * Shuts down any previous engine before making a new one, so repeated calls from onResume and
     * from each online check leave one live engine. Init is asynchronous: the listener fills
     * textsToSpeak, which shows the sound button, and then speaks the current item if sound is on.
     * If init fails, textsToSpeak stays null and the sound button stays hidden.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                Locale locale = new Locale("en", "US");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        initTextsToSpeak(EnglishKobita.this);
                        if (isSoundPlaying) {
                            speakTextAt(EnglishKobita.this, getCurrentQuestionIndex(EnglishKobita.this));
                            soundControl.setImageResource(R.drawable.volume_off);
                            isSoundPlaying = true;
                        } else {
                            soundControl.setImageResource(R.drawable.volume_on);
                            isSoundPlaying = false;
                        }
                    } else {
                        // The requested locale is missing or unsupported, so the engine falls back
                        // to the device locale and the texts still load, but nothing is spoken
                        // until the user taps the sound button.
                        textToSpeech.setLanguage(Locale.getDefault());
                        initTextsToSpeak(EnglishKobita.this);
                    }
                } else {
                    TextToSpeachAlertDialog.showAlert(EnglishKobita.this);
                }
            }
        });
        // onStart starts the scroll loop and onDone stops it, so scrolling runs only while an
        // utterance is playing.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                beginAutoScroll(EnglishKobita.this);
            }
            @Override
            public void onDone(String utteranceId) {
                // Runs on the speech engine's thread once an utterance ends. The index stays with
                // the item shown, so Next and the sound button go on from it.
                endAutoScroll(EnglishKobita.this);
            }
            @Override
            public void onError(String utteranceId) {
                // Utterance callbacks arrive off the main thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(() -> Toast.makeText(EnglishKobita.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });
    }
    /**
     * Must keep the same resources in the same order as loadQuestions; otherwise the index would
     * read aloud a different item from the one shown.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList< >();
        textsToSpeak.add(getString(R.string.enkob_kobita_19));
        textsToSpeak.add(getString(R.string.enkob_kobita_5));
        textsToSpeak.add(getString(R.string.enkob_kobita_7));
        textsToSpeak.add(getString(R.string.enkob_kobita_8));
        textsToSpeak.add(getString(R.string.enkob_kobita_9));
        textsToSpeak.add(getString(R.string.enkob_kobita_10));
        textsToSpeak.add(getString(R.string.enkob_kobita_11));
        textsToSpeak.add(getString(R.string.enkob_kobita_12));
        textsToSpeak.add(getString(R.string.enkob_kobita_13));
        textsToSpeak.add(getString(R.string.enkob_kobita_20));
        textsToSpeak.add(getString(R.string.enkob_kobita_1));
        textsToSpeak.add(getString(R.string.enkob_kobita_2));
        textsToSpeak.add(getString(R.string.enkob_kobita_3));
        textsToSpeak.add(getString(R.string.enkob_kobita_4));
        textsToSpeak.add(getString(R.string.enkob_kobita_14));
        textsToSpeak.add(getString(R.string.enkob_kobita_15));
        textsToSpeak.add(getString(R.string.enkob_kobita_16));
        textsToSpeak.add(getString(R.string.enkob_kobita_17));
        textsToSpeak.add(getString(R.string.enkob_kobita_18));
        textsToSpeak.add(getString(R.string.enkob_kobita_6));
        // Hidden in onCreate, the sound button appears only once the engine has initialised and
        // there is text to speak.
        soundControl.setVisibility(View.VISIBLE);
    }
    public static int getCurrentQuestionIndex(EnglishKobita englishKobita) {
        return englishKobita.currentQuestionIndex;
    }
    /**
     * Each run scrolls the view down 800 px and reposts itself, so once started it repeats every
     * scrollSpeed ms until stopAutoScroll removes it. It is built at the end of onCreate and has
     * to exist before startAutoScroll posts it.
     */
    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                thirdLiLay.scrollBy(0, 800);
                handler.postDelayed(this, getScrollSpeed(EnglishKobita.this));
            }
        };
    }
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 (API level 29) and above
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return (uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES);
        } else {
            // For earlier Android versions
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    public static int getScrollSpeed(EnglishKobita englishKobita) {
        return englishKobita.scrollSpeed;
    }
    public static void initTextsToSpeak(EnglishKobita englishKobita) {
        englishKobita.arrayListData();
    }
    /**
     * Builds the list shown on screen; its order defines what each index means, and Next wraps at
     * its size, which is twenty.
     */
    private List< String > loadQuestions() {
        ArrayList < String > list = new ArrayList< >();
        list.add("" + getString(R.string.enkob_kobita_19));
        list.add("" + getString(R.string.enkob_kobita_5));
        list.add("" + getString(R.string.enkob_kobita_7));
        list.add("" + getString(R.string.enkob_kobita_8));
        list.add("" + getString(R.string.enkob_kobita_9));
        list.add("" + getString(R.string.enkob_kobita_10));
        list.add("" + getString(R.string.enkob_kobita_11));
        list.add("" + getString(R.string.enkob_kobita_12));
        list.add("" + getString(R.string.enkob_kobita_13));
        list.add("" + getString(R.string.enkob_kobita_20));
        list.add("" + getString(R.string.enkob_kobita_1));
        list.add("" + getString(R.string.enkob_kobita_2));
        list.add("" + getString(R.string.enkob_kobita_3));
        list.add("" + getString(R.string.enkob_kobita_4));
        list.add("" + getString(R.string.enkob_kobita_14));
        list.add("" + getString(R.string.enkob_kobita_15));
        list.add("" + getString(R.string.enkob_kobita_16));
        list.add("" + getString(R.string.enkob_kobita_17));
        list.add("" + getString(R.string.enkob_kobita_18));
        list.add("" + getString(R.string.enkob_kobita_6));
        return list;
    }
    public static void refreshNetworkStatus(EnglishKobita englishKobita) {
        englishKobita.checkNetworkStatus();
    }
    public static void speakTextAt(EnglishKobita englishKobita, int position) {
        englishKobita.speakTextForPositionn(position);
    }
    public static void beginAutoScroll(EnglishKobita englishKobita) {
        englishKobita.startAutoScroll();
    }
    public static void endAutoScroll(EnglishKobita englishKobita) {
        englishKobita.stopAutoScroll();
    }
    /**
     * Posts one increment of MainActivity.adReqCount after SplashScreen.activityTimmer ms; the
     * removeCallbacksAndMessages calls in onPause, onRestart, onBackPressed and onDestroy drop it,
     * so it counts only when the screen stays in the foreground for that long.
     */
    private void runHandaler() {
        Runnable hdRun = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(hdRun, SplashScreen.activityTimmer);
    }
    private void showSystemUI() {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.ads_background_color));
    }
    /**
     * Sets the app-wide night mode to match the system. Both branches apply the same immersive
     * flags, and only the light branch also colours the navigation bar.
     */
    private void showUi() {
        if (isDarkModeEnabled()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.blick));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }
    /**
     * Returns quietly before the engine has filled textsToSpeak or for an index outside 0 to size
     * minus 1. QUEUE_FLUSH drops any utterance still playing, so moving to a new item cuts off the
     * old one.
     */
    private void speakTextForPositionn(int position) {
        if (textsToSpeak == null || position < 0 || position >= textsToSpeak.size()) {
            Log.d("TAG", "Not Ready Text To Speach yet.");
            return;
        }
            String textToSpeak = textsToSpeak.get(position);
            HashMap < String, String > params = new HashMap< >();
            // The utterance id is "text" plus the index, for example "text3" for the fourth item.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);

    }
    private void startAutoScroll() {
        // The first scroll step comes one full scrollSpeed after speech starts, so with 15000 the
        // text first moves 15 seconds in.
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }
    private void stopAnimationAndAudio() {
        soundControl.setImageResource(R.drawable.volume_on);
        isSoundPlaying = false;
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

    }
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }
    public static void setCurrentQuestionIndex(EnglishKobita englishKobita, int i) {
        englishKobita.currentQuestionIndex = i;
    }
    /**
     * Rebuilds the speech engine on every online check, even when no dialog is open, so a
     * connectivity broadcast restarts speech of the current item if sound is on.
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
     * Stops the scroll loop before anything else so steps from the old text do not carry over;
     * speaking the new item restarts it through onStart. Releasing the previous click player first
     * keeps at most one MediaPlayer alive.
     */
    public void navigateToNextQuestion(View view) {
        stopAutoScroll();
            resetAudio();
            audio = MediaPlayer.create(getApplicationContext(), R.raw.sound);
            audio.start();
        thirdLiLay.fullScroll(ScrollView.FOCUS_UP);
        if (questions == null || questions.isEmpty()) {
            return;
        }
        // Wraps round: with twenty items, index 19 goes to 0.
        if (currentQuestionIndex < questions.size() - 1) {
            currentQuestionIndex++;
        } else {
            currentQuestionIndex = 0;
        }
        updateNamtaTextView();
        if (isSoundPlaying) {
            soundControl.setImageResource(R.drawable.volume_off);
            speakTextForPositionn(currentQuestionIndex);
        }
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.jolok_slide_in_right);
            animation1.setDuration(300);
            secondndLay.startAnimation(animation1);
    }
    /**
     * Does not wrap: at index 0 only the click sound plays and nothing else changes, though
     * updateNamtaTextView hides this button there anyway.
     */
    public void navigateToPreviousQuestion(View view) {
        stopAutoScroll();
            resetAudio();
            audio = MediaPlayer.create(getApplicationContext(), R.raw.sound2);
            audio.start();

        thirdLiLay.fullScroll(ScrollView.FOCUS_UP);
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            updateNamtaTextView();
            if (isSoundPlaying) {
                soundControl.setImageResource(R.drawable.volume_off);
                speakTextForPositionn(currentQuestionIndex);
            }
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.jolok_slide_in_left);
            animation1.setDuration(300);
            secondndLay.startAnimation(animation1);
        }
    }
    /**
     * Clears every pending handler message, including the scroll loop and the posted counter
     * increment, so none runs after leaving.
     */
    @Override
    public void onBackPressed() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        finish();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_kobita);

        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        secondndLay = findViewById(R.id.secondLay);
        soundControl = findViewById(R.id.sound);
        thirdLiLay = findViewById(R.id.namtathirdLay);
        //for Top bar
        RelativeLayout thirdLay = findViewById(R.id.ThirdLay);
        // Top padding is MainActivity.statusBarHeight plus 20 px; for a 40 px value that gives 60
        // px.
        thirdLay.setPadding(10,(MainActivity.statusBarHeight + (20)),30,10);
        // Runs before the receiver is registered, so the screen starts from the current state;
        // when online it already builds an engine before onResume replaces it.
        checkNetworkStatus();

        secondndLay.setBackgroundResource(R.drawable.background_namta);

        RelativeLayout bgk = findViewById(R.id.bgRell);
        bgk.setBackgroundColor(Color.parseColor("#ffffff"));

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.flip_in_middle);
        animation1.setDuration(400);
        secondndLay.startAnimation(animation1);

        soundControl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (textsToSpeak != null) {
                    if (isSoundPlaying) {
                        soundControl.setImageResource(R.drawable.volume_on);
                        isSoundPlaying = false;
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                        }
                    } else {
                        soundControl.setImageResource(R.drawable.volume_off);
                        isSoundPlaying = true;
                        speakTextAt(EnglishKobita.this, getCurrentQuestionIndex(EnglishKobita.this));

                    }
                } else {
                    TextToSpeachAlertDialog.showAlert(EnglishKobita.this);
                }
            }
        });
        // Registered here and unregistered in onDestroy; each connectivity broadcast runs the
        // check again.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);

        TextView heading = findViewById(R.id.dailyTextHSTV);
        thirdLay.setVisibility(View.VISIBLE);
        heading.setText("ইংরেজী কবিতা");
        thirdLay.setBackgroundColor(Color.parseColor("#A2003A"));
        ImageView backBtnn = findViewById(R.id.bckBtnIV);
        backBtnn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView namtaTV = findViewById(R.id.namtaTV);
        namtaTV.setTextColor(Color.parseColor("#ffffff"));
        namtaTV.setVisibility(View.VISIBLE);

        ScrollView bgSv =findViewById(R.id.namtathirdLay);
        bgSv.setBackgroundColor(Color.parseColor("#33000000"));

        // Must come before updateNamtaTextView, which shows nothing while questions is null.
        questions = loadQuestions();
        updateNamtaTextView();
        btnPrevious.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            // Kept hidden until arrayListData makes it visible after engine init.
            soundControl.setVisibility(View.GONE);
        initAutoScrollRunnable();
    }

    public void onDestroy() {
        // The second part of the condition is true whenever the first is false, so this runs for
        // any non-null engine.
        if (textToSpeech != null && (textToSpeech.isSpeaking() || !textToSpeech.isSpeaking())) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkStatusReceiver);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        stopAutoScroll();
        resetAudio();
        super.onDestroy();
    }
    /**
     * The engine is shut down but its reference is kept; allTextToSpeach in onResume shuts it down
     * again and replaces it. Sound is switched off so the next resume stays quiet until tapped.
     */
    public void onPause() {
        showUi();
        super.onPause();
        if (textToSpeech != null && (textToSpeech.isSpeaking() || !textToSpeech.isSpeaking())) {
            textToSpeech.shutdown();
            soundControl.setImageResource(R.drawable.volume_on);
            isSoundPlaying = false;
        }
        stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
    }
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }
    /**
     * Each resume builds a fresh engine and posts one delayed counter increment.
     */
    public void onResume() {
        super.onResume();
        allTextToSpeach();
        runHandaler();
        showUi();
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the system UI flags again each time the window regains focus.
        if(hasFocus)showUi();
    }
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
    /**
     * Stops and shuts down the engine and the scroll loop before showing the dialog, so no speech
     * plays while offline. If a dialog already exists, no second one is built.
     */
    public void showNetworckLostDialog() {
        if (textToSpeech != null && (textToSpeech.isSpeaking() || !textToSpeech.isSpeaking())) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            soundControl.setImageResource(R.drawable.volume_on);
            isSoundPlaying = false;
            stopAutoScroll();
        }
        if (alertDialog == null) {
            Dialog dialog = new Dialog(this);
            alertDialog = dialog;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Cannot be closed with back or an outside tap; it goes away only when a later check
            // finds a network and dismissNetworckLostDialog runs.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_dialog);

            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            Button alertFstBtn = alertDialog.findViewById(R.id.alertFstBtn);
            Button alertSecBtn = alertDialog.findViewById(R.id.alertSecBtn);

            alertFstBtn.setVisibility(View.VISIBLE);
            alertSecBtn.setVisibility(View.GONE);

            alertMsg.setText(getString(R.string.dcn_msg));
            alertFstBtn.setBackgroundColor(Color.parseColor("#01137C"));
            alertFstBtn.setText("আচ্ছা");

            // The button opens the wireless settings screen and leaves the dialog open.
            alertFstBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent();
                    new Handler();
                    intent.setAction("android.settings.WIRELESS_SETTINGS");
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }
    /**
     * Scrolls to the top with each new text and hides Previous at index 0.
     */
    public void updateNamtaTextView() {
        TextView namtaTV = findViewById(R.id.namtaTV);
        if (questions != null && currentQuestionIndex >= 0 && currentQuestionIndex < questions.size()) {
            namtaTV.setText("" + ((String) questions.get(currentQuestionIndex)));
            thirdLiLay.fullScroll(ScrollView.FOCUS_UP);
        }
        if (currentQuestionIndex == 0) {
            btnPrevious.setVisibility(View.GONE);
        } else {
            btnPrevious.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From API 23 a network counts as online only if its active network has Wi-Fi, cellular or
     * Ethernet transport. Older versions need the active NetworkInfo to be both connected and
     * available. The return keeps the newer path from falling through to the older one.
     */
    private void checkNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
            return;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
            showNetworckLostDialog();
        } else {
            dismissNetworckLostDialog();
        }
    }
    /**
     * Each broadcast runs checkNetworkStatus on the enclosing activity through the static helper.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        private NetworkStatusReceiver() {}
        public void onReceive(Context context, Intent intent) {
            refreshNetworkStatus(EnglishKobita.this);
        }
    }
}
