/*
 * Shows a four-column grid of ten Bangla vowel-sign cards, and speaks each card's name through
 * TextToSpeech when that card is selected by a tap or by a timed play run. Selecting a card sets
 * the adapter's selectedPosition and calls notifyDataSetChanged. getView then rebuilds every cell,
 * animates the selected one and calls speakAt, which looks up textsToSpeak by the same position.
 * Play posts ten steps, tagged PLAY_STEP, on the shared handler, and stopAnimationAndAudio removes
 * them by that token. A connectivity receiver re-checks the network on each change: a lost
 * connection stops playback and shows the static dialog, and a regained one rebuilds the speech
 * engine and closes the dialog.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.annotation.SuppressLint;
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

public class BanglaKar extends AppCompatActivity {
    /**
     * Replaced by a fresh instance whenever playback stops, so the grid always shows the instance
     * held here.
     */
    MyAdapter adapter;
    MediaPlayer audio;
    TextToSpeech textToSpeech;
    GridView mainGrid;
    RelativeLayout rootLay;
    int BANNER_AD_CLICK_COUNT = 0;
    /**
     * Only reset here; getView reads MyAdapter's own field of the same name, which shadows this
     * one inside the adapter.
     */
    int selectedPosition = -1;
    AdView mAdView;
    int currentTextIndex = 0;
    /**
     * Index n is the phrase for grid position n, 0 to 9. It stays null until the speech engine's
     * init callback fills it.
     */
    List<String> textsToSpeak;
    ImageView playIcon;
    ImageView backImg;

    NeumorphCardView cardVieww;
    TextView txtIntent;

    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Static, so it is shared by every instance of this activity. Null means no dialog exists,
     * which is why showNetworckLostDialog builds one only when it is null, and repeated losses do
     * not stack dialogs.
     */
    public static Dialog alertDialog = null;
    /**
     * Carries both the play steps and the ad-counter runnable, so removeCallbacksAndMessages(null)
     * in the lifecycle methods clears both of them.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    /**
     * Each call shuts down any previous engine, builds a new TextToSpeech and replaces the field. The phrase list is filled only
     * from its init callback, so until init succeeds speakTextForPosition only logs.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(BanglaKar.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Bangla for Bangladesh is requested first. If its data is missing or unsupported,
                // the engine falls back to the device locale.
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Handle language not supported error
                        textToSpeech.setLanguage(Locale.getDefault()); // Use default language
                        // Both branches fill the list, so any successful init makes positions 0 to
                        // 9 speakable, whichever language was set.
                        populateTextList(BanglaKar.this);
                    } else {
                        populateTextList(BanglaKar.this);
                    }
                } else {
                    // On a failed init the list is not refilled, so it stays null if no earlier
                    // engine had filled it.
                    TextToSpeachAlertDialog.showAlert(BanglaKar.this);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Text started
            }

            @Override
            public void onDone(String utteranceId) {
                // Counts each finished utterance.
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /**
     * The order must match the switch cases in getView and has ten entries to match getCount, so
     * that position n speaks the card shown at n.
     */
    private void arrayListData( ) {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("আ কার");
        textsToSpeak.add("ই কার");
        textsToSpeak.add("ঈ কার");
        textsToSpeak.add("উ কার");
        textsToSpeak.add("দিরগু কার");
        textsToSpeak.add("ঋ কার");
        textsToSpeak.add("এ কার");
        textsToSpeak.add("ঐ কার");
        textsToSpeak.add("ও কার");
        textsToSpeak.add(" ঔ কার");
    }
    /**
     * From Android Q onward this reads the UiModeManager night-mode setting; below Q it masks the
     * night bits of the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    /**
     * The network counts as connected only when the active network has a Wi-Fi, cellular or
     * Ethernet transport. A null network or null capabilities shows the dialog, and so does any
     * other transport.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // A connected result also rebuilds the speech engine, through
                    // dismissNetworckLostDialog. Because onCreate runs this check before calling
                    // allTextToSpeach, a connected start builds two engines, and the second one
                    // shuts down the first.
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            // For API levels below 23
            android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * These static helpers route calls from the receiver and the adapter back to this instance's
     * private methods.
     */
    public static void populateTextList(BanglaKar banglaKar) {
        banglaKar. arrayListData( );
    }
    public static void checkNetwork(BanglaKar banglaKar) {
        banglaKar.checkNetworkStatus();
    }
    public static void speakAt(BanglaKar view, int position) {
        view.speakTextForPosition(position);
    }

    public static void stopPlayback(BanglaKar view) {
        view.stopAnimationAndAudio();
    }

    /**
     * Each onResume posts one increment of MainActivity.adReqCount, delayed by
     * SplashScreen.activityTimmer ms. onPause, onRestart and onDestroy clear all handler messages,
     * so the count rises only if the activity stays resumed that long.
     */
    private void runHandaler() {
        // Create a Runnable to set the counter value
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount=MainActivity.adReqCount+1;
            }
        };
        // Post the Runnable to be executed after the activity timer delay
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }
    private void showSystemUI() {
        // Layout-stable and layout-fullscreen let content lie under the system bars. The
        // immersive-sticky flags hide the navigation bar until the user swipes it back.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.white));
    }
    /**
     * Night mode set through AppCompatDelegate is app-wide. The dark branch applies the same
     * immersive flags plus a black decor background, but it does not change the navigation bar
     * colour.
     */
    private void showUi(){
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }
    /**
     * An inner class, so it can reach this activity. It is registered in onCreate and unregistered
     * in onDestroy.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetwork(BanglaKar.this);
        }
    }
    private void speakTextForPosition(int position) {
        // A null list means the engine has not initialised yet. Out-of-range positions are also
        // only logged.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id is "text" plus the position, for example "text3" for position 3.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops anything being spoken, so the newest selection is always heard in
            // place of older ones.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }else{
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }
    /**
     * A new adapter is set instead of only resetting the selection, so no cell keeps its animation;
     * the pending play steps are removed first.
     */
    private void stopAnimationAndAudio() {
        // Only the PLAY_STEP runnables are removed, so the pending ad-counter runnable stays
        // queued.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        // The new adapter starts with selectedPosition -1, so no cell animates or speaks when the
        // grid rebuilds.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
         playIcon.setImageResource(R.drawable.play);
         // getView wires the play icon from this tag, so after this the next click starts a new
         // run.
         playIcon.setTag("notPlaying");
        if (textToSpeech!=null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        }
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call.
        setContentView(R.layout.activity_bangla_kar);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.grid);
        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.back);
        rootLay = findViewById(R.id.rootLay);
        // The top padding equals the status-bar height, so content clears the status bar while the
        // layout is fullscreen.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.btn_bg_orange);
        playIcon.setTag("notPlaying");
        // Ten cells in four columns make three rows of 4, 4 and 2.
        mainGrid.setNumColumns(4);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        // Create and register the receiver
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered before the first explicit check, and later connectivity
        // changes re-run the same check.
        registerReceiver(networkStatusReceiver, filter);
        checkNetworkStatus();
        cardVieww = findViewById(R.id.cardVieww);
        txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("বাংলা স্বরবর্ণ");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BanglaKar.this, SoroBorno.class));
                // Finishing keeps this screen off the back stack once the other screen opens.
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
        playIcon.setImageResource(R.drawable.play);
        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A new Handler is used here, not the field, so the lifecycle removals do not cancel this
        // 2500 ms reveal of the content.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 2500);
        allTextToSpeach();
    }
    @Override
    public void onDestroy() {
        if (textToSpeech!=null&&textToSpeech.isSpeaking()||!textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Clears every pending message on the field handler, including the play steps and the ad
        // counter.
        handler.removeCallbacksAndMessages(null);
        // The static dialog is dismissed and set to null, so a later instance builds its own
        // dialog bound to its own context.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkStatusReceiver);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Speech is stopped and the engine shut down before the screen closes, so no phrase keeps
        // playing after back is pressed.
        if (textToSpeech!=null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Runs after super, clearing any play steps and the ad-counter runnable that are still
        // queued.
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Pending play steps are dropped when the activity comes back from being stopped.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    @Override
    public void onResume() {
        super.onResume();
       // Posts a new counter runnable on every resume.
       runHandaler();
        showUi();
    }
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        // Everything on the handler is cleared first. stopAnimationAndAudio then resets the icon,
        // rebuilds the grid and stops speech.
        handler.removeCallbacksAndMessages(null);
        stopAnimationAndAudio();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The UI flags are reapplied each time the window regains focus.
        if (hasFocus) {
            showUi();
        }
    }


    /**
     * Called once, by the last play step, to put the icon back to play.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    /**
     * The count is fixed at ten, and getItem and getItemId return placeholders, so the cells are
     * keyed only by position.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 10;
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
         * Shadows the activity's field of the same name. Each new adapter starts at -1, which
         * means no cell is selected.
         */
        private int selectedPosition = -1;
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            LayoutInflater layoutInflater;
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new view is inflated on every call and convertView is ignored, so each
            // notifyDataSetChanged rebuilds every cell from scratch.
            view = layoutInflater.inflate(R.layout.grid_list, parent, false);
            MaterialCardView cardView = view.findViewById(R.id.cardView);
            TextView txt = view.findViewById(R.id.txt);
            RelativeLayout cardLay = view.findViewById(R.id.cardLay);
            // Converts 130 dp to pixels, rounded. At density 2.0 this gives 130 × 2 + 0.5 = 260.5,
            // which truncates to 260 px.
            int widthPx = (int) (130 * getResources().getDisplayMetrics().density + 0.5f);
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = widthPx;
            cardView.setLayoutParams(layoutParams);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            // Determine the image resource based on the tag
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.pause);
                playIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopPlayback(BanglaKar.this);
                            }
                        });
            } else {
                playIcon.setImageResource(R.drawable.play);
                playIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Update the play icon to pause
                            playIcon.setImageResource(R.drawable.pause);
                            // The tag is set before the run starts, so cells rebuilt during the
                            // run wire the icon to stop.
                            playIcon.setTag("playing");
                            startAnimations(new AnimationCompleteListener() {
                                @Override
                                public void onAnimationComplete() {
                                    // This method will be called after all animations are complete
                                    playIcon.setImageResource(R.drawable.play);
                                    playIcon.setTag("notPlaying");
                                }
                            });
                        }
                    });
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects only this cell, and the rebuild makes getView animate and
                    // speak it.
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                    playIcon.setImageResource(R.drawable.play);
                }
            });
            // The selected cell gets a 1200 ms animation plus speech, and no background colour is
            // set for it. Every other cell gets a fixed colour chosen by its position.
            if (position == selectedPosition) {
                Animation animation1 = AnimationUtils.loadAnimation(BanglaKar.this, R.anim.alphabets_anim);
                animation1.setDuration(1200);
                cardView.startAnimation(animation1);
                switch (position) {
                    case 0:
                        txt.setText("া\nআ-কার");  speakAt(BanglaKar.this, position);
                        break;
                    case 1:
                        txt.setText("ি\nই-কার");   speakAt(BanglaKar.this, position);
                        break;
                    case 2:
                        txt.setText("ী\nঈ-কার");  speakAt(BanglaKar.this, position);
                        break;
                    case 3:
                        txt.setText("ু\nউ-কার");  speakAt(BanglaKar.this, position);
                        break;
                    case 4:
                        txt.setText("ূ\nঊ-কার");  speakAt(BanglaKar.this, position);
                        break;
                    case 5:
                        txt.setText("ৃ\nঋ-কার");   speakAt(BanglaKar.this, position);
                        break;
                    case 6:
                        txt.setText("ে\nএ-কার");   speakAt(BanglaKar.this, position);
                        break;
                    case 7:
                        txt.setText("ৈ\nঐ-কার");  speakAt(BanglaKar.this, position);
                        break;
                    case 8:
                        txt.setText("ো\nও-কার");  speakAt(BanglaKar.this, position);
                        break;
                    case 9:
                        txt.setText("\tৌ\nঔ-কার");  speakAt(BanglaKar.this, position);
                        break;
                }
            } else {
                // The texts here match the selected branch, so a cell's text does not change when
                // it is selected.
                switch (position){
                    case 0:
                        txt.setText("া\nআ-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        txt.setText("ি\nই-কার");

                        cardLay.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        txt.setText("ী\nঈ-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        txt.setText("ু\nউ-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        txt.setText("ূ\nঊ-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        txt.setText("ৃ\nঋ-কার");

                        cardLay.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 6:
                        txt.setText("ে\nএ-কার");

                        cardLay.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 7:
                        txt.setText("ৈ\nঐ-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 8:
                        txt.setText("ো\nও-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 9:
                        txt.setText("\tৌ\nঔ-কার");
                        cardLay.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                }
            }

            return view;
        }
        /**
         * Item n is selected n * 2000 ms after start: item 0 at once, item 9 at 18000 ms. Only the
         * last item calls the listener, so the icon goes back to play after the whole run. These
         * runnables go on the activity's handler, so stopping, pausing and leaving cancel them.
         */
        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // The PLAY_STEP token lets stopAnimationAndAudio remove these runnables without
            // touching the ad-counter runnable.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                    // getCount() - 1 is 9, the last item.
                    if (position == getCount() - 1 && listener != null) {
                        listener.onAnimationComplete();
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000); // Delay each item by 2 seconds per position
        }
        private void animateAlphabets(AnimationCompleteListener listener) {
            // All ten steps are posted at once. No step waits for the previous speech, and a
            // phrase still being spoken is flushed when the next step speaks.
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }
        private void startAnimations(AnimationCompleteListener listener) {
            animateAlphabets(listener);
        }
        /**
         * Releases the activity's MediaPlayer if one is set, and clears the field.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }
    }

    public void showNetworckLostDialog() {
        // Playback stops before the dialog appears, so no timed step or speech continues behind
        // it.
        stopAnimationAndAudio();
        if (alertDialog == null) {
            alertDialog = new Dialog(BanglaKar.this);
            // The transparent window background lets the layout's own background show.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back or an outside touch cannot close the dialog. Its button
            // opens the wireless settings but leaves the dialog up, so only a later connected
            // check closes it.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.dialog_background);
            TextView openApp = alertDialog.findViewById(R.id.textAlert);
            Button dialogButton = alertDialog.findViewById(R.id.createLogin);
            Button dialogButton2 = alertDialog.findViewById(R.id.btnDecline);
            dialogButton.setVisibility(View.VISIBLE);
            dialogButton2.setVisibility(View.GONE);
            openApp.setText(getString(R.string.network_lost));
            dialogButton.setBackgroundColor(Color.parseColor("#01137C"));
            dialogButton.setText("আচ্ছা");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }
    public void dismissNetworckLostDialog() {
        // Runs on every connected check, even when no dialog is showing. Each one shuts down the
        // current engine, which stops any speech in progress.
        allTextToSpeach();
        if (alertDialog!=null&&alertDialog.isShowing()) {
            // The field is nulled afterwards, so the next loss builds a fresh dialog.
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

}
