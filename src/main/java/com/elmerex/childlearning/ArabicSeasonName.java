/*
 * Shows six Bengali-script words in a four-column grid and reads them aloud with the platform
 * text-to-speech engine, either when a card is tapped or in an automatic pass that highlights each
 * card two seconds apart. Both paths only set selectedPosition and rebind the adapter; getView
 * then animates the selected card and speaks its entry from textsToSpeak, which is filled only
 * after the engine initialises. A broadcast receiver shows a non-cancellable dialog while no
 * Wi-Fi, cellular or ethernet transport is active, and rebuilds the speech engine each time a
 * check finds a connection. The field handler carries the timed play steps under the PLAY_STEP
 * token, and lifecycle callbacks stop playback, clear the handler and reapply the system bar and
 * night-mode settings.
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

public class ArabicSeasonName extends AppCompatActivity
{
    /**
     * Replaced on each allTextToSpeach call, which shuts the previous engine down first.
     */
    TextToSpeech textToSpeech;
    /**
     * Null until the engine's onInit succeeds, and speakTextForPosition treats null as not ready;
     * index i holds the word shown on grid item i.
     */
    List<String> textsToSpeak;
    GridView mainGrid;
    /**
     * Grid position the adapter highlights and speaks; -1 means none, the value
     * stopAnimationAndAudio restores.
     */
    private int selectedPosition = -1;
    /**
     * playIcon's tag, "playing" or "notPlaying", tells getView which click listener to install on
     * it.
     */
    ImageView playIcon, backImg;
    int currentTextIndex = 0;
    MediaPlayer audio;
    RelativeLayout rootLay;
    AdView mAdView;
    int BANNER_AD_CLICK_COUNT=0;
    /**
     * Created during construction, so it posts to the main looper; the play steps and
     * runHandaler's counter both use it, and several callbacks clear it entirely with
     * removeCallbacksAndMessages(null).
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    /**
     * Builds a fresh engine each call. The progress listener is attached right after construction,
     * so it is in place whether or not onInit has already fired.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                Locale myLocale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {

                    // Set language to Bangla (Bengali)
                    int result = textToSpeech.setLanguage(myLocale);

                    // Bengali for Bangladesh is tried first; if its data is missing or unsupported
                    // the device default locale is used instead, and the word list is filled in
                    // both cases so speech can go ahead.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        textToSpeech.setLanguage(Locale.getDefault());

                        arrayListData();
                    } else {

                        arrayListData();

                    }
                } else {
                    // On engine failure textsToSpeak stays null, so speakTextForPosition only logs
                    // and no speech plays.
                    TextToSpeachAlertDialog.showAlert(ArabicSeasonName.this);
                }
            }
        });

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
     * The order matches positions 0 to 5 in getView, so speakTextForPosition(i) reads the word
     * shown on card i.
     */
    private void arrayListData() {

        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("ছাইফুন ");
        textsToSpeak.add("বাসারাতুন");
        textsToSpeak.add("খরিফুন");
        textsToSpeak.add("ফাসলুন ");
        textsToSpeak.add("শিতাউন ");
        textsToSpeak.add("রবীউন");

    }
    /**
     * Fixed at six items; getItem and getItemId carry no data because getView derives everything
     * from the position alone.
     */
    public class MyAdapter extends BaseAdapter {
        private MyAdapter() {
        }

        @Override
        public int getCount() {
            return 6;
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
         * Inflates a new card on each call and, as a side effect, resets playIcon's click
         * listener, so that listener reflects the tag as it stood at the last rebind.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View gridView = layoutInflater.inflate(R.layout.keyword_view_layout, viewGroup, false);

            // This local cardVieww shadows the activity's NeumorphCardView field of the same name.
            MaterialCardView cardVieww = gridView.findViewById(R.id.findId_mainCardView);

            TextView alphabetName = gridView.findViewById(R.id.findId_headerViewId);
            RelativeLayout rootLay = gridView.findViewById(R.id.findId_textRootLay);
            float dpValue = 130;

            // Convert dp to pixels
            float density = getResources().getDisplayMetrics().density;
            // At density 2.0 this gives 130*2+0.5 = 260.5, cast down to 260 px; adding 0.5 turns
            // the cast's truncation into rounding.
            int pixelValue = (int) (dpValue * density + 0.5f); // Round-off

            // Set the width of the cardView
            ViewGroup.LayoutParams layoutParams = cardVieww.getLayoutParams();

            layoutParams.width =  pixelValue;
            cardVieww.setLayoutParams(layoutParams);
            // 30sp is the default size; position 1 is set to 27sp in both branches below.
            alphabetName.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);

            // Check the tag for play/stop icon
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                // Animation in progress, show the play icon
                playIcon.setImageResource(R.drawable.play_icon);

                // While playing, a tap cancels the pending steps and resets the grid through
                // stopAnimationAndAudio.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopAnimationAndAudio();
                    }
                });
            } else {
                // Animation not in progress, show the stop icon
                playIcon.setImageResource(R.drawable.stop_icon);

                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playIcon.setImageResource(R.drawable.play_icon);
                        // The tag is set before the steps start, so the rebinds they trigger
                        // install the stop listener above.
                        playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                // Runs from the last step, 10000 ms in, right after item 5 is
                                // highlighted; resetting the tag lets later rebinds install the
                                // start listener again.
                                playIcon.setImageResource(R.drawable.stop_icon);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // Speech starts from within getView, so it happens whenever the grid binds the
            // selected position.
            if (position == selectedPosition) {

                Animation blinkAnimation = AnimationUtils.loadAnimation(ArabicSeasonName.this, R.anim.scale_animation);
                // The loaded animation's duration is overridden to 1200 ms, which fits inside the
                // 2000 ms gap between automatic steps.
                blinkAnimation.setDuration(1200);
                cardVieww.startAnimation(blinkAnimation);
                // No background colour is set for the selected card, so it keeps the layout's own;
                // only unselected cards get their position colour below.
                switch (position) {

                    case 0:
                        alphabetName.setText("ছাইফুন");
                        speakTextForPosition(position);

                        break;
                    case 1:
                        alphabetName.setText("বাসারাতুন");
                        alphabetName.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
                        speakTextForPosition(position);

                        break;
                    case 2:
                        alphabetName.setText("খরিফুন");

                        speakTextForPosition(position);

                        break;
                    case 3:
                        alphabetName.setText("ফাসলুন");

                        speakTextForPosition(position);

                        break;
                    case 4:
                        alphabetName.setText("শিতাউন");

                        speakTextForPosition(position);

                        break;

                    case 5:
                        alphabetName.setText("রবীউন");

                        speakTextForPosition(position);

                        break;


                }
            }

            else {
                // Each position has a fixed background colour, and its text matches textsToSpeak
                // at the same index.
                switch (position) {

                    case 0:

                        alphabetName.setText("ছাইফুন");
                        rootLay.setBackgroundColor(Color.parseColor("#880E4F"));

                        break;
                    case 1:
                        alphabetName.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
                        alphabetName.setText("বাসারাতুন");
                        rootLay.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        alphabetName.setText("খরিফুন");
                        rootLay.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        alphabetName.setText("ফাসলুন");
                        rootLay.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        alphabetName.setText("শিতাউন");
                        rootLay.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 5:
                        alphabetName.setText("রবীউন");
                        rootLay.setBackgroundColor(Color.parseColor("#581845"));
                        break;

                }

            }

            // A tap only records the position and rebinds, and the rebind then animates and speaks
            // this card. Pending play steps are not cancelled, so during an automatic pass the
            // next step moves the selection on.
            cardVieww.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    notifyDataSetChanged();

                    playIcon.setImageResource(R.drawable.stop_icon);

                }
            });


            return gridView;
        }

        // Highlights every item in turn, two seconds apart
        private void animateAlphabets(AnimationCompleteListener listener) {
            // getCount() is 6, so six steps are queued at once and none waits for the one before
            // it.
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }

        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // Each item is posted from the same moment with a delay of position * 2000 ms: item 0
            // at once, item 3 at 6000 ms, item 5 at 10000 ms. These go on the field handler, so
            // stopping, pausing and leaving remove them.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // Only the step for the last item, position 5, notifies the listener.
                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }

        /**
         * Releasing and then nulling makes a repeat call do nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }

        }

    }

    private void speakTextForPosition(int position) {
        // Guards against calls before onInit has filled the list and against positions outside 0
        // to 5.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id, such as "text3" for position 3, is what the progress listener's
            // callbacks receive.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops any utterance still playing, so a new tap or step cuts off the
            // previous word.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }
    MyAdapter adapter;
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Registered in onCreate for CONNECTIVITY_ACTION and unregistered in onDestroy; each broadcast
     * reruns the full check and does not read the intent.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        private NetworkStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }
    /**
     * Static, so a single dialog reference is shared by every instance of this activity.
     */
    public static Dialog alertDialog;
    /**
     * From Android 10 the UiModeManager night mode is read, and earlier versions read the night
     * bits of the current configuration; a null manager counts as light mode.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 and higher
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Fallback for Android versions below 10
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    TextView txtIntent;
    NeumorphCardView cardVieww;

    /**
     * Called at the end of the automatic pass; getView uses it to reset playIcon.
     */
    public  interface AnimationCompleteListener {
        void onAnimationComplete();
    }
    /*Alert For Network*/
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // For Android M (API level 23) and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Only an active network with Wi-Fi, cellular or ethernet transport counts as
                // connected; no network, no capabilities or any other transport shows the dialog.
                if (networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();// Connected
                } else {
                    showNetworckLostDialog(); // Not connected
                }
            } else {
                showNetworckLostDialog(); // Not connected
            }
        } else {
            // For versions prior to Android M
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Before API 23 the active network must be both connected and available.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                dismissNetworckLostDialog();// connected
            } else {
                // Not connected
                showNetworckLostDialog();
            }
        }
    }
    public void showNetworckLostDialog() {
        // Playback stops even when the dialog is already up, so each check that finds no
        // connection resets the grid.
        stopAnimationAndAudio();
        // Building only when the reference is null keeps repeated broadcasts from stacking
        // dialogs.
        if (alertDialog == null) {

            alertDialog = new Dialog(ArabicSeasonName.this);
            // transparent window background so the dialog layout's rounded corners show
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            // Not cancellable, so back presses and outside taps leave it open; it closes only
            // through dismissNetworckLostDialog or onDestroy.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.multi_button_dialog);
            TextView getTitle = alertDialog.findViewById(R.id.findId_textViewTitle);
            Button getPositive = alertDialog.findViewById(R.id.findId_positiveButton);
            Button getNegative = alertDialog.findViewById(R.id.findId_negativeButton);


            getPositive.setVisibility(View.VISIBLE);
            getNegative.setVisibility(View.GONE);

            getTitle.setText(getString(R.string.networkst_ext));
            getPositive.setBackgroundColor(Color.parseColor("#01137C"));
            getPositive.setText("আচ্ছা");
            getPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All handler work, including runHandaler's pending count, is dropped before
                    // the wireless settings screen opens.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });

            alertDialog.show();

        }
    }
    public void dismissNetworckLostDialog() {
        // The engine is rebuilt on every connected check, whether or not the dialog was showing;
        // when the check in onCreate finds a connection, this engine is then replaced by the
        // allTextToSpeach call at the end of onCreate.
        allTextToSpeach();

        if (alertDialog != null && alertDialog.isShowing()) {

            alertDialog.cancel();
            alertDialog.dismiss();
            // Nulling lets the next loss of connection build a fresh dialog.
            alertDialog = null;
        }
    }
    /*Alert For Network*/
    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down first; pending handler work is then dropped and the
        // activity finished.
        if (textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_main);
        MainActivity.showAdmobAd(this);

        mainGrid = findViewById(R.id.findId_gridView);
        playIcon = findViewById(R.id.findId_playIcon);
        backImg = findViewById(R.id.findId_backImg);
        rootLay = findViewById(R.id.findId_rootLay);

        // The top padding equals MainActivity.statusBarHeight so content clears the status bar,
        // since the UI flags use a full-screen layout.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);

        rootLay.setBackgroundResource(R.drawable.screen_bg_background);

        // Starting as notPlaying makes the first getView install the start listener.
        playIcon.setTag("notPlaying");
        mainGrid.setNumColumns(4);

        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver and the immediate check come after mainGrid, playIcon and adapter are set,
        // since a missing network calls stopAnimationAndAudio, which uses all three.
        registerReceiver(networkStatusReceiver, intentFilter);
        checkNetworkStatus();

        cardVieww = findViewById(R.id.findId_mainCardViewFour);
        txtIntent = findViewById(R.id.findId_switchPageTxt);
        txtIntent.setText("আরবি ১২ মাসের নাম");

        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens ArabicTwelveMonth and finishes this screen, so backing out of that screen
                // does not return here.
                Intent intent = new Intent(ArabicSeasonName.this,ArabicTwelveMonth.class);
                startActivity(intent);
                finish();

            }
        });
        backImg.setImageResource(R.drawable.nav_icon_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    onBackPressed();
            }
        });

        playIcon.setImageResource(R.drawable.stop_icon);

        final RelativeLayout dynamicLayout = findViewById(R.id.findId_scrollContainer);
        final ProgressBar progressBar = findViewById(R.id.findId_progressBar);
        dynamicLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A separate Handler rather than the field, so clearing the field in onPause does not
        // cancel it; the grid stays hidden behind the progress bar for 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.GONE);  // This makes the ProgressBar disappear.
                dynamicLayout.setVisibility(View.VISIBLE);  // This makes the dynamicLayout appear.
            }

        }, 2500);
        // Started last, once the views and adapter exist.
        allTextToSpeach();
    }

    /**
     * After SplashScreen.activityTimmer ms on this screen, MainActivity.adReqCount rises by one;
     * onPause clears the handler, so leaving earlier cancels that count.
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
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        // Playback stops, and then every pending handler task, including the count from
        // runHandaler, is removed.
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The handler is cleared before onResume posts a new count.
        handler.removeCallbacksAndMessages(null);

        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new count and reapplies the system UI.
        runHandaler();
        showUi();
    }
    private void stopAnimationAndAudio() {
        // Only PLAY_STEP tasks are dropped here, so runHandaler's count survives.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        // A new adapter is set while selectedPosition is -1, so the rebind neither animates nor
        // speaks any card.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.stop_icon);
        playIcon.setTag("notPlaying");
        // The engine is stopped only if it is in the middle of an utterance.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // The static reference is cleared here so it does not outlive this activity's window.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // Matches the registration in onCreate.
        unregisterReceiver(networkStatusReceiver);
        handler.removeCallbacksAndMessages(null);

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Hides the navigation bar in sticky immersive mode with a stable full-screen layout, and
     * colours the navigation bar white.
     */
    private void showSystemUI() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.white));
    }
    /**
     * Night mode is read from the system and passed to AppCompatDelegate's default, which applies
     * app-wide. Dark mode paints the decor black and uses the same immersive flags but leaves the
     * navigation bar colour as it was; light mode goes through showSystemUI.
     */
    private void showUi()
    {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    /**
     * The flags are applied again whenever the window regains focus, for example after the network
     * dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Check if the activity has focus
        if (hasFocus) {
            // Show the UI when the activity gains focus
            showUi();
        }
    }

}
