/*
 * Shows the twelve months as a four-column grid of cards, each with an English and a Bengali name,
 * and speaks the Bengali name through text-to-speech when a card is highlighted. A card tap, or
 * one of the Play button's timed steps, sets selectedPosition and rebinds the grid; getView then
 * zooms that card and calls speakTextForPosition, which reads from textsToSpeak once the engine's
 * onInit has filled it. A connectivity receiver shows or clears a static dialog and rebuilds the
 * speech engine on each connected check. One Handler carries both the ad counter and the Play
 * steps, and lifecycle callbacks clear it and reapply the dark or light system-bar mode.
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

public class EnglishTwelveMonth extends AppCompatActivity {
    MyAdapter adapter;
    NeumorphCardView cardVieww;
    TextView txtIntent;
    GridView mainGrid;
    RelativeLayout rootLay;
    /**
     * Static, so every instance of this activity shares it; showNetworckLostDialog builds a dialog
     * only while this is null, and the dismiss paths set it back to null.
     */
    public static Dialog alertDialog = null;
    MediaPlayer audio;
    ImageView playIcon, backImg;
    TextToSpeech textToSpeech;
    /**
     * Stays null until the engine's onInit succeeds; index i holds the spoken name for grid
     * position i, so it must keep the same twelve-entry order as getView's switch.
     */
    List<String> textsToSpeak;
    NetworkStatusReceiver networkStatusReceiver;
    int BANNER_AD_CLICK_COUNT = 0;
    AdView mAdView;
    /**
     * -1 means no card is highlighted; a value from 0 to 11 makes getView zoom that card and speak
     * its name on the next rebind.
     */
    private int selectedPosition = -1;
    /**
     * Raised by one in onDone each time an utterance finishes.
     */
    int currentTextIndex = 0;
    /**
     * Holds the ad-counter runnable from runHandaler and the card sequence. The loading delay
     * posts to its own Handler, so removeCallbacksAndMessages(null) on this one leaves it pending.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_alphabet_drag);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.grid);
        playIcon = findViewById(R.id.center_twobar_playIcon);
        backImg = findViewById(R.id.top_twobar_backImg);
        rootLay = findViewById(R.id.root_layout);
        // showUi lays content out behind the status bar, so this top padding keeps the grid and
        // bars below it.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.bg_twobar_root_layout);
        // getView reads this tag, not the icon image, to decide which click listener the play icon
        // gets.
        playIcon.setTag("notPlaying");
        // With twelve items this gives three rows of four.
        mainGrid.setNumColumns(4);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The direct check right after registering sets the dialog state at once instead of
        // waiting for a broadcast.
        registerReceiver(networkStatusReceiver, intentFilter);
        checkNetworkStatus();
        cardVieww = findViewById(R.id.bottom_twobar_card);
        txtIntent = findViewById(R.id.bottom_twobar_txt);
        txtIntent.setText("বাংলা ১২ মাসের নাম");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EnglishTwelveMonth.this, BanglaTwelveMonth.class);
                startActivity(i);
                // Finishing here replaces this screen with the Bengali months screen, so Back from
                // there does not return here.
                finish();
            }
        });
        backImg.setImageResource(R.drawable.ic_arrow_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        playIcon.setImageResource(R.drawable.ic_lisning_icon);
        final RelativeLayout secondRootLay = findViewById(R.id.second_root_layout);
        final ProgressBar progressBar = findViewById(R.id.center_twobar_progress);
        // The grid stays hidden behind the progress bar for 2500 ms, then the Runnable below swaps
        // them.
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Using Handler to delay the visibility change
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 2500);
        // If checkNetworkStatus found a connection it has already built an engine; this call shuts
        // that one down and starts another.
        allTextToSpeach();
    }

    /**
     * Shuts down any earlier engine first, so textToSpeech holds only the newest instance. The
     * month list is filled only inside onInit, so speakTextForPosition skips speaking until
     * initialization finishes.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(EnglishTwelveMonth.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The Bengali locale for Bangladesh is tried first.
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    // When Bengali data is missing or unsupported the engine falls back to the
                    // device locale, and the Bengali names are still loaded and passed to it.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                } else {
                    // On init failure textsToSpeak is not filled here and an alert is shown
                    // instead.
                    TextToSpeachAlertDialog.showAlert(EnglishTwelveMonth.this);
                }
            }
        });
        // Set right after construction, before onInit has run; only onDone does any work.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /**
     * Rebuilds the list from scratch on each successful init, in the same order as the cards, so
     * position 2 speaks the entry shown under March.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("\u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09bf");
        textsToSpeak.add("\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf");
        textsToSpeak.add("মার্চ");
        textsToSpeak.add("এপ্রিল");
        textsToSpeak.add("মে");
        textsToSpeak.add("জুন");
        textsToSpeak.add("জুলাই");
        textsToSpeak.add("আগস্ট");
        textsToSpeak.add("সেপ্টেম্বর");
        textsToSpeak.add("অক্টোবর");
        textsToSpeak.add("নভেম্বর");
        textsToSpeak.add("ডিসেম্বর");
    }

    @Override
    public void onDestroy() {
        if ((textToSpeech != null && textToSpeech.isSpeaking()) || (!textToSpeech.isSpeaking())) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Removes the ad counter and any pending Play steps before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        // Registered once in onCreate, so it is unregistered exactly once here.
        unregisterReceiver(networkStatusReceiver); // Unregister the receiver
        // The dialog is static; clearing it lets a later instance build its own.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Reapplies the bar mode before the activity loses the foreground.
        showUi();
        super.onPause();
        // This removes only the PLAY_STEP posts.
        stopAnimationAndAudio(); // Stop all animations and audio when the activity is paused
        // This also removes the ad counter posted in onResume, so the counter only rises if the
        // screen stays resumed for the full SplashScreen.activityTimmer delay.
        handler.removeCallbacksAndMessages(null);  // Remove all callbacks and messages
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any leftovers before onResume posts a fresh counter.
        handler.removeCallbacksAndMessages(null);  // Remove all callbacks and messages
        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removals in onPause and onRestart, so at most one counter post is
        // pending at a time.
        runHandaler();
        showUi();
    }

    // Increments the ad request counter after the activity timer
    private void runHandaler() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        // One post raises MainActivity.adReqCount once, after SplashScreen.activityTimmer
        // milliseconds, unless a removeCallbacksAndMessages call on handler cancels it first.
        handler.postDelayed(action, SplashScreen.activityTimmer);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the bar mode whenever the window regains focus, such as after the network
        // dialog closes.
        if (hasFocus)
            showUi();
    }

    /**
     * Despite the name, hides the navigation bar in sticky immersive mode while laying content out
     * behind the bars, then tints the navigation bar; showUi uses it for light mode only.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(EnglishTwelveMonth.this, R.color.lighter_white));
    }

    /**
     * On API 29 and above reads the night mode from UiModeManager, which counts only an explicit
     * MODE_NIGHT_YES; below 29 it tests the night bits of the current configuration. It returns
     * false when the manager is unavailable.
     */
    private boolean isDarkModeEnabled() {
        int systemVersion = Build.VERSION.SDK_INT;
        boolean isDarkMode = false;
        if (systemVersion >= 29) {
            // For Android 10 (API 29) and above, use UiModeManager
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null) {
                return uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES; // Dark mode level 2 (Dark)
            }
        } else {
            // For Android versions below 10, use Configuration
            Configuration config = getResources().getConfiguration();
            return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        return isDarkMode;
    }

    /**
     * Stops playback first so no speech or highlighting runs behind the dialog. The null check
     * means repeated disconnect broadcasts reuse one dialog instead of stacking new ones.
     */
    public void showNetworckLostDialog() {
        stopAnimationAndAudio();
        if (alertDialog == null) {
            alertDialog = new Dialog(EnglishTwelveMonth.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so Back and outside taps leave it up; only a connected check in
            // dismissNetworckLostDialog removes it.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.dialog_alert_for_privacy_policy);
            TextView txt = alertDialog.findViewById(R.id.alert_dialog_onlyMessage_txt);
            Button btn_singleBtn = alertDialog.findViewById(R.id.alert_dialog_onlyMessage_onlySingleButtonOk);
            Button dontUseOneBtn = alertDialog.findViewById(R.id.alert_dialog_onlyMessage_dontUseThisSingleButton);
            btn_singleBtn.setVisibility(View.VISIBLE);
            dontUseOneBtn.setVisibility(View.GONE);
            txt.setText(getString(R.string.snackBar_title));
            btn_singleBtn.setBackgroundColor(Color.parseColor("#01137C"));
            btn_singleBtn.setText("আচ্ছা");
            btn_singleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every post on handler, including the ad counter, before opening the
                    // system wireless settings; the dialog itself stays up.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }

    public void dismissNetworckLostDialog() {
        // Runs on every connected check, even with no dialog showing, so each connectivity
        // broadcast with a network up replaces the speech engine.
        allTextToSpeach();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops and shuts down the engine before leaving, so speech does not continue after the
        // screen closes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);  // Remove all callbacks and messages
        EnglishTwelveMonth.this.finish();
    }

    /**
     * Sets the app-wide AppCompat night mode from the system setting, then applies system-bar
     * flags: dark mode sets the immersive flags inline over a dark window background, and light
     * mode goes through showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // Enable dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // Enable light mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    /**
     * Backs a fixed set of twelve cards; getItem and getItemId carry no data, and each getView
     * call inflates a new card, so cards read their text and colors only from the position.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Must match the twelve entries of textsToSpeak and the switch cases 0 to 11;
            // animateAlphabets also uses it for the last step's position.
            return 12;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.design_for_month, viewGroup, false);
            MaterialCardView cardView = itemView.findViewById(R.id.design_for_month_card_view_bg);
            TextView text = itemView.findViewById(R.id.design_for_month_text);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.design_for_month_text_bg);
            // Converts 130 dp to pixels with rounding; at density 2.0 that is 260.5, cut to 260
            // px, and at density 1.5 it is 195.5, cut to 195 px.
            int desiredWidth = (int) (130 * getResources().getDisplayMetrics().density + 0.5f);
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = desiredWidth;
            cardView.setLayoutParams(layoutParams);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            // for playIcon check if playing or not playing
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.ic_pause);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAnimationAndAudio();
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.ic_lisning_icon);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is set before any step runs, so the rebinds those steps trigger
                        // give the icon its stop listener.
                        playIcon.setImageResource(R.drawable.ic_pause);
                        playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                // Runs with the position 11 step; resetting the tag lets the next
                                // bind give the icon its start listener again.
                                playIcon.setImageResource(R.drawable.ic_lisning_icon);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // The selected card gets the zoom and its spoken name, but its text color and
            // background are not set in this branch, so it keeps the layout's defaults.
            if (position == selectedPosition) {
                // Animation layout_view for when clicked
                Animation zoomIn = AnimationUtils.loadAnimation(EnglishTwelveMonth.this, R.anim.zoom_in);
                // Overrides whatever duration the zoom_in resource declares.
                zoomIn.setDuration(1200);
                cardView.startAnimation(zoomIn);
                switch (position) {
                    case 0:
                        text.setText("January\n(\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09c0)");
                        // speakTextForPosition flushes the queue, so a new highlight cuts off the
                        // month being spoken before it.
                        speakTextForPosition(position);
                        break;

                    case 1:
                        text.setText("February\n(\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf)");
                        speakTextForPosition(position);
                        break;

                    case 2:
                        text.setText("March\n(মার্চ)");
                        speakTextForPosition(position);
                        break;

                    case 3:
                        text.setText("April\n(এপ্রিল)");
                        speakTextForPosition(position);
                        break;

                    case 4:
                        text.setText("May\n(মে)");
                        speakTextForPosition(position);
                        break;

                    case 5:
                        text.setText("June\n(জুন)");
                        speakTextForPosition(position);
                        break;

                    case 6:
                        text.setText("July\n(জুলাই)");
                        speakTextForPosition(position);
                        break;

                    case 7:
                        text.setText("August\n(আগস্ট)");
                        speakTextForPosition(position);
                        break;

                    case 8:
                        text.setText("September\n(সেপ্টেম্বর)");
                        speakTextForPosition(position);
                        break;

                    case 9:
                        text.setText("October\n(অক্টোবর)");
                        speakTextForPosition(position);
                        break;

                    case 10:
                        text.setText("November\n(নভেম্বর)");
                        speakTextForPosition(position);
                        break;

                    case 11:
                        text.setText("December\n(ডিসেম্বর)");
                        speakTextForPosition(position);
                        break;

                }
            } else {
                //All text setData and Color
                // The background resource later here (design_for_month_text_bg.xml)
                switch (position) {
                    case 0:
                        text.setText("January\n(\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09c0)");
                        text.setTextColor(Color.parseColor("#880E4F"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 1:
                        text.setText("February\n(\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf)");
                        text.setTextColor(Color.parseColor("#FF5733"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 2:
                        text.setText("March\n(মার্চ)");
                        text.setTextColor(Color.parseColor("#FFC300"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 3:
                        text.setText("April\n(এপ্রিল)");
                        text.setTextColor(Color.parseColor("#C70039"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 4:
                        text.setText("May\n(মে)");
                        text.setTextColor(Color.parseColor("#900C3F"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 5:
                        text.setText("June\n(জুন)");
                        text.setTextColor(Color.parseColor("#581845"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 6:
                        text.setText("July\n(জুলাই)");
                        text.setTextColor(Color.parseColor("#900C3F"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 7:
                        text.setText("August\n(আগস্ট)");
                        text.setTextColor(Color.parseColor("#FF5733"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 8:
                        text.setText("September\n(সেপ্টেম্বর)");
                        text.setTextColor(Color.parseColor("#FFC300"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 9:
                        text.setText("October\n(অক্টোবর)");
                        text.setTextColor(Color.parseColor("#C70039"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 10:
                        text.setText("November\n(নভেম্বর)");
                        text.setTextColor(Color.parseColor("#900C3F"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                    case 11:
                        text.setText("December\n(ডিসেম্বর)");
                        text.setTextColor(Color.parseColor("#581845"));
                        relativeLayout.setBackgroundResource(R.drawable.design_for_month_text_bg);
                        break;
                }
            }

            // Stores the tapped position and rebinds every card so only this one zooms and speaks;
            // the icon image returns to listen, but its tag and any pending Play steps are not
            // changed here.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    playIcon.setImageResource(R.drawable.ic_lisning_icon);
                }
            });
            return itemView;
        }

        /**
         * All twelve highlights are posted at once on the activity's handler, 2000 ms apart.
         * Position 0 fires at 0 ms and position 11 at 22000 ms. The listener runs together with
         * that last one.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }

        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // The PLAY_STEP token lets stopAnimationAndAudio cancel just these steps; each call
            // reads uptime once, so position 3 runs about 6000 ms after the Play tap.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Highlight the item at this position
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // After the last item, report completion
                    if (position == getCount() - 1 && listener != null) {
                        listener.onAnimationComplete();
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }

        /**
         * Releases the MediaPlayer held in audio, if any, and nulls the field, so a second call
         * does nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }
    }

    private void speakTextForPosition(int position) {
        // Returns without speaking until onInit has filled textsToSpeak, and for any position
        // outside 0 to size minus one.
        if (textsToSpeak == null || position < 0 || position >= textsToSpeak.size()) {
            // ensure the position is within the bounds of the ArrayList
            Log.d("TAG", "Not Ready Text To Speach yet.");
            return;
        }
        String textToSpeak = textsToSpeak.get(position);
        HashMap<String, String> params = new HashMap<String, String>();
        // The utterance id is "text" plus the position, such as "text7" for August; onDone
        // receives this id.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
        // QUEUE_FLUSH drops the current and queued speech, so only the latest highlighted card is
        // heard.
        textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
    }

    // NetworkStatusReceiver
    public class NetworkStatusReceiver extends BroadcastReceiver {
        /**
         * Every connectivity broadcast, whether a network came up or went down, reruns the full
         * check.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    // Check the network status
    private void checkNetworkStatus() {
        // On API 23 and above the active network counts as connected only if it reports Wi-Fi,
        // cellular or Ethernet transport; a null network or missing capabilities also shows the
        // dialog.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog(); // Network is connected, dismiss the lost connection dialog
                } else {
                    showNetworckLostDialog(); // Network is not available, show the lost connection dialog
                }

            } else {
                showNetworckLostDialog(); // Network is not available, show the lost connection dialog
            }
        } else {
            // Below API 23 the active network info must be both connected and available.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                dismissNetworckLostDialog(); // Network is connected, dismiss the lost connection dialog
            } else {
                showNetworckLostDialog(); // Network is not available, show the lost connection dialog
            }
        }
    }

    /**
     * Cancels only the queued Play steps, leaving the ad counter posted. It then clears the
     * highlight, installs a new adapter so every card is rebound unselected with its colors,
     * resets the icon and tag to idle, and stops speech without shutting the engine down.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged(); // notifyDataSetChanged
        playIcon.setImageResource(R.drawable.ic_lisning_icon);
        playIcon.setTag("notPlaying");
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    // Listener interface for animation completion
    public interface AnimationCompleteListener {
        /**
         * Called once per Play run, from the position 11 step.
         */
        void onAnimationComplete();
    }
}
