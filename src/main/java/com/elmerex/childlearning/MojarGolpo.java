/*
 * Shows twenty story texts one at a time and reads the current one aloud with TextToSpeech in the
 * bn-BD locale. While a story is being spoken, the text scrolls down slowly. The Next and Previous
 * handlers move currentQuestionIndex, refresh the text view and, when sound is on, speak the same
 * index from textsToSpeak. The speech engine is rebuilt by allTextToSpeach on every resume and
 * every time a connectivity check finds a network. It is shut down on pause, on back and whenever
 * the network is lost, and a blocking dialog then appears. One handler carries both the
 * auto-scroll runnable and a delayed counter increment, and the lifecycle methods clear it as a
 * whole.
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

public class MojarGolpo extends AppCompatActivity {

    /**
     * Static, so one dialog reference is shared by every instance of this screen.
     * showNetworckLostDialog builds it once, and it is set back to null on dismissal so the next
     * loss builds a fresh one.
     */
    public static Dialog alertDialog;
    /**
     * Player for the Next/Previous click sound. resetAudio releases it before each new one is
     * created and again on destroy.
     */
    MediaPlayer audio;
    ImageView btnNext, btnPrevious;
    RelativeLayout secondndLay;
    /**
     * Filled only when the speech engine initialises, so null means speech is not ready yet. It
     * holds the same twenty strings in the same order as questions, which lets
     * currentQuestionIndex address both lists.
     */
    List<String> textsToSpeak;
    ImageView soundControl;
    TextView namtaTextView;

    ScrollView thirdLiLay;
    /**
     * Whether navigation should be followed by speech. The mute tap, pause and network loss clear
     * it, and a newly initialised engine reads it.
     */
    public boolean isSoundPlaying = true;
    private List<String> questions;
    /**
     * Index of the story on screen, kept in 0..19 by the navigation methods.
     */
    private int currentQuestionIndex = 0;
    TextToSpeech textToSpeech;
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Used as a delay in milliseconds: each auto-scroll step waits 15000 ms, that is 15 seconds.
     */
    private final int scrollSpeed = 15000;
    private Runnable autoScrollRunnable;
    /**
     * Created on the main thread, so its runnables run there. It carries both the auto-scroll
     * runnable and the counter from runHandaler, which is why removeCallbacksAndMessages(null)
     * cancels both.
     */
    final Handler handler = new Handler();

    /**
     * Shuts down any previous engine before building a new one, so repeated calls from onResume
     * and the connectivity check never leave two engines alive. Initialisation is asynchronous:
     * the text list, the visible sound button and any automatic speech appear only in onInit.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(MojarGolpo.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    // With the locale available, the current story is spoken at once if sound is
                    // on. Otherwise only the muted icon is set, and nothing is said until the user
                    // taps it.
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        arrayListData(); // Load the texts to speak
                        if (isSoundPlaying) {
                            MojarGolpo.this.speakTextForPositionn(currentQuestionIndex);
                            soundControl.setImageResource(R.drawable.image_dismiss);
                            isSoundPlaying = true;
                        } else {
                            soundControl.setImageResource(R.drawable.ic_volume_off);
                            isSoundPlaying = false;
                        }
                    } else {
                        // Without data for the locale, the default locale is used and the texts
                        // still load. Nothing is spoken automatically, but the sound button works.
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    }
                } else {
                    // On engine failure textsToSpeak is not reloaded, and only the alert is shown.
                    TextToSpeachAlertDialog.showAlert(MojarGolpo.this);
                }
            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            // Each utterance start schedules the first scroll step one full scrollSpeed delay
            // later; from then on the runnable keeps itself going.
            @Override
            public void onStart(String utteranceId) {
                // Start auto scrolling when speech starts
                startAutoScroll();
            }

            @Override
            public void onDone(String utteranceId) {
                // currentQuestionIndex stays with the story shown, so Next and the sound button go
                // on from it.
                stopAutoScroll();
            }

            @Override
            public void onError(String utteranceId) {
                // Progress callbacks do not arrive on the main thread, hence runOnUiThread for the
                // toast.
                runOnUiThread(() -> Toast.makeText(MojarGolpo.this, "Text-to-Speech error", Toast.LENGTH_SHORT).show());
            }
        });

    }

    /**
     * Rebuilt on every successful init, and its order must match loadQuestions because both lists
     * are read with currentQuestionIndex. Making soundControl visible here is what reveals the
     * sound button once speech can be used.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add(getString(R.string.mojar_golpo_one));
        textsToSpeak.add(getString(R.string.mojar_golpo_tow));
        textsToSpeak.add(getString(R.string.mojar_golpo_three));
        textsToSpeak.add(getString(R.string.mojar_golpo_four));
        textsToSpeak.add(getString(R.string.mojar_golpo_five));
        textsToSpeak.add(getString(R.string.mojar_golpo_sux));
        textsToSpeak.add(getString(R.string.mojar_golpo_seven));
        textsToSpeak.add(getString(R.string.mojar_golpo_eight));
        textsToSpeak.add(getString(R.string.mojar_golpo_nine));

        textsToSpeak.add(getString(R.string.mojar_golpo_onee));
        textsToSpeak.add(getString(R.string.mojar_golpo_toww));
        textsToSpeak.add(getString(R.string.mojar_golpo_threee));
        textsToSpeak.add(getString(R.string.mojar_golpo_fouree));
        textsToSpeak.add(getString(R.string.mojar_golpo_fivee));
        textsToSpeak.add(getString(R.string.mojar_golpo_suxi));
        textsToSpeak.add(getString(R.string.mojar_golpo_sevence));
        textsToSpeak.add(getString(R.string.mojar_golpo_eightee));
        textsToSpeak.add(getString(R.string.mojar_golpo_nineee));
        textsToSpeak.add(getString(R.string.mojar_golpo_ten));
        textsToSpeak.add(getString(R.string.mojar_golpo_tene));
        soundControl.setVisibility(View.VISIBLE);
    }

    /**
     * On API 23 and later the device counts as online when the active network has a Wi-Fi,
     * cellular or Ethernet transport. On older versions the legacy NetworkInfo must report
     * connected and available. Online leads to dismissNetworckLostDialog, which also recreates the
     * speech engine. Every other outcome, including no active network, shows the blocking dialog.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Each run scrolls the story down by 800 pixels and posts itself again after scrollSpeed.
     * While speech lasts, the view therefore moves 800 px every 15 seconds until stopAutoScroll
     * removes it.
     */
    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                thirdLiLay.scrollBy(0, 800);
                handler.postDelayed(this, scrollSpeed);
            }
        };
    }

    /**
     * On API 29 and later this reads the system night-mode setting from UiModeManager; a missing
     * manager leaves 0, which yields false. Older versions read the night bits of the current
     * configuration.
     */
    private boolean isDarkModeEnabled() {
        int currentNightMode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null) {
                currentNightMode = uiModeManager.getNightMode();
            }
            return currentNightMode == UiModeManager.MODE_NIGHT_YES;
        } else {
            currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Returns the twenty on-screen story strings in the same order as arrayListData, so the shown
     * text and the spoken text share one index.
     */
    private List<String> loadQuestions() {
        List<String> questions = new ArrayList<>();
        questions.add(getString(R.string.mojar_golpo_one));
        questions.add(getString(R.string.mojar_golpo_tow));
        questions.add(getString(R.string.mojar_golpo_three));
        questions.add(getString(R.string.mojar_golpo_four));
        questions.add(getString(R.string.mojar_golpo_five));
        questions.add(getString(R.string.mojar_golpo_sux));
        questions.add(getString(R.string.mojar_golpo_seven));
        questions.add(getString(R.string.mojar_golpo_eight));
        questions.add(getString(R.string.mojar_golpo_nine));

        questions.add(getString(R.string.mojar_golpo_onee));
        questions.add(getString(R.string.mojar_golpo_toww));
        questions.add(getString(R.string.mojar_golpo_threee));
        questions.add(getString(R.string.mojar_golpo_fouree));
        questions.add(getString(R.string.mojar_golpo_fivee));
        questions.add(getString(R.string.mojar_golpo_suxi));
        questions.add(getString(R.string.mojar_golpo_sevence));
        questions.add(getString(R.string.mojar_golpo_eightee));
        questions.add(getString(R.string.mojar_golpo_nineee));
        questions.add(getString(R.string.mojar_golpo_ten));
        questions.add(getString(R.string.mojar_golpo_tene));

        return questions;
    }

    /**
     * Posts a one-shot increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onPause clears every handler callback, so the increment happens only if the
     * screen stays in the foreground that long. Each onResume schedules a new one.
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
     * The immersive sticky flags hide the navigation bar and let it return only briefly on a
     * swipe. The bar is then tinted with this screen's colour.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.MojarGolpo_home));

    }

    /**
     * Re-applied from onResume, onRestart, onPause and each focus gain. The dark branch sets the
     * same flags directly and leaves the navigation bar colour unchanged; the light branch goes
     * through showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.darkThemeOne));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.layout_color_one));
            showSystemUI();
        }
    }

    /**
     * QUEUE_FLUSH drops whatever is being said, so moving to another story cuts the old one off.
     * The utterance id, such as "text3" for index 3, is what makes the progress listener report
     * start and finish. Out-of-range positions, or a list not yet loaded, are only logged.
     */
    private void speakTextForPositionn(int position) {

        // Ensure Text-to-Speech is ready and position is valid
        if (textsToSpeak == null || position < 0 || position >= textsToSpeak.size()) {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        } else {

            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);// Speak with ID for progress listener

        }
    }

    /**
     * Schedules only the first step; each later step is posted by the runnable itself.
     */
    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    /**
     * Mutes the same way as the off branch of the sound button, but stops the engine only if it is
     * speaking right now.
     */
    private void stopAnimationAndAudio() {
        soundControl.setImageResource(R.drawable.ic_volume_off);
        isSoundPlaying = false;
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Removing the runnable halts the whole chain, because each step is what posts the next one.
     */
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Runs on every check that finds a network, not only while the dialog is up. Each such check
     * rebuilds the speech engine and, if sound is on, restarts the current story from its
     * beginning.
     */
    public void dismissNetworckLostDialog() {
        allTextToSpeach();
        // Nulling the static reference lets showNetworckLostDialog build a new dialog the next
        // time the network drops.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Wraps around: with twenty stories, index 19 goes to 0. Pending scroll steps are removed
     * first because the story changes under them. The previous click player is released before a
     * new one is made. With sound off, only the text changes.
     */
    public void navigateToNextQuestion(View view) {
        stopAutoScroll();
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.click_sound);
        audio.start();

// ScrollView টপে স্ক্রল করার জন্য
        thirdLiLay.fullScroll(View.FOCUS_UP);
        if (questions != null && !questions.isEmpty()) {
            if (currentQuestionIndex < questions.size() - 1) {
                currentQuestionIndex++;
            } else {
                currentQuestionIndex = 0;
            }
            updateNamtaTextView();
            if (isSoundPlaying) {
                soundControl.setImageResource(R.drawable.image_dismiss);
                speakTextForPositionn(currentQuestionIndex);
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
            // Overrides the duration from the animation resource, so the slide takes 40 ms.
            animation.setDuration(40);
            secondndLay.startAnimation(animation);
        }
    }

    /**
     * Does not wrap. At index 0 only the click sound and the scroll to top happen, and
     * updateNamtaTextView already hides this button there.
     */
    public void navigateToPreviousQuestion(View view) {
        stopAutoScroll();
        resetAudio();
        audio = MediaPlayer.create(getApplicationContext(), R.raw.click_sound_preveous);
        audio.start();
        // ScrollView টপে স্ক্রল করার জন্য
        thirdLiLay.fullScroll(View.FOCUS_UP);
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;

            updateNamtaTextView();
            if (isSoundPlaying) {
                soundControl.setImageResource(R.drawable.image_dismiss);
                speakTextForPositionn(currentQuestionIndex);
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_left);
            animation.setDuration(40);
            secondndLay.startAnimation(animation);
        }
    }

    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down before leaving. The pending scroll and counter
        // callbacks are removed so none of them run after the screen closes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mojar_golpo);

        btnNext = findViewById(R.id.btnNdleBasano);
        btnPrevious = findViewById(R.id.btnPrevious);
        secondndLay = findViewById(R.id.secondlayMojarGolpo);
        soundControl = findViewById(R.id.imgSoundControlMojarGolpo);
        namtaTextView = findViewById(R.id.namtaTextViewMojarGolpo);
        thirdLiLay = findViewById(R.id.thirdlayMojarGolpo);

        secondndLay.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout firstLiLay = findViewById(R.id.firstLayMojarGolpo);
        firstLiLay.setBackgroundColor(Color.parseColor("#ffffff"));
        TextView titleTextView = findViewById(R.id.titleTextViewMojarGolpo);
        RelativeLayout relativeToolBar = findViewById(R.id.relmojarGolpo);
        // The top padding adds MainActivity.statusBarHeight so the toolbar content sits below the
        // status bar.
        relativeToolBar.setPadding(10, MainActivity.statusBarHeight + 20, 30, 10);
        relativeToolBar.setVisibility(View.VISIBLE);
        titleTextView.setText("মজার গল্প");
        relativeToolBar.setBackgroundColor(Color.parseColor("#6200EA"));
        // Runs before the receiver is registered, so the first engine is created, or the dialog
        // shown, right away.
        checkNetworkStatus();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_from_bottom);
        animation.setDuration(400);
        secondndLay.startAnimation(animation);
        soundControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // textsToSpeak stays null until an engine has initialised, so an earlier tap only
                // shows the loading toast. Turning sound on speaks the current story from its
                // start; turning it off stops speech mid-sentence.
                if (textsToSpeak != null) {
                    if (isSoundPlaying) {
                        soundControl.setImageResource(R.drawable.ic_volume_off);
                        isSoundPlaying = false;
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                        }
                    } else {
                        soundControl.setImageResource(R.drawable.image_dismiss);
                        isSoundPlaying = true;
                        speakTextForPositionn(currentQuestionIndex);
                    }
                } else {
                    Toast.makeText(MojarGolpo.this, "Loading please wait", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Register the BroadcastReceiver
        networkStatusReceiver = new NetworkStatusReceiver();
        // Paired with unregisterReceiver in onDestroy; every connectivity broadcast runs
        // checkNetworkStatus again.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);

        ImageView titleImageView = findViewById(R.id.titleImageViewMojarGolpo);
        titleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MojarGolpo.this.onBackPressed();
            }
        });

        // This local variable shadows the field but looks up the same view id.
        TextView namtaTextView = findViewById(R.id.namtaTextViewMojarGolpo);
        namtaTextView.setVisibility(View.VISIBLE);
        ScrollView captainScrollView = findViewById(R.id.thirdlayMojarGolpo);
        captainScrollView.setBackgroundColor(Color.parseColor("#00000000"));
        // Shows the first story and hides Previous. The sound button stays hidden until
        // arrayListData reveals it after engine init.
        questions = loadQuestions();
        updateNamtaTextView();
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE); // Default visibility for next button
        soundControl.setVisibility(View.GONE);
        // Must be set before any utterance starts, because startAutoScroll posts this runnable.
        initAutoScrollRunnable();

    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        unregisterReceiver(networkStatusReceiver);
        // Clearing the static reference keeps the dialog from outliving this activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        resetAudio();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // showUi runs before super.onPause, so the window flags and background are reset as the
        // screen pauses.
        showUi();
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            // isSoundPlaying is left false, so the engine rebuilt in onResume shows the muted icon
            // and stays silent until the user taps the sound button.
            soundControl.setImageResource(R.drawable.ic_volume_off);
            isSoundPlaying = false;
        }
        // Also cancels the pending counter from runHandaler.
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume gets a fresh engine, and a new counter increment is scheduled.
        allTextToSpeach();
        runHandaler();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after the dialog or a system panel closes, when the immersive flags may
        // have been dropped.
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * release frees the player, and setting it to null prevents a second release.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    /**
     * Speech is stopped and shut down, and sound is marked off, before the dialog appears. The
     * dialog is built only when none exists, so repeated broadcasts do not stack copies. The user
     * cannot cancel it; here it closes only through dismissNetworckLostDialog or onDestroy. Its
     * visible button opens wireless settings and leaves the dialog up, and its exit button is
     * hidden.
     */
    public void showNetworckLostDialog() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            soundControl.setImageResource(R.drawable.ic_volume_off);
            isSoundPlaying = false;
            stopAutoScroll();
        }
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.network_lost_alert);
            TextView netWorckTextView = alertDialog.findViewById(R.id.network_tv);
            Button netWorckButton = alertDialog.findViewById(R.id.network_on);
            Button netWorckbtnExit = alertDialog.findViewById(R.id.network_exit);
            netWorckButton.setVisibility(View.VISIBLE);
            netWorckbtnExit.setVisibility(View.GONE);
            netWorckTextView.setText(getString(R.string.close_internet_setting_alert));
            netWorckButton.setBackgroundColor(Color.parseColor("#01137C"));
            netWorckButton.setText("আচ্ছা");
            netWorckButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });
            alertDialog.show();
        }
    }

    /**
     * The bounds check skips the text update for an invalid index. Previous is hidden exactly when
     * the index is 0, whatever the text branch did.
     */
    public void updateNamtaTextView() {
        if (questions != null && currentQuestionIndex >= 0 && currentQuestionIndex < questions.size()) {
            String currentQuestion = questions.get(currentQuestionIndex);
            namtaTextView.setText(currentQuestion);
            // ScrollView টপে স্ক্রল করার জন্য
            thirdLiLay.fullScroll(View.FOCUS_UP);

        }
        if (currentQuestionIndex == 0) {
            btnPrevious.setVisibility(View.GONE);
        } else {
            btnPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so each broadcast reaches this activity's checkNetworkStatus.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }
}
