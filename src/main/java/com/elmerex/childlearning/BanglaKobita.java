/*
 * Shows a series of Bangla poems one page at a time and can read the current page aloud with the
 * platform text-to-speech engine, scrolling the text slowly while it speaks. The page index
 * currentQuestionIndex is shared by the shown text in questions and the spoken text in
 * textsToSpeak, which hold the same twenty strings in the same order. The speech engine is built
 * when the network check finds a connection, through dismissNetworckLostDialog, and again on each
 * resume; textsToSpeak and the sound button only appear after the engine initialises. A
 * connectivity broadcast receiver repeats the network check, and a lost connection shuts the
 * engine down behind a non-cancelable dialog.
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

public class BanglaKobita extends AppCompatActivity {
    /**
     * Static, so one network-lost dialog is shared by every instance; it is built only while null
     * and set back to null when dismissed or on destroy.
     */
    public static Dialog alertDialog;
    MediaPlayer audio;
    private Runnable autoScrollRunnable; // Runnable to handle auto-scrolling
    ImageView btnNext;
    ImageView btnPrevious;
    /**
     * Index into both questions and textsToSpeak; Next wraps from the last page to 0, Previous
     * stops at 0.
     */
    private int currentQuestionIndex = 0;
    /**
     * Starts true, so the first successful engine init reads the current page aloud; onPause and
     * the network-lost dialog set it false, so later engines start silent until the sound button
     * is pressed.
     */
    public boolean isSoundPlaying = true;
    NetworkStatusReceiver networkStatusReceiver;
    private List<String> questions;
    RelativeLayout secondndLay;
    private int scrollSpeed = 15000; // 15,000 milliseconds = 15 seconds
    ImageView soundControl;
    /**
     * Created with the activity on the main thread, so the auto-scroll runnable posted from the
     * speech progress callbacks runs on the UI thread.
     */
    final Handler handler = new Handler();
    TextToSpeech textToSpeech;
    List<String> textsToSpeak;
    ScrollView thirdLiLay;

    public class NetworkStatusReceiver extends BroadcastReceiver {
        NetworkStatusReceiver() {
        }

        /**
         * Every connectivity change re-runs the whole network check, which either shows the dialog
         * or dismisses it and rebuilds the speech engine.
         */
        public void onReceive(Context context, Intent intent) {
            refreshNetworkStatus(BanglaKobita.this);
        }
    }


    /**
     * Any older engine is shut down and its scroll stopped before a new one is made.
     * Initialisation is asynchronous: onInit later fills textsToSpeak and, if sound is on, speaks
     * the current page.
     */
    private void allTextToSpeach() {
        if (this.textToSpeech != null) {
            this.textToSpeech.shutdown();
            stopAutoScroll();
        }
        this.textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            public void onInit(int i) {
                Locale locale = new Locale("bn", "BD");
                // 0 is TextToSpeech.SUCCESS; any other status goes to the alert below.
                if (i == 0) {
                    int language = BanglaKobita.this.textToSpeech.setLanguage(locale);
                    // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED: the engine falls
                    // back to the device locale and loads the texts, but returns before speaking
                    // or changing the sound icon.
                    if (language == -1 || language == -2) {
                        BanglaKobita.this.textToSpeech.setLanguage(Locale.getDefault());
                        BanglaKobita.initTextsToSpeak(BanglaKobita.this);
                        return;
                    }
                    BanglaKobita.initTextsToSpeak(BanglaKobita.this);
                    BanglaKobita banglaBornomala = BanglaKobita.this;
                    if (banglaBornomala.isSoundPlaying) {
                        BanglaKobita.speakTextAt(banglaBornomala, BanglaKobita.getCurrentQuestionIndex(banglaBornomala));
                        BanglaKobita.this.soundControl.setImageResource(R.drawable.ic_sound_onn);
                        BanglaKobita.this.isSoundPlaying = true;
                        return;
                    }
                    banglaBornomala.soundControl.setImageResource(R.drawable.ic_sound_off);
                    BanglaKobita.this.isSoundPlaying = false;
                    return;
                }
                TextToSpeachAlertDialog.showAlert(BanglaKobita.this);
            }
        });


        // Set right after construction, before onInit runs; these callbacks arrive only for
        // utterances given an id, which speakTextForPositionn supplies.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // The first scroll step comes only after scrollSpeed, so a page read in under 15
                // seconds never scrolls.
                startAutoScrollOf(BanglaKobita.this);
            }

            @Override
            public void onDone(String utteranceId) {
                // Reading ends on the page shown: the index stays with it, so Next and the sound
                // button go on from that page.
                stopAutoScrollOf(BanglaKobita.this);

            }

            @Override
            public void onError(String utteranceId) {
                Log.d("TAG", "onError ");
            }
        });
    }

    /**
     * Order must match loadQuestions, since both lists are read with the same index. Making the
     * sound button visible here is what reveals it once the engine is ready.
     */
    private void arrayListData() {
        this.textsToSpeak = new ArrayList();
        this.textsToSpeak.add(getString(R.string.t102));
        this.textsToSpeak.add(getString(R.string.t103));
        this.textsToSpeak.add(getString(R.string.t105));
        this.textsToSpeak.add(getString(R.string.t106));
        this.textsToSpeak.add(getString(R.string.t107));
        this.textsToSpeak.add(getString(R.string.t108));
        this.textsToSpeak.add(getString(R.string.t109));
        this.textsToSpeak.add(getString(R.string.t110));
        this.textsToSpeak.add(getString(R.string.t111));
        this.textsToSpeak.add(getString(R.string.t112));
        this.textsToSpeak.add(getString(R.string.t113));
        this.textsToSpeak.add(getString(R.string.t114));
        this.textsToSpeak.add(getString(R.string.t115));
        this.textsToSpeak.add(getString(R.string.t116));
        this.textsToSpeak.add(getString(R.string.t117));
        this.textsToSpeak.add(getString(R.string.t118));
        this.textsToSpeak.add(getString(R.string.t119));
        this.textsToSpeak.add(getString(R.string.t120));
        this.textsToSpeak.add(getString(R.string.t121));
        this.textsToSpeak.add(getString(R.string.t122));
        this.soundControl.setVisibility(View.VISIBLE);
    }

    /**
     * A connection counts only when the active network has a Wi-Fi, cellular or Ethernet transport
     * (API 23 and up) or, on older versions, when the active NetworkInfo is both connected and
     * available; every other case shows the dialog.
     */
    private void checkNetworkStatus() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities == null || (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    showNetworckLostDialog();
                    return;
                } else {
                    // Dismissing also rebuilds the speech engine, so each check that finds a
                    // connection restarts reading of the current page when sound is on.
                    dismissNetworckLostDialog();
                    return;
                }
            } else {
                showNetworckLostDialog();
                return;
            }
        } else if (!((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable())) {
            dismissNetworckLostDialog();
            return;
        }
        showNetworckLostDialog();
    }

    /**
     * Static pass-throughs like this one are called from the anonymous listener classes.
     */
    public static int getCurrentQuestionIndex(BanglaKobita banglaKobita) {
        return banglaKobita.currentQuestionIndex;
    }

    /**
     * Each run scrolls the text down 800 pixels and re-posts itself after scrollSpeed, so while
     * speech lasts the page moves 800 px every 15 s until stopAutoScroll removes it.
     */
    private void initAutoScrollRunnable() {
        this.autoScrollRunnable = new Runnable() {
            public void run() {
                BanglaKobita.this.thirdLiLay.scrollBy(0, 800);
                handler.postDelayed(this, getScrollSpeed(BanglaKobita.this));
            }
        };
    }

    /**
     * API 29 and up asks UiModeManager for the night mode; older versions read the night bits of
     * the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int getScrollSpeed(BanglaKobita banglaKobita) {
        return banglaKobita.scrollSpeed;
    }

    public static void setCurrentQuestionIndex(BanglaKobita banglaKobita, int i) {
        banglaKobita.currentQuestionIndex = i;
    }

    public static void initTextsToSpeak(BanglaKobita banglaKobita) {
        banglaKobita.arrayListData();
    }

    /**
     * Twenty pages: t102, t103, then t105 to t122; index i here is the same page as index i in
     * textsToSpeak.
     */
    private List<String> loadQuestions() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.t102)+"");
        arrayList.add(getString(R.string.t103)+"");
        arrayList.add(getString(R.string.t105)+"");
        arrayList.add(getString(R.string.t106)+"");
        arrayList.add(getString(R.string.t107)+"");
        arrayList.add(getString(R.string.t108)+"");
        arrayList.add(getString(R.string.t109)+"");
        arrayList.add(getString(R.string.t110)+"");
        arrayList.add(getString(R.string.t111)+"");
        arrayList.add(getString(R.string.t112)+"");
        arrayList.add(getString(R.string.t113)+"");
        arrayList.add(getString(R.string.t114)+"");
        arrayList.add(getString(R.string.t115)+"");
        arrayList.add(getString(R.string.t116)+"");
        arrayList.add(getString(R.string.t117)+"");
        arrayList.add(getString(R.string.t118)+"");
        arrayList.add(getString(R.string.t119)+"");
        arrayList.add(getString(R.string.t120)+"");
        arrayList.add(getString(R.string.t121)+"");
        arrayList.add(getString(R.string.t122)+"");
        return arrayList;
    }
    public static void refreshNetworkStatus(BanglaKobita banglaKobita) {
        banglaKobita.checkNetworkStatus();
    }

    public static void speakTextAt(BanglaKobita banglaKobita, int i) {
        banglaKobita.speakTextForPositionn(i);
    }

    public static void startAutoScrollOf(BanglaKobita banglaKobita) {
        banglaKobita.startAutoScroll();
    }

    public static void stopAutoScrollOf(BanglaKobita banglaKobita) {
        banglaKobita.stopAutoScroll();
    }



    /**
     * Each resume schedules one more increment; removeCallbacksAndMessages in onPause, onRestart
     * and back drops it if the activity leaves before the delay ends.
     */
    private void runHandaler() {
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        // Count one more ad request once the activity timer has passed
        handler.postDelayed(myRunnable, SplashScreen.activityTimmer);
    }

    /**
     * Hides the navigation bar in sticky immersive mode and paints it white; used for the light
     * theme.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int colorInt = ColorResolver.getColor(this,  R.color.whiteColor);
        getWindow().setNavigationBarColor(colorInt);
    }

    /**
     * setDefaultNightMode applies to the whole app, not only this screen; dark mode gets a black
     * window background with the same immersive flags, light mode goes through showSystemUI.
     */
    private void showUi() {
        //full screen flag
        if (isDarkModeEnabled()) {
            // Dark mode is enabled, set your dark theme
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.blackColor));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // Dark mode is not enabled, set your default or light theme
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    /**
     * Out-of-range or not-yet-loaded texts are only logged. The 0 is QUEUE_FLUSH, which drops
     * whatever is being spoken, so changing pages cuts the old page off. The id "text"+i is what
     * makes the progress listener start and stop the auto-scroll.
     */
    private void speakTextForPositionn(int i) {
        List<String> list = this.textsToSpeak;
        if (list != null && i >= 0 && i < list.size()) {
            String str = this.textsToSpeak.get(i);
            HashMap hashMap = new HashMap();
            hashMap.put("utteranceId", "text" + i);
            this.textToSpeech.speak(str, 0, hashMap);
            return;
        }
        Log.d("TAG", "Not Ready Text To Speach yet.");
    }

    private void startAutoScroll() {
        // Each utterance start posts the runnable again; stopAutoScroll removes every pending
        // copy.
        this.handler.postDelayed(this.autoScrollRunnable, this.scrollSpeed);
    }

    private void stopAnimationAndAudio() {
        this.soundControl.setImageResource(R.drawable.ic_sound_off);
        this.isSoundPlaying = false;
        if (this.textToSpeech != null && this.textToSpeech.isSpeaking()) {
            this.textToSpeech.stop();
        }
    }

    private void stopAutoScroll() {
        this.handler.removeCallbacks(this.autoScrollRunnable);
    }

    /**
     * Rebuilds the engine before closing the dialog, whether or not the dialog was showing;
     * nulling the field lets the next loss build a fresh dialog.
     */
    public void dismissNetworckLostDialog() {
        allTextToSpeach();
        Dialog dialog = alertDialog;
        if (dialog != null && dialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Stops the scroll and releases the previous page-turn sound before playing a new one; 33 is
     * View.FOCUS_UP, so the text returns to its top.
     */
    public void navigateToNextQuestion(View view) {
        stopAutoScroll();
        resetAudio();
        this.audio = MediaPlayer.create(getApplicationContext(), R.raw.pagechangeitem);
        this.audio.start();
        this.thirdLiLay.fullScroll(33);
        List<String> list = this.questions;
        if (list != null && !list.isEmpty()) {
            int i = this.currentQuestionIndex;
            // Wraps: with twenty pages, index 19 goes to 0 rather than 20.
            if (i < this.questions.size() - 1) {
                this.currentQuestionIndex++;
            } else {
                this.currentQuestionIndex = 0;
            }
            updateNamtaTextView();
            // Speech restarts only when sound is on; otherwise the page changes silently.
            if (this.isSoundPlaying) {
                this.soundControl.setImageResource(R.drawable.ic_sound_onn);
                speakTextForPositionn(this.currentQuestionIndex);
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
            loadAnimation.setDuration(300);
            this.secondndLay.startAnimation(loadAnimation);
        }
    }

    public void navigateToPreviousQuestion(View view) {
        stopAutoScroll();
        resetAudio();
        this.audio = MediaPlayer.create(getApplicationContext(), R.raw.pagechangeitemb);
        this.audio.start();
        this.thirdLiLay.fullScroll(33);
        int i = this.currentQuestionIndex;
        // At index 0 only the sound and scroll happen; the Previous button is hidden there anyway
        // by updateNamtaTextView.
        if (i > 0) {
            this.currentQuestionIndex = i - 1;
            updateNamtaTextView();
            if (this.isSoundPlaying) {
                this.soundControl.setImageResource(R.drawable.ic_sound_onn);
                speakTextForPositionn(this.currentQuestionIndex);
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            loadAnimation.setDuration(300);
            this.secondndLay.startAnimation(loadAnimation);
        }
    }

    /**
     * Stops and shuts down the engine, drops every pending handler post, then finishes.
     */
    public void onBackPressed() {
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bangla_kobita);
        this.btnNext = findViewById(R.id.next_button);
        this.btnPrevious = findViewById(R.id.previous_button);
        this.secondndLay = findViewById(R.id.scriptTxtViewLay);
        this.soundControl = findViewById(R.id.soundControll);
        this.thirdLiLay = findViewById(R.id.scriptTxtViewScrollView);
        RelativeLayout headerLayout = findViewById(R.id.toolbar_layout);
        headerLayout.setPadding(10, MainActivity.statusBarHeight + 20, 30, 10);
        // The check may start the speech engine, whose init is asynchronous; the sound button is
        // hidden at the end of this method and only shown once onInit loads the texts.
        checkNetworkStatus();
        this.secondndLay.setBackgroundResource(R.drawable.img10);
        ((RelativeLayout) findViewById(R.id.textLayoutt)).setBackgroundColor(Color.parseColor("#ffffff"));
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        loadAnimation.setDuration(400);
        this.secondndLay.startAnimation(loadAnimation);
        this.soundControl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BanglaKobita banglaKobita = BanglaKobita.this;
                // textsToSpeak is null until the first successful onInit, so a tap before then
                // only shows a toast.
                if (banglaKobita.textsToSpeak != null) {
                    if (banglaKobita.isSoundPlaying) {
                        banglaKobita.soundControl.setImageResource(R.drawable.ic_sound_off);
                        BanglaKobita banglaKobita2 = BanglaKobita.this;
                        banglaKobita2.isSoundPlaying = false;
                        TextToSpeech textToSpeech = banglaKobita2.textToSpeech;
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                        }
                        // Turning sound off also stops the pending scroll, leaving the text where
                        // it is.
                        BanglaKobita.stopAutoScrollOf(BanglaKobita.this);
                        return;
                    }
                    banglaKobita.soundControl.setImageResource(R.drawable.ic_sound_onn);
                    BanglaKobita banglaKobita3 = BanglaKobita.this;
                    banglaKobita3.isSoundPlaying = true;
                    // Turning sound on reads the current page from its start.
                    BanglaKobita.speakTextAt(banglaKobita3, BanglaKobita.getCurrentQuestionIndex(banglaKobita3));
                    return;
                }
                Toast.makeText(banglaKobita, "Loading please wait", Toast.LENGTH_SHORT).show();
            }
        });
        this.networkStatusReceiver = new NetworkStatusReceiver();
        // Registered here and unregistered in onDestroy, so it stays active while the activity is
        // paused.
        registerReceiver(this.networkStatusReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        TextView textView2 = findViewById(R.id.toolbar_title);
        headerLayout.setVisibility(0);
        textView2.setText("বাংলা কবিতা");
        headerLayout.setBackgroundColor(Color.parseColor("#A2003A"));
        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BanglaKobita.this.onBackPressed();
            }
        });
        TextView textView = findViewById(R.id.namta);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setVisibility(0);
        ((ScrollView) findViewById(R.id.scriptTxtViewScrollView)).setBackgroundColor(Color.parseColor("#33000000"));
        this.questions = loadQuestions();
        updateNamtaTextView();
        this.btnPrevious.setVisibility(View.GONE);
        this.btnNext.setVisibility(View.VISIBLE);
        this.soundControl.setVisibility(View.GONE);
        initAutoScrollRunnable();
    }

    public void onDestroy() {
        if ((this.textToSpeech != null && this.textToSpeech.isSpeaking()) || !this.textToSpeech.isSpeaking()) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        // Drops every pending post, including the auto-scroll and the ad count, before the
        // receiver and page-turn player are released.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(this.networkStatusReceiver);
        stopAutoScroll();
        resetAudio();
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    public void onPause() {
        showUi();
        super.onPause();
        if ((this.textToSpeech != null && this.textToSpeech.isSpeaking()) || !this.textToSpeech.isSpeaking()) {
            // The engine is shut down and sound marked off, so the engine built in onResume starts
            // with the icon off and reads nothing until the button is pressed.
            this.textToSpeech.shutdown();
            this.soundControl.setImageResource(R.drawable.ic_sound_off);
            this.isSoundPlaying = false;
        }
        stopAutoScroll();
        this.handler.removeCallbacksAndMessages(null);
    }

    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }

    public void onResume() {
        super.onResume();
        // Each resume builds a new engine and schedules another ad-count increment.
        allTextToSpeach();
        runHandaler();
        showUi();
    }

    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reapplies the theme and system UI flags whenever the window regains focus.
        if (z) {
            showUi();
        }
    }

    /**
     * Releasing and nulling lets the next page turn create a fresh player and makes repeated calls
     * do nothing.
     */
    public void resetAudio() {
        if (this.audio != null) {
            this.audio.release();
            this.audio = null;
        }
    }

    public void showNetworckLostDialog() {
        // Stops reading only if an engine exists; isSoundPlaying becomes false, so after the
        // connection returns the new engine stays silent until the sound button is pressed.
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
            this.soundControl.setImageResource(R.drawable.ic_sound_off);
            this.isSoundPlaying = false;
            stopAutoScroll();
        }
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so only a later network check that finds a connection closes it. The
            // button only opens the wireless settings.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_network_lost_dialogue);

            TextView textView = alertDialog.findViewById(R.id.alertDMsgg);
            Button button = alertDialog.findViewById(R.id.alertDBtnnn);
            Button button2 = alertDialog.findViewById(R.id.alertDBtn);
            button.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            textView.setText(getString(R.string.noInternetC));
            button.setBackgroundColor(Color.parseColor("#01137C"));
            button.setText("আচ্ছা");
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    // Pending handler posts are dropped before leaving for the settings screen.
                    handler.removeCallbacksAndMessages(null);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Sets the page text only for an index inside questions, then scrolls to the top; Previous is
     * hidden only on page 0, while Next always stays visible because it wraps.
     */
    public void updateNamtaTextView() {
        TextView textView = findViewById(R.id.namta);
        List<String> list = this.questions;
        if (!(list == null || this.currentQuestionIndex < 0 || this.currentQuestionIndex >= list.size())) {
            textView.setText((String) this.questions.get(this.currentQuestionIndex)+"");
            this.thirdLiLay.fullScroll(33);
        }
        if (this.currentQuestionIndex == 0) {
            this.btnPrevious.setVisibility(View.GONE);
        } else {
            this.btnPrevious.setVisibility(View.VISIBLE);
        }
    }
}
