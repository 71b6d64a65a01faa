/*
 * Shows the seven Bangla weekday names as a four-column grid of cards and reads them aloud with
 * text-to-speech, either one card when it is tapped or all seven in turn from the play button.
 * Tapping or playing sets selectedPosition and refreshes the adapter; getView then zooms the
 * matching card and speaks its name from textsToSpeak, which is filled only after the speech
 * engine has started. Play steps are posted on the shared handler under the PLAY_STEP token, and
 * stopAnimationAndAudio cancels them, rebuilds the grid and silences speech. A connectivity
 * receiver shows a static no-network dialog that also halts playback, and restarts speech when the
 * connection returns. Lifecycle callbacks reapply night-mode and immersive system-UI settings and
 * time an ad-request counter.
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
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

public class BanglaSevendays extends AppCompatActivity {
    NeumorphCardView cardVieww;
    TextView txtIntent;
    GridView mainGrid;
    ImageView playIcon;
    ImageView backImg;
    RelativeLayout rootLay;
    TextToSpeech textToSpeech;
    /**
     * Spoken names in grid order, index 0 to 6; stays null until the speech engine reports its
     * initialisation, so taps before then only log.
     */
    List<String> textsToSpeak;
    /**
     * Media player released by resetAudio; null when none is held.
     */
    MediaPlayer audio;
    MyAdapter adapter;
    AdView mAdView;
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Static, so the no-network dialog is shared across instances; null means none is open, which
     * is how showNetworckLostDialog avoids stacking a second one.
     */
    public static Dialog alertDialog;
    int BANNER_AD_CLICK_COUNT=0;

    /**
     * Grid index of the card to highlight and speak on the next bind; -1 highlights none, since
     * positions run from 0 to 6.
     */
    private int  selectedPosition = -1;
    int currentTextIndex = 0;

    /**
     * Carries the Play steps and the ad-counter runnable; several lifecycle methods clear
     * everything on it with a null token.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangla_seven_days);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.play_icon);
        backImg = findViewById(R.id.img_back);
        rootLay = findViewById(R.id.rootLay);
        // Top padding equal to the status bar height keeps the content below it, since showUi lays
        // the window out fullscreen.
        rootLay.setPadding(0,MainActivity.statusBarHeight,0,0);
        rootLay.setBackgroundResource(R.drawable.background);
        // The tag is the playback state that getView reads to choose between the play and stop
        // click handlers; it starts as not playing.
        playIcon.setTag("notPlaying");
        mainGrid.setNumColumns(4);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        // Set up the network status receiver
        networkStatusReceiver = new NetworkStatusReceiver();
        // Registered only after mainGrid, playIcon and adapter are set, because a lost connection
        // reaches stopAnimationAndAudio, which uses all three; each connectivity broadcast reruns
        // checkNetworkStatus.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);

        // Check the initial network status
        checkNetworkStatus();
        cardVieww=findViewById(R.id.cardView);
        txtIntent=findViewById(R.id.txtIntent);
        txtIntent.setText("ইংরেজী ৭ দিনের নাম");

        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the English weekday screen and finishes this one, so Back does not return
                // here.
                startActivity(new Intent(BanglaSevendays.this, EnglishSevendays.class));
                finish();
            }
        });

        backImg.setImageResource(R.drawable.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        playIcon.setImageResource(R.drawable.play);
        RelativeLayout secondRootLay=findViewById(R.id.secondRootlay);
        ProgressBar progressBar=findViewById(R.id.progress_bar);
        // The grid stays hidden behind a spinner for 2500 ms; a local Handler is used, so the
        // removeCallbacksAndMessages calls on the field handler never cancel this reveal.
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        },2500);
        // Starts the speech engine last; until its init callback runs, textsToSpeak is null and
        // speakTextForPosition only logs.
        allTextToSpeach();
    }

    private void allTextToSpeach() {
        // Shutting down any earlier engine first lets dismissNetworckLostDialog call this again
        // without leaving two engines running.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    // bn-BD is tried first; missing data or an unsupported language falls back to
                    // the device's default locale, and the name list is filled either way.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Language is not supported, fall back to the default locale
                        Locale defaultLocale = Locale.getDefault();
                        textToSpeech.setLanguage(defaultLocale);
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                } else {
                    // A failed initialisation shows the speech alert and leaves textsToSpeak null,
                    // so taps and Play still highlight cards but speak nothing.
                    TextToSpeachAlertDialog.showAlert(BanglaSevendays.this);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // TTS started speaking
            }

            @Override
            public void onDone(String utteranceId) {
                // TTS finished speaking. Move to the next text.
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
                // Error occurred while speaking
            }
        });
    }

    private void arrayListData() {
        // The order must match the adapter positions 0 to 6, since speakTextForPosition indexes
        // this list by grid position.
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("শনিবার");
        textsToSpeak.add("রবিবার");
        textsToSpeak.add("সোমবার");
        textsToSpeak.add("মঙ্গলবার");
        textsToSpeak.add("বুধবার");
        textsToSpeak.add("বৃহস্পতিবার");
        textsToSpeak.add("শুক্রবার");
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Fixed at seven, matching the seven names in textsToSpeak and the switch cases in
            // getView; getItem and getItemId carry no data.
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Releases the shared player and nulls it, so a second call does nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh view is inflated on every call, ignoring convertView, so each
            // notifyDataSetChanged rebuilds every card and restarts any animation.
            View rootView = inflater.inflate(R.layout.main_grid, parent, false);
            MaterialCardView cardView = rootView.findViewById(R.id.cardView);
            TextView textView = rootView.findViewById(R.id.letterText);
            RelativeLayout mainLay = rootView.findViewById(R.id.mainLay);

            // Convert dp to pixels for the card width
            int cardWidth = (int) (130 * getResources().getDisplayMetrics().density + 0.5f);

            // Set the card width
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            // 130 dp converted to pixels and rounded to the nearest: at density 2.0 that is 130 *
            // 2.0 + 0.5 = 260.5, truncated to 260 px.
            layoutParams.width = cardWidth;
            cardView.setLayoutParams(layoutParams);

            // Set text size
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

            // Each bind reattaches the play icon's click handler from its tag, so once the first
            // Play step refreshes the grid the icon acts as stop until the last step or
            // stopAnimationAndAudio resets the tag.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.stop);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stop the animation and audio playback
                        stopAnimationAndAudio();
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.play);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playIcon.setImageResource(R.drawable.stop);
                        playIcon.setTag("playing");
                        // Play marks the state as playing before scheduling; the completion
                        // callback restores the play image and tag after the seventh step has run.
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                playIcon.setImageResource(R.drawable.play);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // Update the animation to target the correct GridView item
            if (position == selectedPosition) {
                // Start the highlight animation
                Animation shake = AnimationUtils.loadAnimation(BanglaSevendays.this, R.anim.zoom);
                // The zoom runs 1200 ms, shorter than the 2000 ms between Play steps, so each
                // highlight ends before the next card's starts.
                shake.setDuration(1200);
                cardView.startAnimation(shake);

                // Speech is triggered during binding, so every rebind of the selected card speaks
                // its name again; QUEUE_FLUSH cuts off the previous name instead of queuing behind
                // it.
                switch (position) {
                    case 0:
                        textView.setText("শনিবার");
                        speakTextForPosition(position);
                        break;
                    case 1:
                        textView.setText("রবিবার");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        textView.setText("সোমবার");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        textView.setText("মঙ্গলবার");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        textView.setText("বুধবার");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        // This name is the longest of the seven, so it is shrunk from 30 sp to 22
                        // sp here and also in the unselected branch.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        textView.setText("বৃহস্পতিবার");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        textView.setText("শুক্রবার");
                        speakTextForPosition(position);
                        break;

                }

            } else {
                // Show the item with its normal text and background colour
                switch (position) {
                    case 0:
                        // Unselected cards get their name and a per-position colour through
                        // ConstantClass; position 5 instead applies a returned colour to mainLay
                        // together with the 22 sp size.
                        ConstantClass.setTextMainGrid(textView, "শনিবার", "#880E4F", mainLay);
                        break;
                    case 1:
                        ConstantClass.setTextMainGrid(textView, "রবিবার", "#FF5733", mainLay);
                        break;
                    case 2:
                        ConstantClass.setTextMainGrid(textView, "সোমবার", "#FFC300", mainLay);
                        break;
                    case 3:
                        ConstantClass.setTextMainGrid(textView, "মঙ্গলবার", "#C70039", mainLay);
                        break;
                    case 4:
                        ConstantClass.setTextMainGrid(textView, "বুধবার", "#900C3F", mainLay);
                        break;
                    case 5:
                        mainLay.setBackgroundColor(ConstantClass.setTextMainGridForBookFont(textView, TypedValue.COMPLEX_UNIT_SP, 22, "বৃহস্পতিবার", "#581845"));
                        break;
                    case 6:
                        ConstantClass.setTextMainGrid(textView, "শুক্রবার", "#900C3F", mainLay);
                        break;
                }
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects this card and rebinds the whole grid, which zooms and speaks
                    // it; the icon image is set back to play.
                    selectedPosition = position;
                    notifyDataSetChanged(); // Notify the adapter to update the views
                    playIcon.setImageResource(R.drawable.play);
                }
            });
            return rootView;
        }

        /**
         * Schedules all seven steps at once rather than chaining them; each step is timed from now
         * by its position.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {

            for (int position = 0; position < getCount(); position++) {
                animateAlphabetItem(position, listener);
            }
        }

        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // Step n runs at uptime + n * 2000 ms, so positions 0 to 6 land at 0, 2, 4 and on up
            // to 12 seconds, and only the last calls the listener; the PLAY_STEP token lets
            // stopAnimationAndAudio remove pending steps without touching other runnables.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    MyAdapter.this.notifyDataSetChanged();

                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }
    }


    private void speakTextForPosition(int position) {
        // Guards against the list not yet being built and against positions outside 0 to 6.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id is the position followed by "text", for example "3text" for index
            // 3, and is what the progress listener receives.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, position + "text");

            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            // Handle the case where textsToSpeak is empty or position is out of bounds.

            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // API 23 and up read the active network's capabilities; only Wi-Fi, cellular or Ethernet
        // transport counts as connected, so an active network with none of these shows the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                // No active network
                showNetworckLostDialog();
            }
        } else {
            // API level < 23
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Older releases use NetworkInfo, which must be both connected and available.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    public void showNetworckLostDialog() {
        // Playback is stopped even when the dialog already exists, so repeated loss broadcasts
        // keep the grid idle.
        stopAnimationAndAudio();
        // Check if the dialog is not already showing or not initialized
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so the dialog stays until a connectivity check dismisses it; its
            // button only opens settings.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_dialog_layout);

            TextView msg = alertDialog.findViewById(R.id.title_txt);
            final Button button = alertDialog.findViewById(R.id.cancel_btn);
            final Button button_done = alertDialog.findViewById(R.id.done_btn);

            button.setVisibility(View.VISIBLE);
            button_done.setVisibility(View.GONE);
            msg.setText(getString(R.string.check_connection));

            button.setBackgroundColor(Color.parseColor("#01137C"));
            button.setText("আচ্ছা");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every pending runnable on the handler, including Play steps and the
                    // ad counter, before leaving for the wireless settings screen.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });

            // Display the dialog only if it is not already showing
            alertDialog.show();
        }
    }

    public void dismissNetworckLostDialog() {
        // Check if the dialog is not already dismissed or not initialized
        if (alertDialog != null && alertDialog.isShowing()) {
            // A returning connection restarts the speech engine, then the dialog is closed and the
            // static field cleared so the next loss builds a new one.
            allTextToSpeach();
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the network status changes, check and update the status
            checkNetworkStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped and its engine released before the activity finishes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Pending runnables are cleared so no Play step or ad-counter increment runs after
        // leaving.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null || textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Remove any callbacks (runnables) from the handler
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration in onCreate.
        unregisterReceiver(networkStatusReceiver);
        // The dialog is static, so it is closed and cleared here so no later instance finds one
        // built on this activity's context.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    private void runHandaler() {
        // Create a new Runnable that will be executed after the activity timer
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // Increment the ad request counter
                MainActivity.adReqCount++;
            }
        };
        // The ad-request counter rises only if the activity stays for SplashScreen.activityTimmer;
        // onPause, onRestart, Back and the dialog button clear the handler and so cancel it.
        handler.postDelayed(myRunnable, SplashScreen.activityTimmer);
    }

    @Override
    public void onPause() {
        // Removing all callbacks also drops pending Play steps; stopAnimationAndAudio then resets
        // the grid and stops speech.
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        stopAnimationAndAudio();
    }

    private void stopAnimationAndAudio() {
        // Only Play steps are removed here, leaving the ad-counter runnable in place.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        // A new adapter bound while selectedPosition is -1 redraws every card unhighlighted and
        // without speaking.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged(); // Force an update
        playIcon.setImageResource(R.drawable.play);
        playIcon.setTag("notPlaying");
        // textToSpeech can still be null here, because a lost-network check in onCreate reaches
        // this method before the engine is built.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        runHandaler();
        showUi();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears runnables on return from stopped; onResume runs after this and posts a fresh
        // ad-counter runnable.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    private void showUi() {
        // Dark mode forces night mode, paints the decor with para_color_two and applies the
        // immersive flags directly; light mode forces day mode and uses showSystemUI, which sets
        // the same flags plus the navigation bar colour.
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // Set the window background color for dark mode
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.para_color_two));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            // Disable dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            // API 29 and up ask UiModeManager for the night-mode setting; a null service counts as
            // light.
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Earlier releases read the night bits of the current configuration's uiMode.
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus reapplies showUi; losing focus changes nothing.
        if (hasFocus) {
            showUi();
        }
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // ColorResolver supplies the bottom-bar colour for the navigation bar.
        getWindow().setNavigationBarColor(ColorResolver.getColor(BanglaSevendays.this, R.color.bottombar_bg));
    }
}
