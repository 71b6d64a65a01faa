/*
 * Shows a four-column grid of six cards, each labelled with a fixed Bangla word, and reads the
 * selected card's word aloud through TextToSpeech in the bn-BD locale, or the device locale when
 * bn-BD is unavailable. Tapping a card stores its index in selectedPosition and refreshes the
 * adapter. getView then animates and speaks whichever card matches that index, so all speech is
 * driven by adapter rebinding. The play icon posts six timed steps on the shared handler, tagged
 * PLAY_STEP, that move the selection one card every two seconds. A connectivity receiver rechecks
 * the network on each broadcast: when offline it stops playback and shows a blocking dialog, and
 * when online it re-creates the speech engine.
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

/**
 * The card labels appear three times: in textsToSpeak and in both switch blocks of getView. They
 * must stay in the same order there for a card to speak its own label.
 */
public class BanglaSeasonName extends AppCompatActivity {

    ImageView playIcon,backImg;
    int BANNER_AD_CLICK_COUNT=0;
    RelativeLayout rootLay;
    AdView mAdView;
    GridView mainGrid;
    /**
     * Replaced by a fresh instance in stopAnimationAndAudio, so an older reference may no longer
     * be the adapter attached to mainGrid.
     */
    MyAdapter adapter;
    /**
     * Stays null until the speech engine initialises, and speakTextForPosition treats null as not
     * ready. Entry i belongs to card position i.
     */
    List<String> textsToSpeak;
    /**
     * Only touched by resetAudio, which releases and clears it.
     */
    MediaPlayer audio;
    TextToSpeech textToSpeech;
    /**
     * Index of the card to animate and speak on the next rebind. At -1 no card matches it.
     */
    private int selectedPosition = -1;
    NeumorphCardView cardVieww;
    TextView txtIntent;
    /**
     * Raised by one in onDone each time an utterance finishes.
     */
    int currentTextIndex = 0;
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Shared by the play steps and the ad counter runnable. onPause and onRestart clear everything
     * on it, while stopAnimationAndAudio clears only the PLAY_STEP posts.
     */
    final Handler handler=new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    @SuppressLint("MissingInflatedId")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangla_season_name_layout);


        MainActivity.showAdmobAd(BanglaSeasonName.this);

        mainGrid = findViewById(R.id.grid_layout);
        playIcon = findViewById(R.id.subject_name_img);
        backImg = findViewById(R.id.back_btn_img);
        rootLay = findViewById(R.id.root);

        // Top padding of the status bar height keeps content below the bar, since showUi lays the
        // window out full screen.
        rootLay.setPadding
                (0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource
                (R.drawable.bg_quotes1);

        // The tag is the play state that getView reads to choose the icon and the click action, so
        // it must hold a value before the adapter first binds.
        playIcon.setTag("notPlaying");
        //putting 4 items in one row of grid layout
        mainGrid.setNumColumns(4);
        //setting adapter for grid layout
        adapter = new MyAdapter();
        // With six items and four columns the grid shows one row of four and one row of two.
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        // Register for connectivity changes
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy, and every connectivity broadcast runs
        // checkNetworkStatus again. The initial check runs before the allTextToSpeach call at the
        // end of onCreate. When online it therefore builds an engine that the later call shuts
        // down and replaces.
        registerReceiver(networkStatusReceiver, filter);
        // Initial check of network status
        checkNetworkStatus();

        cardVieww = findViewById(R.id.card_view_4);

        txtIntent = findViewById(R.id.txt_find_intent);
        txtIntent.setText("\u0987\u0982\u09b0\u09c7\u099c\u09c0 \u098b\u09a4\u09c1\u09cd\u09b0 \u09a8\u09be\u09ae");
        // Switches to the companion English screen and finishes this one, so back does not return
        // here.
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BanglaSeasonName.this,EnglishSeasonName.class));
                finish();
            }
        });
        backImg.setImageResource(R.drawable.back_ic);
        backImg.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the speech engine is stopped and shut down before
                // finishing.
                onBackPressed();

            }
        });
        playIcon.setImageResource(R.drawable.ic_play);

        RelativeLayout secondRootLay =findViewById(R.id.second_root_lay);
        ProgressBar load_progressBar = findViewById(R.id.load_progress_bar);
        secondRootLay.setVisibility(View.GONE);
        load_progressBar.setVisibility(View.VISIBLE);
        // A local handler, not the field, so the removeCallbacksAndMessages calls in onPause and
        // onRestart do not cancel this reveal. The content stays hidden behind the progress bar
        // for 3000 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load_progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        },3000);

        allTextToSpeach();
    }

    /**
     * Shuts down any earlier engine before building a new one, so repeated calls from
     * dismissNetworckLostDialog leave one live instance. The text list is filled only in onInit,
     * which runs later. Until then taps reach speakTextForPosition and are ignored.
     */
    private void allTextToSpeach() {

         if (textToSpeech != null) {
             textToSpeech.shutdown();
         }
         textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                // On a failed init the alert is shown and textsToSpeak stays null, so every later
                // speak request only logs.
                Locale bangla = 
                        new Locale("bn", "BD");
                // Initialization Succeed
                if (status == TextToSpeech.SUCCESS) {
                    //checking language supported or not.
                    int result = textToSpeech.setLanguage(bangla);
                    // Missing data and an unsupported bn-BD both fall back to the device locale.
                    // The list is filled in either case, so the Bangla strings are then read by
                    // the default voice.
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage
                                (Locale.getDefault());
                        populateTextList(BanglaSeasonName.this);
                    } else {
                        populateTextList(BanglaSeasonName.this);
                    }
                } else {
                    //Initialization Failed.
                    TextToSpeachAlertDialog
                            .showAlert(BanglaSeasonName.this);
                }

            }
        });

         // Attached right after construction, possibly before onInit has run. Only onDone changes
         // any state.
         textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {}
            @Override
            public void onDone(String utteranceId) {
                //incrementing index when text is spoke successfully.
                currentTextIndex++;
            }
            @Override
            public void onError(String utteranceId) {}
        });
    }

    /**
     * The order must match the position switches in getView, because speakTextForPosition picks by
     * index: card 2 speaks entry 2. The six entries match getCount.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("গ্রীষ্মকাল");
        textsToSpeak.add("বর্ষাকাল");
        textsToSpeak.add("শরৎকাল");
        textsToSpeak.add("হেমন্তকাল");
        textsToSpeak.add("শীতকাল");
        textsToSpeak.add("বসন্তকাল");


    }

    /**
     * Reports only through side effects. Online calls dismissNetworckLostDialog and offline calls
     * showNetworckLostDialog.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 the transports of the active network decide, so a network whose only
        // transport is another kind, such as Bluetooth, counts as offline. Older releases use the
        // NetworkInfo connected and available flags.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {

            Network network =
                    connectivityManager.getActiveNetwork();

            // Having no active network at all is treated the same as an unlisted transport.
            if (network != null) {
                NetworkCapabilities networkCapabilities =
                        connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null
                        && (networkCapabilities.hasTransport
                        (NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport
                                (NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport
                        (NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Device is connected to WiFi, cellular, or Ethernet.
                    dismissNetworckLostDialog();
                } else {
                    // Device not connected to WiFi, cellular, or Ethernet.
                    showNetworckLostDialog();
                }
            } else {
                // Device not connected to wifi, cellular, or ethernet.
                showNetworckLostDialog();
            }
        } else {

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Network is available, you can perform operations that require network
                dismissNetworckLostDialog();
            } else {
                // Network is not available
               showNetworckLostDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted again on each resume and removed by onPause, so the counter only rises if the
        // screen stays resumed for the whole delay.
        runHandaler();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the bar flags each time the window regains focus, for example after the
        // network dialog closes.
        if (hasFocus) {
            showUi();
        }
    }

    @Override
    public void onPause() {
        showUi();
        super.onPause();
        // Clears every post, the ad counter included. stopAnimationAndAudio then resets the grid
        // so nothing speaks while paused.
        handler.removeCallbacksAndMessages(null);
        stopAnimationAndAudio();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }



    @Override
    public void onBackPressed() {
        // Stopped and shut down before super, so an utterance does not keep playing as the screen
        // closes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Clears the play steps and the ad counter. The static dialog is dismissed and nulled so a
        // later instance builds its own instead of reusing one tied to this destroyed context.
        handler.removeCallbacksAndMessages(null);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(networkStatusReceiver);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Adds one to MainActivity.adReqCount after SplashScreen.activityTimmer milliseconds.
     */
    private void runHandaler() {
        Runnable runnable1;
        runnable1 = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;
            }

        };
        handler.postDelayed(runnable1, SplashScreen.activityTimmer);
    }

    /**
     * Hides the navigation bar in sticky immersive mode while content lays out behind the bars,
     * then colours the navigation bar white for light mode.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.white_col1));
    }

    /**
     * From API 29 it asks UiModeManager, and a null manager counts as light mode. Earlier releases
     * mask uiMode with UI_MODE_NIGHT_MASK.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For API level 29 and above
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // For versions older than API level 29
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Sets the app-wide AppCompat night mode to follow the system check. Dark mode paints the
     * decor black with the same immersive flags, and light mode delegates to showSystemUI. It runs
     * from onResume, onPause, onRestart and on focus gain.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // Dark mode is enabled
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor
                    (getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // Dark mode is not enabled (light mode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    /**
     * A position outside 0 to size minus one, or a call before onInit filled the list, only logs.
     * The utterance id is "text" plus the index, so position 4 gives "text4". QUEUE_FLUSH drops
     * whatever is queued or speaking, so each playback step cuts off the previous word.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeak == null ||position < 0 || position >= textsToSpeak.size()) {
            Log.d("TAG", "Not Ready Text To Speach yet.");
            return;
        }
        String text = textsToSpeak.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }

    private void stopAnimationAndAudio() {
        // Removes only the pending play steps and leaves the ad counter post in place.
        handler.removeCallbacksAndMessages(PLAY_STEP);

        mainGrid.clearAnimation();
        // The index is reset before the new adapter binds, so no card matches and the rebind
        // neither animates nor speaks.
        selectedPosition = -1;
        // A fresh adapter makes every cell rebuild on the next layout pass. By then the tag below
        // already reads notPlaying, so the play icon is rebound to start playback.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.ic_play);
        playIcon.setTag("notPlaying");
        // Speech still under way is cut off, and a null engine is skipped.
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }
    /**
     * Static, so one dialog is shared by every instance of this activity; null means none is
     * showing.
     */
    public static Dialog alertDialog;
    /**
     * Stops playback on every call but builds and shows the dialog only when none exists, so
     * repeated offline broadcasts do not stack dialogs. The dialog cannot be cancelled and closes
     * only through dismissNetworckLostDialog, once a check finds a connection.
     */
    public void showNetworckLostDialog() {
        stopAnimationAndAudio();
        if (alertDialog == null) {

            alertDialog = new Dialog(BanglaSeasonName.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.error_dialog_layout);

            TextView messageText = alertDialog.findViewById(R.id.error_msg_txt2);
            Button nextBtn = alertDialog.findViewById(R.id.btn_optional2);
            Button cancelBtn = alertDialog.findViewById(R.id.btn_close2);

            // Only the settings button is shown, so the one action the dialog offers is leaving
            // for the system settings.
            nextBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);

            messageText.setText(getString(R.string.internet_connection_problem));
            nextBtn.setBackgroundColor(Color.
                    parseColor("#01137C"));
            nextBtn.setText("আচ্ছা");

            nextBtn.setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent networkSettingIntent = new
                                    Intent(handler.obtainMessage().toString());
                            // setAction replaces the action given to the constructor, so the
                            // wireless settings screen is what opens.
                            networkSettingIntent.setAction
                                    (Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(networkSettingIntent);

                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Re-creates the speech engine on every online check, even when no dialog was showing. Each
     * connectivity broadcast while connected therefore builds a new engine, which refills the list
     * on init.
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
     * These static forwards let inner classes and callbacks reach private instance members through
     * an explicit activity argument.
     */
    public static void recheckNetwork(BanglaSeasonName alphabetEnglishActivity) {
        alphabetEnglishActivity.checkNetworkStatus();
    }

    public static void speakTextAt(BanglaSeasonName alphabetEnglishActivity, int position) {
        alphabetEnglishActivity.speakTextForPosition(position);
    }

    public static void stopPlayback(BanglaSeasonName alphabetEnglishActivity) {
        alphabetEnglishActivity.stopAnimationAndAudio();
    }

    public static void setSelectedPosition(BanglaSeasonName alphabetEnglishActivity, int selectedPosition1) {
        alphabetEnglishActivity.selectedPosition = selectedPosition1;
    }

    public static void populateTextList(BanglaSeasonName alphabetEnglishActivity) {
        alphabetEnglishActivity.arrayListData();
    }

    public static int getSelectedPosition(BanglaSeasonName alphabetEnglishActivity) {
        return alphabetEnglishActivity.selectedPosition;
    }

    /**
     * Builds each cell from scratch on every call without reusing the recycled view, and each bind
     * also rebinds the shared play icon. notifyDataSetChanged is how both the selection and the
     * play state reach the screen.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Fixed at six to match the six labels in the switches and in textsToSpeak.
            return 6;
        }

        @Override
        public Object getItem(int i) {
            // There are no item objects: labels come from the switches and speech comes from
            // textsToSpeak.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            //set layout to every item of grid
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater.inflate(R.layout.item_layout1, viewGroup, false);
            MaterialCardView cardView = child.findViewById(R.id.alphabet_card_view);
            TextView textView = child.findViewById(R.id.alphabet_name_txt);
            RelativeLayout rootLayout = child.findViewById(R.id.root_lay);
            float scale = getResources().getDisplayMetrics().density;
            // Converts 130 dp to pixels with rounding. At density 2.0 that is 130 * 2 + 0.5 =
            // 260.5, truncated to 260.
            int desiredWidth = (int) (130 * scale + 0.5f);
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = desiredWidth;
            cardView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

            // While the tag reads playing, the icon becomes pause and stops playback; otherwise it
            // becomes play and starts the timed run. Every cell rebinds the same listener, so the
            // last bound cell decides.
            if(playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.ic_pause);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopPlayback(BanglaSeasonName.this);
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.ic_play);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is set before the steps run, so the rebinds they trigger keep
                        // the pause icon and the stop action.
                        playIcon.setImageResource(R.drawable.ic_pause);
                        playIcon.setTag("playing");
                        //animate all items one after another.
                        runAlphabetAnimation(MyAdapter.this, new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                // Runs inside the last step, after that step's
                                // notifyDataSetChanged. The next rebind then restores the play
                                // action.
                                playIcon.setImageResource(R.drawable.ic_play);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // The selected card animates for 1200 ms and speaks its index. It keeps the layout's
            // own background, because the colour is set only in the other branch.
            if (position == getSelectedPosition(BanglaSeasonName.this)) {

                Animation animation = AnimationUtils.loadAnimation(BanglaSeasonName.this, R.anim.alphabet_expand_collapse);
                animation.setDuration(1200);
                cardView.startAnimation(animation);

                switch (position) {
                    case 0:
                        textView.setText("গ্রীষ্মকাল");
                        speakTextAt(BanglaSeasonName.this, position);
                        break;
                    case 1:
                        textView.setText("বর্ষাকাল");
                        speakTextAt(BanglaSeasonName.this,position);
                        break;
                    case 2:
                        textView.setText("শরৎকাল");
                        speakTextAt(BanglaSeasonName.this,position);
                        break;
                    case 3:
                        textView.setText("হেমন্তকাল");
                        speakTextAt(BanglaSeasonName.this, position);
                        break;
                    case 4:
                        textView.setText("শীতকাল");
                        speakTextAt(BanglaSeasonName.this,position);
                        break;
                    case 5:
                        textView.setText("বসন্তকাল");
                        speakTextAt(BanglaSeasonName.this,position);
                        break;
                }
            } else {

                // Each unselected card gets a fixed colour for its position.
                switch (position) {
                    case 0:
                        textView.setText("গ্রীষ্মকাল");
                        rootLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        textView.setText("বর্ষাকাল");
                        rootLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        textView.setText("শরৎকাল");
                        rootLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        textView.setText("হেমন্তকাল");
                        rootLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        textView.setText("শীতকাল");
                        rootLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        textView.setText("বসন্তকাল");
                        rootLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                }
            }

            // A tap does not change the tag, so a tap during playback is overwritten by the next
            // timed step.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //setting the position of clicked item
                    setSelectedPosition(BanglaSeasonName.this, position);
                    notifyDataSetChanged(); // Notify the adapter that data has changed
                    //show the play icon when a single item is picked.
                    playIcon.setImageResource(R.drawable.ic_play);

                }
            });
            return child;
        }

        public MyAdapter() {}

        /**
         * Releases the MediaPlayer if one is held and clears the field, so a second call does
         * nothing.
         */
        public void resetAudio() {

            if (audio != null) {
                audio.release();
                audio = null;
            }
        }



        private void runAlphabetAnimation(MyAdapter adapter, AnimationCompleteListener listener) {
            adapter.animateAlphabets(listener);
        }

        /**
         * Queues all six steps at once rather than chaining them, each timed from now.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                final int position = i;
                animateAlphabetItem(position, listener);
            }
        }

        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // Each step fires at uptimeMillis plus position * 2000, so positions 0 to 5 fire at 0,
            // 2, 4, 6, 8 and 10 seconds, and the last step also fires the listener. Posting with
            // the PLAY_STEP token is what lets stopAnimationAndAudio cancel the remaining steps.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {

                    setSelectedPosition(BanglaSeasonName.this, position);
                    notifyDataSetChanged(); // Notify the adapter that data has changed

                    // Check if the animation is complete for the last item
                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }

                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000); // 2000 milliseconds = 2 seconds per item
        }

    }

    /**
     * Fired once, by the step for the last position.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    /**
     * An inner class, so it can pass its enclosing activity to recheckNetwork.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            recheckNetwork(BanglaSeasonName.this);
        }
    }

}
