/*
 * Shows a four-column grid of seven English day names and reads a matching entry aloud through
 * TextToSpeech when a card is tapped or when Play steps through all seven cards in order. Grid
 * position is the shared key: textsToSpeak, the getView switch cases and the Play schedule all use
 * indexes 0 to 6. Playback state lives in selectedPosition, the playIcon tag and the steps posted
 * on handler under PLAY_STEP, and stopAnimationAndAudio resets all three together. A connectivity
 * receiver shows a static, non-cancelable dialog when no network is seen and rebuilds the speech
 * engine when one is.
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
import com.google.android.gms.internal.ads.a7;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

/**
 * Activity that owns the grid, the speech engine, the network dialog and the handler that both the
 * Play steps and the delayed ad counter run on.
 */
public class EnglishSevendays extends AppCompatActivity {
    //--------Initialization---------------

    GridView mainGrid;
    ImageView backImg, playIcon;
    NeumorphCardView cardVieww;
    TextView txtIntent;
    RelativeLayout rootLay;
    AdView mAdView;
    int BANNER_AD_CLICK_COUNT = 0;
    /**
     * Index of the card to bounce and speak on the next getView pass; -1 means none, so no card
     * animates or speaks.
     */
    private int selectedPosition = -1;
    /**
     * Stays null until the speech engine reports a successful init, and speakTextForPosition skips
     * speaking while it is null.
     */
    List<String> textsToSpeak;
    int currentTextIndex = 0;
    /**
     * Carries the Play steps (tagged PLAY_STEP) and the ad-count task;
     * removeCallbacksAndMessages(null) on it clears both kinds.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    TextToSpeech textToSpeech;
    /**
     * Static, so it is shared across instances; code tests it for null before creating a dialog,
     * and onDestroy nulls it.
     */
    public static Dialog alertDialog;
    MyAdapter adapter;
    MediaPlayer audio;
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Shuts down any earlier engine before building a new one, so repeated calls never leave two
     * engines alive; the speakable list is only rebuilt inside onInit once init succeeds.
     */
    private void allTextToSpeach() {

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale bangla = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    // A missing-data or unsupported result falls back to the device's default
                    // locale and still fills the list, so cards keep speaking in that case.
                    int result = textToSpeech.setLanguage(bangla);
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {

                        arrayListData();
                        return;

                    } else {
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    }
                } else {
                    // On a failed init the list is not built, so every later speak request is only
                    // logged.
                    TextToSpeachAlertDialog.showAlert(EnglishSevendays.this);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Counts finished utterances.
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }
    /**
     * Seven entries, one for each grid position: entry i is spoken for card i, so the order must
     * match the getView switch cases.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();

        textsToSpeak.add("\u09b8\u09cd\u09af\u09be\u099f\u09be\u09b0\u09a1\u09c7");
        textsToSpeak.add("\u09b8\u09be\u09a8\u09a1\u09c7");
        textsToSpeak.add("\u09ae\u09be\u09a8\u09a1\u09c7");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09b8\u09a1\u09c7");
        textsToSpeak.add("\u0993\u09df\u09c7\u09a1 \u09a8\u09c7\u09b8\u09a1\u09c7");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u09b8\u09a1\u09c7");
        textsToSpeak.add("\u09ab\u09cd\u09b0\u09be\u0987\u09a1\u09c7");
    }// <<========[arrayListData]========

    /**
     * Picks the dialog state from the current connection; on API 23 and above a network only
     * counts if it has a Wi-Fi, cellular or Ethernet transport, so any other transport leads to
     * the lost dialog.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Internet connection is available.
                    dismissNetworckLostDialog();
                } else {
                    // An active network with none of those three transports, or with null
                    // capabilities, is treated the same as having no network.
                    showNetworckLostDialog();
                }
            } else {
                // No active network.
                showNetworckLostDialog();
            }
        } else {
            // Below API 23 the deprecated NetworkInfo check is used, and it needs both isConnected
            // and isAvailable to be true.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                // Internet connection is available.
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }//<<<=============[checkNetworkStatus]==============>>>

    @Override
    public void onResume() {
        super.onResume();
        // Reposts the ad-count task on each resume, because onPause clears every callback on
        // handler.
        runHandaler();
        showUi();
    }

    /**
     * On API 29 and above the system UiModeManager setting decides; older versions read the night
     * bits of the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 (API level 29) and above, check night mode from UiModeManager
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // On lower versions, check night mode from Resources configuration
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    } //<<<=================[isDarkModeEnabled]==================>>>

    /**
     * Keeps AppCompat's night mode in step with the system and applies immersive, full-screen
     * flags; only the light branch goes through showSystemUI, which also sets the navigation bar
     * color.
     */
    private void showUi() {
        if(isDarkModeEnabled()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            return;
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }//<<=================[ShowUi]==================>>>

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(



                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.nannavBarClr));
    }//<<<=========[ShowSystemUi]==============>>>

    @Override
    public void onPause() {
        // Playback is stopped and all handler callbacks are removed, so no step speaks or counts
        // an ad while paused.
        showUi();
        super.onPause();
        stopAnimationAndAudio();
        // Removes the ad-count task as well, so adReqCount only grows when the activity stays
        // resumed for the whole SplashScreen.activityTimmer delay.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again each time the window gets focus back.
        if(hasFocus){
            showUi();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alphabets);
        MainActivity.showAdmobAd(this);

        mainGrid = findViewById(R.id.grid_list);
        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.backBtn);
        rootLay = findViewById(R.id.rootLay);
        // Top padding equal to MainActivity.statusBarHeight keeps content clear of the status bar
        // under the full-screen layout flags.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.root_background);
        // The tag drives getView's choice between the play and stop behaviour of playIcon, so it
        // must start as "notPlaying".
        playIcon.setTag("notPlaying");
        mainGrid.setNumColumns(4);
        adapter =new MyAdapter();
        mainGrid.setAdapter(adapter);


        //=================[BroadCast Receiver]===================>>
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; each connectivity broadcast checks the
        // network again.
        registerReceiver(networkStatusReceiver, filter);

        //=================[End BroadCast Receiver]===================>>

        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardViewww);
        txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("বাংলা ৭ দিনের নাম");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnglishSevendays.this, BanglaSevendays.class);
                startActivity(intent);
                // Finishing means back navigation from the Bangla screen does not return here.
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
        ProgressBar loaderBar = findViewById(R.id.loader_bar);

        secondRootLay.setVisibility(View.GONE);
        loaderBar.setVisibility(View.VISIBLE);
        // Uses its own Handler rather than the handler field, so stopAnimationAndAudio and onPause
        // do not cancel this 2500 ms loader reveal.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 2500);
        allTextToSpeach();
    }//<<=========[onCreate]==============>>>

    @Override
    public void onDestroy() {
        // Both branches stop and shut down the engine, so speech ends whether or not it was
        // speaking.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }else{
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        handler.removeCallbacksAndMessages(null);

        unregisterReceiver(networkStatusReceiver);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }//<<======[OnDestroy]=============>>

    /**
     * After SplashScreen.activityTimmer milliseconds of staying resumed, MainActivity.adReqCount
     * is bumped by one.
     */
    private void runHandaler() {
        Runnable adCountTask = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(adCountTask, SplashScreen.activityTimmer);
    }//<<<<<=========[runHandaler]==================>>>

    @Override
    public void onBackPressed() {
        // The engine is shut down before leaving, so no utterance keeps playing after the screen
        // closes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }//<<<=======[BackPressed]==============================>>>

//    =======Networtk Status=========
public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        checkNetworkStatus();
    }
} //<<<<=================[Network Status]================>>>

    /**
     * Rebuilds the speech engine each time a connection is confirmed, including repeated
     * broadcasts while already connected, and then closes the lost dialog if it is showing.
     */
    public void dismissNetworckLostDialog() {
        allTextToSpeach();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }

    }//<<<=============[dismissNetworckLostDialog]============>>>

    /**
     * Stops playback first, so nothing keeps animating behind the dialog.
     */
    public void showNetworckLostDialog() {

        stopAnimationAndAudio();
        // The null check means repeated lost broadcasts reuse the one dialog instead of stacking
        // new ones.
        if (alertDialog == null) {
            alertDialog = new Dialog(EnglishSevendays.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so it only goes away when the network check dismisses it.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_dialog_layout);
            TextView lblMessage = alertDialog.findViewById(R.id.lblMessage);
            Button btnPos = alertDialog.findViewById(R.id.btnPos);
            Button negativebtn = alertDialog.findViewById(R.id.btnNeg);

            btnPos.setVisibility(View.VISIBLE);
            negativebtn.setVisibility(View.GONE);
            lblMessage.setText(getString(R.string.turn_on_mobile_data));
            btnPos.setBackgroundColor(Color.parseColor("#01137C"));
            btnPos.setText("আচ্ছা");
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The intent built by a7.f from the wireless-settings action is started, and
                    // the dialog stays open until connectivity returns.
                    Intent intent = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    } //<<<<=================[Show Network Status]================>>>

    /**
     * Called once, after the last scheduled Play step, to put the play icon back.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    /**
     * Always reports seven cards; getItem and getItemId return fixed values, and the grid uses
     * only the count and getView.
     */
    public class MyAdapter extends BaseAdapter {


        public int getCount() {
            return 7;
        }

        public Object getItem(int pos) {
            return null;
        }

        public long getItemId(int pos) {
            return 0;
        }

        /**
         * Releases and clears the player, so a second call does nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;

            }
        }

        /**
         * Schedules step position at 2000 ms times position from now, so card 0 runs at once and
         * card 6 at 12000 ms; each step selects its card and redraws, which makes getView bounce
         * it and speak it.
         */
        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // These steps go on the activity's handler, so stopAnimationAndAudio and
            // removeCallbacksAndMessages on that field cancel them.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    notifyDataSetChanged();

                    // Only the last card's step calls the listener, so the icon goes back to play
                    // after card 6 has been selected.
                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + 2000 * position);
        }

        /**
         * Posts all seven steps at once, in advance; they are only cancelled by removing PLAY_STEP
         * or all callbacks from handler.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }

        // create a new view for each item referenced by the Adapter
        public View getView(final int position, View v, ViewGroup parent) {

            // convertView is ignored and a new card is inflated on every call, so every field is
            // set again each time.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View sevendaiesView = inflater.inflate(R.layout.colors_cv_layout, parent, false);


            MaterialCardView cardView = sevendaiesView.findViewById(R.id.cardV);
            TextView txtalphabets = sevendaiesView.findViewById(R.id.clrName);
            RelativeLayout CV = sevendaiesView.findViewById(R.id.CV);


            // Converts 130 dp to pixels, rounding to nearest; at density 2.75, 130 times 2.75 is
            // 357.5, plus 0.5 gives 358 px.
            int pixelsWidth = (int) (130 * getResources().getDisplayMetrics().density + 0.5f);

            // Apply the calculated width to the CardView
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = pixelsWidth;
            cardView.setLayoutParams(params);
            // 30 sp is the default size; the switches below shrink the longer names (28 sp for
            // Saturday and Thursday, 22 sp for Wednesday).
            txtalphabets.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            // playIcon's listener is reset on every getView call from its tag. After Play is
            // tapped, the step at 0 ms redraws the grid, and that installs the stop listener.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.stop_icon);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAnimationAndAudio();
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.play_icon);

                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playIcon.setImageResource(R.drawable.stop_icon);
                        playIcon.setTag("playing");
                        // Starting a new run does not clear steps left from an earlier run; only
                        // stopAnimationAndAudio removes them.
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                playIcon.setImageResource(R.drawable.play_icon);

                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // The selected card bounces for 1200 ms and speaks its entry; the other cards get
            // their per-day color through ConstantClass.
            if (position == selectedPosition) {
                Animation animation = AnimationUtils.loadAnimation(EnglishSevendays.this, R.anim.bounce);
                animation.setDuration(1200);
                cardView.startAnimation(animation);
                switch (position) {

                    case 0:
                        txtalphabets.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        txtalphabets.setText("Saturday");
                        // Each redraw of the selected card asks to speak again; with QUEUE_FLUSH a
                        // repeated request replaces the one still playing.
                        speakTextForPosition(position);
                        break;
                    case 1:
                        txtalphabets.setText("Sunday");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        txtalphabets.setText("Monday");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        txtalphabets.setText("Tuesday");
                        speakTextForPosition(position);
                        break;

                    case 4:
                        txtalphabets.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        txtalphabets.setText("Wednesday");
                        speakTextForPosition(position);
                        break;

                    case 5:
                        txtalphabets.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        txtalphabets.setText("Thursday");
                        speakTextForPosition(position);
                        break;

                    case 6:
                        txtalphabets.setText("Friday");
                        speakTextForPosition(position);
                        break;
                }
            } else {
                switch (position) {

                    case 0:
                        // For Saturday, Wednesday and Thursday, the ForBookFont helper takes the
                        // text size and returns the color that becomes CV's background; the other
                        // days pass CV to setTextMainGrid.
                        CV.setBackgroundColor(ConstantClass.setTextMainGridForBookFont(txtalphabets, TypedValue.COMPLEX_UNIT_SP, 28, "Saturday", "#880E4F"));
                        break;
                    case 1:
                        ConstantClass.setTextMainGrid(txtalphabets, "Sunday", "#FF5733", CV);
                        break;
                    case 2:
                        ConstantClass.setTextMainGrid(txtalphabets, "Monday", "#FFC300", CV);
                        break;
                    case 3:
                        ConstantClass.setTextMainGrid(txtalphabets, "Tuesday", "#C70039", CV);
                        break;
                    case 4:
                        CV.setBackgroundColor(ConstantClass.setTextMainGridForBookFont(txtalphabets, TypedValue.COMPLEX_UNIT_SP, 22, "Wednesday", "#900C3F"));
                        break;
                    case 5:
                        CV.setBackgroundColor(ConstantClass.setTextMainGridForBookFont(txtalphabets, TypedValue.COMPLEX_UNIT_SP, 28, "Thursday", "#581845"));
                        break;
                    case 6:
                        ConstantClass.setTextMainGrid(txtalphabets, "Friday", "#900C3F", CV);
                        break;
                }
            }
            // A tap selects and speaks only this card; the icon image is set to play, but the tag
            // is left as it was.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    playIcon.setImageResource(R.drawable.play_icon);
                }
            });
            return sevendaiesView;
        }//<<=============[getView]==============>>>
    }
    /**
     * Guards against taps before the engine's init has filled the list and against indexes outside
     * it; QUEUE_FLUSH drops any utterance still queued, so each new card cuts off the previous
     * one.
     */
    private void speakTextForPosition(int position) {
        // The text you want to speak
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);

            HashMap<String, String> params = new HashMap<>();
            // The params map is handed to a7.l together with the position and the utterance-id
            // key, then passed to speak.
            a7.l("text", position, params, TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }


    /**
     * Returns to idle: cancels only the Play steps (the ad-count task stays), clears the selection
     * and resets the icon and tag.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        // A fresh adapter redraws all cards with selectedPosition at -1, so no card bounces or
        // speaks, and getView puts back the play listener.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.play_icon);
        playIcon.setTag("notPlaying");
        // Speech is stopped but the engine is kept, so a later tap can speak at once.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
}
