/*
 * Shows the lowercase letters a to z as a 26-tile grid and reads each one aloud with the platform
 * text-to-speech engine, which is set up for Bengali (Bangladesh) and falls back to the device
 * locale. Tapping a tile stores its position in selectedPosition and rebinds the grid.
 * MyAdapter.getView then animates that tile and speaks its letter, so speech is a side effect of
 * binding. The play button queues one step per letter on the shared handler 2000 ms apart, while a
 * self-reposting runnable scrolls the grid one item every 10000 ms, and the last step resets the
 * button. A connectivity receiver shows or removes a blocking no-internet dialog, and the
 * lifecycle hooks clear the handler and stop speech and playback.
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
import com.google.android.gms.internal.ads.a7;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

public class EnglishSmallLetter extends AppCompatActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy; each connectivity broadcast runs
     * checkNetworkStatus again.
     */
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Recreated by allTextToSpeach, which shuts down the previous engine first; it can only speak
     * once its onInit has run.
     */
    TextToSpeech textToSpeech;
    private Runnable autoScrollRunnable;
    NeumorphCardView cardVieww;
    /**
     * Used both as the first delay before scrolling starts and as the gap between later scroll
     * steps, so the grid first moves 10000 ms after Play is pressed.
     */
    private int scrollSpeed = 10000; // milliseconds
    /**
     * Raised by one each time an utterance reports onDone.
     */
    int currentTextIndex = 0;
     TextView txtIntent;
     RelativeLayout rootLay;
      GridView mainGrid;
      ImageView playIcon,backImg;
    MediaPlayer audio;
    AdView mAdView;
    int BANNER_AD_CLICK_COUNT = 0;
    /**
     * Static, so one dialog reference is shared by every instance of this activity; null means no
     * no-internet dialog is currently built.
     */
    public static Dialog alertDialog;
    /**
     * Position of the tile to animate and speak on the next bind; -1 matches no position in 0 to
     * 25, so no tile is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Stays null until the speech engine finishes initializing, and speakTextForPosition skips
     * speaking while it is null; index i holds the letter for grid position i.
     */
    List<String> textsToSpeakAbcd;
     /**
      * Replaced with a fresh instance by stopAnimationAndAudio, so a reference to an older adapter
      * no longer matches the grid.
      */
     MyAdapter adapter;


    /**
     * Builds a new speech engine on every call, shutting down any previous one first so two
     * engines are not left alive together. Initialization is asynchronous: the letter list is only
     * filled inside onInit, so taps made before then only log a message.
     */
    private void allTextToSpeach() {

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {

                // Language and country codes for Bengali as used in Bangladesh.
                Locale locale = new Locale("bn", "BD");
                if (i == TextToSpeech.SUCCESS) {

                    int result = textToSpeech.setLanguage(locale);
                    // When the Bengali voice data is missing or unsupported, the engine falls back
                    // to the device's default locale; both branches fill the list, so letters are
                    // spoken either way.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    } else {
                        arrayListData();
                    }

                } else {
                    // Initialization failed, so the list stays null and nothing will be spoken;
                    // TextToSpeachAlertDialog is shown instead.
                    TextToSpeachAlertDialog.showAlert(EnglishSmallLetter.this);
                }
            }
        });
        // The listener only gets callbacks for utterances that carry an utterance id, which
        // speakTextForPosition always sets.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                // Speech started
            }
            @Override
            public void onDone(String s) {
                // Speech finished
                currentTextIndex++;

            }
            @Override
            public void onError(String s) {
                // Error occurred
            }
        });
    }
    /**
     * Builds a fresh list on every call, so repeated engine setups replace the list instead of
     * appending 26 more entries; the order must match the adapter positions, since position 3
     * speaks index 3, "d".
     */
    private void arrayListData() {
        textsToSpeakAbcd = new ArrayList<>();
        textsToSpeakAbcd.add("a");
        textsToSpeakAbcd.add("b");
        textsToSpeakAbcd.add("c");
        textsToSpeakAbcd.add("d");
        textsToSpeakAbcd.add("e");
        textsToSpeakAbcd.add("f");
        textsToSpeakAbcd.add("g");
        textsToSpeakAbcd.add("h");
        textsToSpeakAbcd.add("i");
        textsToSpeakAbcd.add("j");
        textsToSpeakAbcd.add("k");
        textsToSpeakAbcd.add("l");
        textsToSpeakAbcd.add("m");
        textsToSpeakAbcd.add("n");
        textsToSpeakAbcd.add("o");
        textsToSpeakAbcd.add("p");
        textsToSpeakAbcd.add("q");
        textsToSpeakAbcd.add("r");
        textsToSpeakAbcd.add("s");
        textsToSpeakAbcd.add("t");
        textsToSpeakAbcd.add("u");
        textsToSpeakAbcd.add("v");
        textsToSpeakAbcd.add("w");
        textsToSpeakAbcd.add("x");
        textsToSpeakAbcd.add("y");
        textsToSpeakAbcd.add("z");
    }
    /**
     * As an inner class it can call the activity's checkNetworkStatus directly; the broadcast's
     * extras are ignored and the state is read again from the system.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    /**
     * Decides online or offline and then removes or shows the no-internet dialog; it runs once in
     * onCreate and again on every connectivity broadcast.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // API 23 and later use the active Network and its capabilities; older releases use
        // NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // The device counts as online as soon as the active network uses a Wi-Fi, cellular
                // or Ethernet transport; any other transport, or null capabilities, shows the
                // dialog.
                if (capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || // Wi-Fi
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || // Cellular (mobile data)
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))){ // Ethernet
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            // Before API 23 the active network must be both connected and available.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null &&
                    activeNetwork.isConnected() &&
                    activeNetwork.isAvailable()){
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Only schedules the first step; the runnable then reposts itself, so scrolling continues
     * until stopAutoScroll removes it. initAutoScrollRunnable must have run first, which onCreate
     * does.
     */
    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    /**
     * Built once in onCreate and reused, so removeCallbacks in stopAutoScroll finds the same
     * instance that was posted.
     */
    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Scroll the grid forward by one item
                mainGrid.smoothScrollByOffset(1);

                // Call the runnable again after a defined time interval
                handler.postDelayed(this, scrollSpeed);
               }
        };
    }

    /**
     * Removes pending runs of the scroll runnable only; play steps posted with the PLAY_STEP token
     * stay queued.
     */
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * This shared handler carries the auto-scroll, ad-counter and play-step runnables.
     * removeCallbacksAndMessages(null) on it does not touch the progress-bar handler in onCreate.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    /**
     * Wires the grid, buttons, network receiver and speech engine; the scroll runnable and the
     * play tag are both in place before Play can be pressed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_small_letter);
        MainActivity.showAdmobAd(this);

        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.playImg);
        backImg = findViewById(R.id.backImg);



        rootLay = findViewById(R.id.rootLay);
        // Top padding equal to the status bar height keeps the content below the status bar, since
        // showUi sets the layout-fullscreen flag.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.object1515);

        // The tag values "playing" and "notPlaying" hold the play state; the tag is set before the
        // adapter is attached because getView reads it to choose the play button's action.
        playIcon.setTag("notPlaying");

        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);



        // Registered here and unregistered in onDestroy; the direct call right after it checks the
        // state at once without waiting for a broadcast.
        networkStatusReceiver =  new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);
        checkNetworkStatus();


        cardVieww = findViewById(R.id.cardViewww);
        txtIntent = findViewById(R.id.txtIntent);
        String txtIntentDescription ="ইংরেজী ক্যাপিটাল লেটার";
        txtIntent.setText(txtIntentDescription);

        // Opens the capital letter screen and finishes this one, so this activity leaves the back
        // stack.
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EnglishSmallLetter.this, EnglishCapitalLetter.class));
                finish();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        playIcon.setImageResource(R.drawable.ic_play);

        // The content is hidden behind a progress bar for the first 3000 ms.
        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        ProgressBar progressBar = findViewById(R.id.progressbar);

        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);




        //prograss_bar_handler
        Handler handler = new Handler();
        // After 3000 ms the spinner is hidden and the content shown; the local Handler declared
        // above shadows the field of the same name.
        handler.postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 3000);

        // Must run before any Play press, since startAutoScroll posts the runnable built here.
        initAutoScrollRunnable();

        // When the device is online, checkNetworkStatus above has already reached allTextToSpeach
        // through dismissNetworckLostDialog, so this call replaces that engine with another.
        allTextToSpeach();






    }

    /**
     * Speaks the letter at a grid position if the list is ready and the position is between 0 and
     * its size minus one; otherwise it only logs.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeakAbcd != null && position >= 0 && position < textsToSpeakAbcd.size()) {
            String textToSpeak = textsToSpeakAbcd.get(position);
            HashMap<String, String> params = new HashMap<>();
            // Per-utterance id, for example "text3" for position 3, which lets the progress
            // listener report this utterance.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops whatever is still queued or speaking, so a new tile cuts off the
            // previous letter instead of waiting behind it.
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    /**
     * Counts one more ad request after SplashScreen.activityTimmer milliseconds. It runs from
     * onResume, and onPause clears the shared handler, so the count only rises when the screen
     * stays resumed for the full delay.
     */
    private void runHandaler() {
        Runnable rn = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(rn, SplashScreen.activityTimmer);
    }

    /**
     * Ends a play run by clearing the pending steps, the highlighted tile, the pause icon and any
     * speech.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);

        // Remove animations from the grid and reset layout
        mainGrid.clearAnimation();
        // Cleared before the adapter is rebuilt so the new binding highlights and speaks no tile.
        selectedPosition = -1;
        // A new adapter makes the grid drop its views and bind every tile again; the play tag is
        // reset just below, so that rebind installs the start action on the play button.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.ic_play);
        playIcon.setTag("notPlaying");




        // Stops only audible speech; the engine itself stays alive for later taps.
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }


    /**
     * Reapplies the bar settings each time the window regains focus, for example after a dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * On API 29 and later the night mode reported by UiModeManager decides; earlier releases read
     * the night bits of the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Both branches set the app-wide night mode and hide the navigation bar with sticky immersive
     * flags; only the dark branch paints the decor view with colorDark.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorDark));
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }
    /**
     * Applies the same immersive flags as the dark branch of showUi, then colours the navigation
     * bar white through ColorResolver.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
    }



    /**
     * Fixed 26-tile adapter whose getView also drives speech and the shared play button; tiles are
     * identified only by position.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Must match the 26 cases in each switch below and the 26 entries of textsToSpeakAbcd;
            // extra positions would get no letter from the switches.
            return 26;
        }

        @Override
        public Object getItem(int position) {
            // No item object is kept; everything is keyed by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Inflates a fresh view on every call and ignores the recycled one passed in, so each
            // bind rebuilds the tile and its listeners from scratch.
            view = ((LayoutInflater) EnglishSmallLetter.this.getSystemService(
                    LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item_layout, parent, false);

            MaterialCardView card = view.findViewById(R.id.imgGrid);
            TextView txtGrid = view.findViewById(R.id.txtGrid);
            RelativeLayout rootLay = view.findViewById(R.id.selectedBgRellay);

            // Every bind rewires the shared play button from its tag: "playing" installs the pause
            // action, anything else installs the start action. Because each play step rebinds the
            // grid, the button becomes a pause button as soon as the first step runs after Play.
            Object curentIndexImg = playIcon.getTag();
            if (curentIndexImg != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.ic_pause);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Pause stops scrolling and resets the grid, and removes the per-item posts
                        // that animateAlphabetItem queued.
                        stopAutoScroll();
                        stopAnimationAndAudio();

                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.ic_play);

                // Start action: begins auto-scroll, shows the pause icon, marks the tag as playing
                // and queues one step per letter.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startAutoScroll();

                        playIcon.setImageResource(R.drawable.ic_pause);
                        playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {

                                // Runs inside the last step, 50000 ms after Play, and returns the
                                // button to its play state; selectedPosition stays at 25.
                                stopAutoScroll();

                                playIcon.setImageResource(R.drawable.ic_play);
                                playIcon.setTag("notPlaying");

                            }
                        });

                    }
                });





            }


            // The selected tile fades with a 1200 ms alpha animation and speaks its letter; it
            // does not go through ConstantClass.setTextMainGrid, so it does not get the per-letter
            // colour the other tiles get.
            if (position == selectedPosition) {
                // Start animations here
                Animation animation = AnimationUtils.loadAnimation(EnglishSmallLetter.this, R.anim.alpha_animation);
                animation.setDuration(1200);
                card.startAnimation(animation);

                // Speaking happens during binding, so any rebind of the selected tile, such as a
                // scroll that brings it back into view, calls speakTextForPosition again.
                switch (position) {
                    case 0:
                        txtGrid.setText("a");
                        speakTextForPosition(position);
                        break;
                    case 1:
                        txtGrid.setText("b");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        txtGrid.setText("c");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        txtGrid.setText("d");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        txtGrid.setText("e");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        txtGrid.setText("f");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        txtGrid.setText("g");
                        speakTextForPosition(position);
                        break;
                    case 7:
                        txtGrid.setText("h");
                        speakTextForPosition(position);
                        break;
                    case 8:
                        txtGrid.setText("i");
                        speakTextForPosition(position);
                        break;
                    case 9:
                        txtGrid.setText("j");
                        speakTextForPosition(position);
                        break;
                    case 10:
                        txtGrid.setText("k");
                        speakTextForPosition(position);
                        break;
                    case 11:
                        txtGrid.setText("l");
                        speakTextForPosition(position);
                        break;
                    case 12:
                        txtGrid.setText("m");
                        speakTextForPosition(position);
                        break;
                    case 13:
                        txtGrid.setText("n");
                        speakTextForPosition(position);
                        break;
                    case 14:
                        txtGrid.setText("o");
                        speakTextForPosition(position);
                        break;
                    case 15:
                        txtGrid.setText("p");
                        speakTextForPosition(position);
                        break;
                    case 16:
                        txtGrid.setText("q");
                        speakTextForPosition(position);
                        break;
                    case 17:
                        txtGrid.setText("r");
                        speakTextForPosition(position);
                        break;
                    case 18:
                        txtGrid.setText("s");
                        speakTextForPosition(position);
                        break;
                    case 19:
                        txtGrid.setText("t");
                        speakTextForPosition(position);
                        break;
                    case 20:
                        txtGrid.setText("u");
                        speakTextForPosition(position);
                        break;
                    case 21:
                        txtGrid.setText("v");
                        speakTextForPosition(position);
                        break;
                    case 22:
                        txtGrid.setText("w");
                        speakTextForPosition(position);
                        break;
                    case 23:
                        txtGrid.setText("x");
                        speakTextForPosition(position);
                        break;
                    case 24:
                        txtGrid.setText("y");
                        speakTextForPosition(position);
                        break;
                    case 25:
                        txtGrid.setText("z");
                        speakTextForPosition(position);
                        break;

                }
            } else {

                // Every other tile gets its letter and its own hex colour, for example position 0
                // gets "a" with "#880E4F", passed together with the tile's background layout.
                switch (position) {
                    case 0:
                        ConstantClass.setTextMainGrid(txtGrid, "a", "#880E4F", rootLay);
                        break;
                    case 1:
                        ConstantClass.setTextMainGrid(txtGrid, "b", "#FF5733", rootLay);
                        break;
                    case 2:
                        ConstantClass.setTextMainGrid(txtGrid, "c", "#FFC300", rootLay);
                        break;
                    case 3:
                        ConstantClass.setTextMainGrid(txtGrid, "d", "#C70039", rootLay);
                        break;
                    case 4:
                        ConstantClass.setTextMainGrid(txtGrid, "e", "#900C3F", rootLay);
                        break;
                    case 5:
                        ConstantClass.setTextMainGrid(txtGrid, "f", "#581845", rootLay);
                        break;
                    case 6:
                        ConstantClass.setTextMainGrid(txtGrid, "g", "#8E44AD", rootLay);
                        break;
                    case 7:
                        ConstantClass.setTextMainGrid(txtGrid, "h", "#D35400", rootLay);
                        break;
                    case 8:
                        ConstantClass.setTextMainGrid(txtGrid, "i", "#FFD700", rootLay);
                        break;
                    case 9:
                        ConstantClass.setTextMainGrid(txtGrid, "j", "#4A235A", rootLay);
                        break;
                    case 10:
                        ConstantClass.setTextMainGrid(txtGrid, "k", "#154360", rootLay);
                        break;
                    case 11:
                        ConstantClass.setTextMainGrid(txtGrid, "l", "#5499C7", rootLay);
                        break;
                    case 12:
                        ConstantClass.setTextMainGrid(txtGrid, "m", "#1ABC9C", rootLay);
                        break;
                    case 13:
                        ConstantClass.setTextMainGrid(txtGrid, "n", "#3498DB", rootLay);
                        break;
                    case 14:
                        ConstantClass.setTextMainGrid(txtGrid, "o", "#2ECC71", rootLay);
                        break;
                    case 15:
                        ConstantClass.setTextMainGrid(txtGrid, "p", "#16A085", rootLay);
                        break;
                    case 16:
                        ConstantClass.setTextMainGrid(txtGrid, "q", "#1E8449", rootLay);
                        break;
                    case 17:
                        ConstantClass.setTextMainGrid(txtGrid, "r", "#8E44AD", rootLay);
                        break;
                    case 18:
                        ConstantClass.setTextMainGrid(txtGrid, "s", "#F39C12", rootLay);
                        break;
                    case 19:
                        ConstantClass.setTextMainGrid(txtGrid, "t", "#27AE60", rootLay);
                        break;
                    case 20:
                        ConstantClass.setTextMainGrid(txtGrid, "u", "#884EA0", rootLay);
                        break;
                    case 21:
                        ConstantClass.setTextMainGrid(txtGrid, "v", "#D4AC0D", rootLay);
                        break;
                    case 22:
                        ConstantClass.setTextMainGrid(txtGrid, "w", "#F5B041", rootLay);
                        break;
                    case 23:
                        ConstantClass.setTextMainGrid(txtGrid, "x", "#7D6608", rootLay);
                        break;
                    case 24:
                        ConstantClass.setTextMainGrid(txtGrid, "y", "#2C3E50", rootLay);
                        break;
                    case 25:
                        ConstantClass.setTextMainGrid(txtGrid, "z", "#E74C3C", rootLay);
                        break;
                }
            }



            // A tap selects this tile and rebinds the grid so getView animates and speaks it; the
            // play icon image is reset but its tag is left unchanged.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;

                    notifyDataSetChanged();

                    playIcon.setImageResource(R.drawable.ic_play);
                }
            });


            return view;
        }

        /**
         * Releases the shared MediaPlayer if one is set and clears the field, so a second call
         * does nothing.
         */
        public void resetAudio(){
            if(audio != null){
                audio.release();
                audio = null;
            }
        }
        /**
         * Schedules all 26 steps at once instead of chaining them, and passes the same listener to
         * each one.
         */
        private void animateAlphabets(AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                final int position = i;
                animateAlphabetItem(position,listener);
            }
        }

        /**
         * Each item is posted on the shared handler with a delay of position * 2000 ms. Item 0
         * runs at once, item 1 at 2000 ms, and item 25 at 50000 ms. Stopping, pausing and leaving
         * remove them.
         */
        private void animateAlphabetItem(final int position, AnimationCompleteListener listener) {

            // Calculate the delay for each item based on its position
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Each step moves the selection and rebinds the grid, which speaks the newly
                    // selected letter; the previous tile is bound again without the highlight.
                    selectedPosition = position;
                    notifyDataSetChanged();

                    // Only the step for position 25 calls the listener, and it is posted with the
                    // same token, so stopping removes it along with the others.
                    if (position == getCount()-1){
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }

                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000); // 2000 milliseconds between each item
        }

    }

    /**
     * Callback for the end of a play run, used by the start action to restore the play button.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }


    /**
     * Speech is stopped and the engine shut down before the superclass handles Back; pending posts
     * on the shared handler are then removed, including play steps, scrolling and the ad counter.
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

    /**
     * Each resume queues one ad-counter post and reapplies the bar settings.
     */
    @Override
    public void onResume() {

        super.onResume();
        runHandaler();
        showUi();

    }

    /**
     * Leaving the screen ends any play run and clears everything on the shared handler, so a run
     * does not carry on in the background and the ad-counter post queued in onResume is dropped.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
    }
    /**
     * Clears the shared handler again when the activity comes back from the stopped state.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Cancel the scheduled handler callback
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }


    /**
     * Releases what onCreate set up: the speech engine, the handler posts and the receiver, plus
     * the static dialog and the ad view when they are set.
     */
    @Override
    public void onDestroy() {

        if(textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkStatusReceiver);
        // The static reference is dismissed and nulled so a later instance builds its own dialog
        // rather than reusing one tied to this destroyed activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        stopAutoScroll();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }




    /**
     * Called when the check finds no usable network; it ends any play run first so letters do not
     * keep playing behind the dialog.
     */
    public void showNetworckLostDialog() {
        // no Internet Connection
        stopAnimationAndAudio();
        stopAutoScroll();
        // Built only when no dialog exists, so repeated offline broadcasts do not stack dialogs.
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so Back and outside taps leave it open; it closes when a later check
            // finds a network or the activity is destroyed.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_dialog_internet_lost);
            TextView alertMsgTv2 = alertDialog.findViewById(R.id.alertMsgTv);
            Button alertLaterBtn2 = alertDialog.findViewById(R.id.alertLaterBtn);
            Button alertSettingsBtn2 = alertDialog.findViewById(R.id.alertSettingsBtn);
            // Only one button is shown: the settings button stays hidden, and the visible button
            // is the one that opens the settings screen.
            alertLaterBtn2.setVisibility(View.VISIBLE);
            alertSettingsBtn2.setVisibility(View.GONE);
            alertMsgTv2.setText(getString(R.string.your_device_is_not_connected_to_the_internet));
            alertLaterBtn2.setBackgroundColor(Color.parseColor("#01137C"));
            alertLaterBtn2.setText("আচ্ছা");
            // The dialog stays open while the user is in settings; a later connectivity broadcast
            // that finds a network dismisses it.
            alertLaterBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pending callbacks on the shared handler are cleared before leaving for the
                    // wireless settings screen.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });
            alertDialog.show();
        }
    }


    /**
     * Runs on every check that finds a network, not only when the dialog is showing, and each run
     * recreates the speech engine through allTextToSpeach.
     */
    public void dismissNetworckLostDialog() {

        allTextToSpeach();

        // Cancel and dismiss both close the dialog; nulling the static field lets
        // showNetworckLostDialog build a new one the next time the network drops.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }

    }

}
