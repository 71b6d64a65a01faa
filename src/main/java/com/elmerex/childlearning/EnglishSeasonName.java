/*
 * Shows a grid of six season-name cards, each with an English word above a Bengali-script line,
 * and reads the Bengali-script text aloud through TextToSpeech when a card becomes the selected
 * one. The selection lives in selectedPosition. A card tap or a timed Play step sets it and calls
 * notifyDataSetChanged, so getView redraws every card, and the selected card animates and speaks.
 * The speech list is filled only after the TextToSpeech engine initializes, so speaking before
 * then only logs. A connectivity receiver rechecks the network and either shows a blocking dialog,
 * which also stops playback, or dismisses it and rebuilds the speech engine.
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
import android.view.Window;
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

public class EnglishSeasonName extends AppCompatActivity {


    ImageView backImg, playIcon;
    RelativeLayout rootLay;
    TextToSpeech textToSpeech;
    AdView mAdView;
    GridView mainGrid;
    /**
     * Static, so it is shared by every instance. Null means no dialog exists, and
     * showNetworckLostDialog builds one only in that state, so dialogs never stack.
     */
    public static Dialog alertDialog;
    /**
     * Index i holds the text spoken for grid position i (0 to 5). It stays null until TextToSpeech
     * initialization succeeds.
     */
    List<String> textsToSpeak;
    /**
     * Created during construction on the main thread, so it is bound to the main looper. It
     * carries the Play steps (tagged PLAY_STEP) and the ad counter step (untagged).
     */
    final android.os.Handler handler = new android.os.Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    /**
     * On API 29 and later only UiModeManager.MODE_NIGHT_YES counts, so automatic or custom night
     * modes report false. Older versions read the night bits of the current configuration's
     * uiMode.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return (uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES);
        } else {
            return (this.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    NeumorphCardView cardVieww;
    TextView txtIntent;

    /**
     * Incremented once in onDone for each finished utterance.
     */
    int currentTextIndex = 0;
    MediaPlayer audio;
    MyAdapter adapter;
    NetworkStatusReceiver networkStatusReceiver;

    /**
     * Serves a fixed six cells. getItem and getItemId return placeholders because the grid relies
     * only on getView.
     */
    public class MyAdapter extends BaseAdapter {
        private MyAdapter() {
        }

        @Override
        public int getCount() {
            // Must match the six entries of textsToSpeak and the switch cases 0 to 5; a larger
            // count would give cells with no text.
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
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every redraw inflates fresh cells and reruns all the
            // wiring below.
            LayoutInflater inflater = (LayoutInflater) EnglishSeasonName.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = inflater.inflate(R.layout.alphabet_design, parent, false);

            MaterialCardView cardMainGrid = gridView.findViewById(R.id.cardMainGrid);
            TextView txtMainGrid = gridView.findViewById(R.id.alphaId);
            RelativeLayout rdLay = gridView.findViewById(R.id.backRdLay);
            // Converts 130dp to pixels rounded to the nearest integer. For example, at density 2.0
            // the value is 130*2+0.5=260.5, which truncates to 260.
            int desiredWidth = (int) (130 * getResources().getDisplayMetrics().density + 0.5f);
            ViewGroup.LayoutParams params = cardMainGrid.getLayoutParams();
            params.width = desiredWidth;
            cardMainGrid.setLayoutParams(params);

            // Default size 30sp. Positions 1 and 3 later override it with 27sp and 20sp to fit
            // their longer text.
            txtMainGrid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

            // The play state is kept in the icon's tag as "playing" or "notPlaying". Every cell
            // rewires the same shared icon, and all cells apply the same choice, so the tag alone
            // decides whether the icon acts as stop or play.
            if(playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {

                playIcon.setImageResource(R.drawable.stop_icon);

                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopAnimationAndAudio();
                    }
                });

            } else {

                playIcon.setImageResource(R.drawable.play_icon);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tag is set before the steps are posted, so redraws caused by those
                        // steps keep the stop listener attached.
                        playIcon.setImageResource(R.drawable.stop_icon);
                        playIcon.setTag("playing");

                        // Only the last step invokes this listener; it restores the play image and
                        // tag after the sequence ends.
                        MyAdapter.this.startAnimateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                playIcon.setImageResource(R.drawable.play_icon);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });

            }

            // Only the selected cell animates and speaks. This branch sets no rdLay colour, so the
            // selected cell keeps its layout's default background while the others get their fixed
            // colours.
            if(position == getSelectedPosition(EnglishSeasonName.this)) {

                Animation translateAnimation = AnimationUtils.loadAnimation(EnglishSeasonName.this, R.anim.smooth_text_anim);
                // 1200 ms is shorter than the 2000 ms spacing between Play steps, so each card's
                // animation ends before the next card is selected.
                translateAnimation.setDuration(1200);
                cardMainGrid.startAnimation(translateAnimation);

                switch (position) {

                    case 0:

                        txtMainGrid.setText("Summer\n(সামার)");
                        // Speech starts from getView, so it repeats on any redraw while this cell
                        // is selected. QUEUE_FLUSH in speakTextForPosition cuts off the previous
                        // utterance.
                        speakTextForPosition(position);

                        break;

                    case 1:

                        txtMainGrid.setText("Monsoon\n(মনসুন)");
                        txtMainGrid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                        speakTextForPosition(position);


                        break;
                    
                    case 2:

                        txtMainGrid.setText("Autumn\n(আটাম)");
                        speakTextForPosition(position);

                        break;

                    case 3:

                        txtMainGrid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        txtMainGrid.setText("Late Autumn\n (লেইট আটাম)");
                        speakTextForPosition(position);

                        break;

                    case 4:

                        txtMainGrid.setText("Winter\n(উইন্টার)");
                        speakTextForPosition(position);

                        break;
                    
                    case 5:

                        txtMainGrid.setText("Spring\n(স্প্রিং)");
                        speakTextForPosition(position);

                        break;


                }


            } else {

                // Unselected cells use one of two overloads. The RelativeLayout overload colours
                // the background itself. The int overload sets the text size and returns the
                // parsed colour for the caller to apply.
                switch (position) {

                    case 0:

                        showTextForPosition("Summer\n(সামার)", "#880E4F", txtMainGrid, rdLay);

                        break;
                    case 1:

                        rdLay.setBackgroundColor(showTextForPosition("Monsoon\n(মনসুন)","#FF5733", txtMainGrid, 27));


                        break;
                    case 2:

                        showTextForPosition("Autumn\n(আটাম)", "#FFC300", txtMainGrid, rdLay);


                        break;
                    case 3:

                        rdLay.setBackgroundColor(showTextForPosition("Late Autumn\n (লেইট আটাম)","#C70039", txtMainGrid, 20));

                        break;
                    case 4:

                        showTextForPosition("Winter\n(উইন্টার)", "#900C3F", txtMainGrid, rdLay);

                        break;
                    case 5:

                        showTextForPosition("Spring\n(স্প্রিং)", "#581845", txtMainGrid, rdLay);

                        break;
                }

            }


            // A tap makes this cell the selection, and the redraw then animates it and speaks its
            // text.
            cardMainGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setSelectedPosition(EnglishSeasonName.this, position);
                    notifyDataSetChanged();

                    playIcon.setImageResource(R.drawable.play_icon);


                }
            });

            return gridView;
        }

        /**
         * Nulling after release makes a second call do nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }

        private void startAnimateAlphabets(AnimationCompleteListener listener) {
            animateAlphabets(listener);
        }

        private void animateAlphabets(AnimationCompleteListener listener) {
            // Posts every step at once, each with its own due time, instead of chaining one step
            // from the previous one.
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }


        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {

            // Due times are offset from uptimeMillis: position 0 runs immediately, 1 runs at +2000
            // ms and 5 runs at +10000 ms. The PLAY_STEP token lets stopAnimationAndAudio cancel
            // these steps alone.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {

                    setSelectedPosition(EnglishSeasonName.this, position);
                    notifyDataSetChanged();

                    // Completion fires when the last cell is selected, about 10 s after Play, not
                    // when that cell's speech ends.
                    if (position == getCount() - 1) {
                        // Last item, call the listener's callback
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);

        }
    }



    /**
     * -1 matches no position, so every cell shows its static colour and nothing speaks.
     */
    private int selectedPosition = -1;
    /**
     * These static helpers take the activity explicitly and forward to its instance field or its
     * private methods.
     */
    public static int getSelectedPosition(EnglishSeasonName englishAlphabet) {
        return englishAlphabet.selectedPosition;
    }
    public static void setSelectedPosition(EnglishSeasonName englishAlphabet, int position) {
        englishAlphabet.selectedPosition = position;
    }
    public static void initArrayListData(EnglishSeasonName englishAlphabet) {
        englishAlphabet.arrayListData();
    }
    public static void callCheckNetworkStatus(EnglishSeasonName englishAlphabet) {
        englishAlphabet.checkNetworkStatus();
    }
    public static void callSpeakTextForPosition(EnglishSeasonName englishAlphabet, int position) {
        englishAlphabet.speakTextForPosition(position);
    }

    public static void callStopAnimationAndAudio(EnglishSeasonName englishAlphabet) {
        englishAlphabet.stopAnimationAndAudio();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.english_season_name);

        MainActivity.showAdmobAd(this);

        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.playIconId);
        backImg = findViewById(R.id.backImgId);
        rootLay = findViewById(R.id.rootLay);
        // Pads the top by MainActivity.statusBarHeight so the content sits below the status bar.
        rootLay.setPadding(0,MainActivity.statusBarHeight,0,0);
        rootLay.setBackgroundResource(R.drawable.back_one);
        // Must be set before the first getView so the icon is wired as play rather than stop.
        playIcon.setTag("notPlaying");
        // Six cells in four columns give two rows, the first with four cells and the second with
        // two.
        mainGrid.setNumColumns(4);

        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(networkStatusReceiver, intentFilter);

        // Checks right away instead of waiting for a broadcast. When online, this reaches
        // dismissNetworckLostDialog, which builds a TextToSpeech; the call at the end of onCreate
        // then shuts that one down and builds another.
        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardVieww);
        txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("বাংলা ঋতু্র নাম");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing this activity means Back from the Bengali list does not return here.
                Intent intent = new Intent(EnglishSeasonName.this, BanglaSeasonName.class);
                startActivity(intent);
                finish();

            }
        });

        backImg.setImageResource(R.drawable.back_icon);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        playIcon.setImageResource(R.drawable.play_icon);

        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        final ProgressBar progressBar = findViewById(R.id.progressBarId);

        // Content stays hidden for 2500 ms behind the progress bar. This uses a separate Handler,
        // so clearing the handler field does not cancel it.
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);

            }

        }, 2500);

        allTextToSpeach();

    }

    /**
     * Shuts down any previous engine first, so only one exists. Initialization is asynchronous and
     * the speech list is filled in onInit, so taps made before then only log.
     */
    private void allTextToSpeach() {

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                // Tries bn-BD first. If that locale is unsupported or missing data, the engine
                // falls back to the default locale but is still given the same Bengali-script
                // list.
                Locale myLanguage = new Locale("bn", "BD");

                if (status == TextToSpeech.SUCCESS) {

                    int result = textToSpeech.setLanguage(myLanguage);

                    if (result != TextToSpeech.LANG_NOT_SUPPORTED && result != TextToSpeech.LANG_MISSING_DATA) {

                        initArrayListData(EnglishSeasonName.this);
                    }
                    else{

                        textToSpeech.setLanguage(Locale.getDefault());
                        initArrayListData(EnglishSeasonName.this);
                    }

                } else {

                    // On init failure textsToSpeak stays null, so every later speak request only
                    // logs.
                    TextToSpeachAlertDialog.showAlert(EnglishSeasonName.this);

                }

            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String s) {
            }

            @Override
            public void onDone(String s) {

                currentTextIndex++;
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * The order must match the grid positions used in getView's switch cases.
     */
    private void arrayListData() {

        textsToSpeak = new ArrayList<>();

        textsToSpeak.add("সামার");
        textsToSpeak.add("মনসুন");
        textsToSpeak.add("আটাম");
        textsToSpeak.add("লেইট আটাম");
        textsToSpeak.add("উইন্টার");
        textsToSpeak.add("স্প্রিং");

    }

    private void showTextForPosition(String text, String colorCode, TextView txtMainGrid, RelativeLayout rdLay) {
        txtMainGrid.setText(text);
        rdLay.setBackgroundColor(Color.parseColor(colorCode));
    }

    private int showTextForPosition(String text, String colorCode, TextView txtMainGrid, int textSize) {
        txtMainGrid.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        txtMainGrid.setText(text);
        return Color.parseColor(colorCode);
    }

    /**
     * Positions outside the list, or a null list, only log. The utterance id is "text" plus the
     * position, for example "text3". QUEUE_FLUSH drops any current speech, so rapid taps speak
     * only the latest card.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }
    /**
     * Removes only the PLAY_STEP steps, so the ad counter step survives. Their completion listener
     * never runs, which is why the icon image and tag are reset here. A fresh adapter with
     * selection -1 redraws every cell unselected.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);

        mainGrid.clearAnimation();
        setSelectedPosition(EnglishSeasonName.this, -1);

        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        playIcon.setImageResource(R.drawable.play_icon);
        playIcon.setTag("notPlaying");

        // Stops speech only if it is currently speaking.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    /**
     * After SplashScreen.activityTimmer ms, increments MainActivity.adReqCount once. The step is
     * posted without a token, so onPause's removeCallbacksAndMessages(null) cancels it if the
     * activity pauses first.
     */
    private void runHandaler() {

        final Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(myRunnable, SplashScreen.activityTimmer);
    }

    int BANNER_AD_CLICK_COUNT = 0;

    @Override
    public void onDestroy() {

        if ((textToSpeech != null && textToSpeech.isSpeaking()) || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // The field is static, so it is cleared here to avoid holding a dialog past this
        // activity's life.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        unregisterReceiver(networkStatusReceiver);
        // A null token clears every pending step, including the Play steps and the ad counter
        // step.
        handler.removeCallbacksAndMessages(null);

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Stops and shuts down speech before the activity finishes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onBackPressed();

        handler.removeCallbacksAndMessages(null);

        finish();

    }

    //Checking internet connection
    public class NetworkStatusReceiver extends BroadcastReceiver {
        private NetworkStatusReceiver() {
        }

        /**
         * Each connectivity broadcast reruns the full check, so the dialog follows the current
         * network state.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            callCheckNetworkStatus(EnglishSeasonName.this);
        }
    }

    /**
     * On API 23 and later, the device counts as online only if the active network has a WiFi,
     * cellular or Ethernet transport. This checks the transport only, not whether the internet is
     * reachable. Any other network, or no network, shows the lost dialog.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connMgr.getActiveNetwork();

            if (network != null) {

                NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(network);

                if (capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {

                    dismissNetworckLostDialog();

                } else {

                    showNetworckLostDialog();

                }

            } else {

                showNetworckLostDialog();

            }

        } else {

            // Fallback to deprecated method for older versions of Android
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // On older versions, the active network must be both connected and available.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // The device is currently connected to the network
                dismissNetworckLostDialog();

            } else {
                showNetworckLostDialog();

            }
        }
    }


    /**
     * Playback stops on every lost report, even when the dialog already exists. The dialog is not
     * cancelable, so only a later online check removes it.
     */
    public void showNetworckLostDialog() {

        stopAnimationAndAudio();

        if (alertDialog == null) {

            alertDialog = new Dialog(EnglishSeasonName.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_admob_titme_out_alert);
            TextView txtNetworkConnection = alertDialog.findViewById(R.id.txtAdmob);
            Button btnTryagain = alertDialog.findViewById(R.id.tryagianBtnId);
            Button btnBrowser = alertDialog.findViewById(R.id.exitAppId);

            btnTryagain.setVisibility(View.VISIBLE);
            btnBrowser.setVisibility(View.GONE);

            txtNetworkConnection.setText(getString(R.string.networkConnectionLost));
            btnTryagain.setBackgroundColor(Color.parseColor("#01137C"));
            btnTryagain.setText("আচ্ছা");

            // The button opens wireless settings and leaves the dialog showing.
            btnTryagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears all handler work, then opens wireless settings. The dialog stays up
                    // until checkNetworkStatus sees a connection.
                    handler.removeCallbacksAndMessages(null);
                    Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(myIntent);

                }
            });

            alertDialog.show();

        }

    }

    /**
     * Rebuilds TextToSpeech on every online check, even when no dialog was showing. Each broadcast
     * while online therefore restarts the engine and refills the list in onInit.
     */
    public void dismissNetworckLostDialog() {

        allTextToSpeach();

        if (alertDialog != null && alertDialog.isShowing()) {
            // Nulling the field lets the next lost report build a fresh dialog.
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }

    }

    /**
     * Both branches set the same immersive flags. Dark mode also forces night mode and paints the
     * decor black; light mode forces day mode and sets the navigation bar colour through
     * showSystemUI.
     */
    private void showUi() {

        if (isDarkModeEnabled()) {

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            Window window = getWindow();
            View decorView = window.getDecorView();
            int colorRes = R.color.black;
            int color = getResources().getColor(colorRes);
            decorView.setBackgroundColor(color);
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }

        else {

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();

        }

    }

    private void showSystemUI() {

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The navigation bar colour comes from R.color.navBarColor, resolved through
        // ColorResolver.
        getWindow().setNavigationBarColor(ColorResolver.getColor(EnglishSeasonName.this, R.color.navBarColor));

    }

    @Override
    public void onRestart() {

        super.onRestart();
        // Clears all pending handler work again before the activity becomes visible once more.
        handler.removeCallbacksAndMessages(null);
        showUi();

    }

    /**
     * Stopping here means a Play sequence never continues after the activity returns; Play must be
     * pressed again.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a new ad counter step on each resume. Pausing clears it, so at most the latest
        // resume's step is pending.
        runHandaler();
        showUi();

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the flags each time the window regains focus, for example after the network
        // dialog closes.
        if (hasFocus) {
            showUi();
        }
    }

}
