/*
 * Shows an eleven-cell grid of Bengali letters, each cell with its own color, and speaks a letter
 * through text-to-speech when its cell becomes the selected one. The selection lives in
 * selectedPosition. A cell tap or a timed Play step writes it and calls notifyDataSetChanged, and
 * getView then zooms the selected cell and speaks the textsToSpeak entry at that index. Play posts
 * eleven steps tagged PLAY_STEP, two seconds apart, and stopAnimationAndAudio removes them,
 * rebuilds the grid and stops speech. A connectivity receiver rechecks the network on each
 * broadcast: with no Wi-Fi, cellular or Ethernet transport it stops playback and shows a blocking
 * dialog, and once a network is found it dismisses the dialog and rebuilds the speech engine.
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

public class SoroBorno extends AppCompatActivity {
    /**
     * -1 means no cell is selected, so getView gives every cell its plain colored style; values 0
     * to 10 match adapter positions.
     */
    private int selectedPosition = -1;
    TextToSpeech textToSpeech;
    RelativeLayout rootLay;
    GridView mainGrid;
    MediaPlayer audio;
    ImageView playIcon,backImg;
    /**
     * Created while the activity is built, so its posts run on that thread and may change views.
     * Play steps and the ad-counter step share it, and the lifecycle methods clear it.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    MyAdapter adapter;
    /**
     * Raised by onDone after each finished utterance; no code shown here reads it.
     */
    int currentTextIndex = 0;
    /**
     * Spoken spellings indexed by grid position; null until the engine's onInit fills it.
     */
    List<String> textsToSpeak;
    AdView mAdView;
    /**
     * Static, so one reference is shared by every instance of this activity.
     * showNetworckLostDialog builds a dialog only while this is null, and
     * dismissNetworckLostDialog or onDestroy sets it back to null.
     */
    public static Dialog alertDialog;
    NetworkStatusReceiver networkStatusReceiver;
    int BANNER_AD_CLICK_COUNT=0;
    NeumorphCardView cardVieww;
    TextView txtIntent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorobno);

        MainActivity.showAdmobAd(SoroBorno.this);
        mainGrid = findViewById(R.id.gridLayout);
        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.backImg);

        rootLay = findViewById(R.id.rootLay);
        // Top padding equal to the status bar height keeps content below the bar, because showUi
        // lays the window out with the full-screen layout flag.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.abc_bg_4);

        // The tag is the play state that getView reads on each bind: "playing" gives the icon a
        // stop action, anything else a start action.
        playIcon.setTag("notPlaying");

        // Set up GridView and adapter
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        // Registered here and unregistered in onDestroy; the direct checkNetworkStatus call covers
        // the state at start, before any broadcast arrives.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, intentFilter);
        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardVieww);
        txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("বাংলা ব্যঞ্জনবর্ণ");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SoroBorno.this, BanjonBorno.class));
                // finish removes this screen, so it is not left beneath the next one.
                finish();
            }
        });
        backImg.setImageResource(R.drawable.abc_back_1);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        playIcon.setImageResource(R.drawable.abc_play_1);

        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A fresh Handler rather than the field, so the lifecycle clearing of handler never
        // cancels this reveal; the grid stays hidden behind the progress bar for 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 3000);
        // textsToSpeak fills only after the engine's asynchronous init, so taps before then only
        // log.
        allTextToSpeach();
    }

    /**
     * Shuts down any previous engine, then builds a new one and stores it in textToSpeech each time
     * it is called. textsToSpeak stays null until onInit succeeds, so any speak request before
     * then only logs.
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
                    int result = textToSpeech.setLanguage(myLocale);
                    // If Bengali data is missing or unsupported, it falls back to the device
                    // locale but still loads the same spoken list.
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        initTextsToSpeach(SoroBorno.this);
                    } else {
                        textToSpeech.setLanguage(Locale.getDefault());
                        initTextsToSpeach(SoroBorno.this);
                    }
                } else {
                    // On init failure the list is never filled, so every later speak request only
                    // logs.
                    TextToSpeachAlertDialog.showAlert(SoroBorno.this);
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
     * The index order must match the letter order in getView's switch, because
     * speakTextForPosition uses the grid position directly as the list index; the eleven entries
     * match getCount.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("অ্");
        textsToSpeak.add("আ্");
        textsToSpeak.add("রস্বই");
        textsToSpeak.add("দীর্ঘই");
        textsToSpeak.add("রস্সু্");
        textsToSpeak.add("দীর্ঘঊ্");
        textsToSpeak.add("ঋ্");
        textsToSpeak.add("এ");
        textsToSpeak.add("ঐ্");
        textsToSpeak.add("ও্");
        textsToSpeak.add("ঔ্");
    }

    /**
     * Static bridge called from the init callback; it builds a new list each time, so a repeated
     * init replaces the old one.
     */
    public static void initTextsToSpeach(SoroBorno soroBorno) {
        soroBorno.arrayListData();
    }

    /**
     * Binds the eleven cells and also rewires the play icon on every bind, so the icon's image and
     * action follow its tag as of the latest bind.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Fixed at 11 to match the eleven switch cases and the eleven spoken entries; a larger
            // count would give positions that no switch case handles.
            return 11;
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects; each cell is built from its position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so each bind
            // rebuilds the cell's state from scratch.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint({"ViewHolder", "InflateParams"})
            View view = layoutInflater.inflate(R.layout.single_char, parent, false);
            MaterialCardView cardView = view.findViewById(R.id.cardView);
            TextView charText = view.findViewById(R.id.charText);
            RelativeLayout relativeLayout = view.findViewById(R.id.viewLay);

            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.abc_stop_1);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPlayback(SoroBorno.this);
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.abc_play_1);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is set before scheduling, so the rebinds that each step triggers
                        // keep the stop action on the icon.
                        playIcon.setImageResource(R.drawable.abc_stop_1);
                        playIcon.setTag("playing");

                        // The listener runs inside the last step, 20000 ms later, and restores the
                        // play image and the idle tag.
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                playIcon.setImageResource(R.drawable.abc_play_1);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // The selected cell gets the zoom and the speech, but no background color is set for
            // it here. Because speech starts inside getView, a rebind of the selected cell can
            // speak it again.
            if (position == getSelectedPosition(SoroBorno.this)) {
                Animation zoomIn = AnimationUtils.loadAnimation(SoroBorno.this, R.anim.zoom_in);
                zoomIn.setDuration(1200);
                cardView.startAnimation(zoomIn);
                switch (position) {
                    case 0:
                        charText.setText("অ");
                        // Example: position 2 shows ই and speaks textsToSpeak entry 2, the third
                        // string added in arrayListData.
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 1:
                        charText.setText("আ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 2:
                        charText.setText("ই");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 3:
                        charText.setText("ঈ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 4:
                        charText.setText("উ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 5:
                        charText.setText("ঊ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 6:
                        charText.setText("ঋ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 7:
                        charText.setText("এ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 8:
                        charText.setText("ঐ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 9:
                        charText.setText("ও");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                    case 10:
                        charText.setText("ঔ");
                        speakTextAtPosition(SoroBorno.this, position);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        charText.setText("অ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        charText.setText("আ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        charText.setText("ই");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        charText.setText("ঈ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        charText.setText("উ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        charText.setText("ঊ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 6:
                        charText.setText("ঋ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 7:
                        charText.setText("এ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 8:
                        charText.setText("ঐ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 9:
                        charText.setText("ও");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 10:
                        charText.setText("ঔ");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                }
            }

            // A tap selects the cell and rebinds the grid, which zooms and speaks it. It does not
            // remove pending PLAY_STEP posts, so a running Play still moves the selection on.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(SoroBorno.this, position);
                    notifyDataSetChanged();
                    // Only the image changes; the tag stays as it was, and the next bind sets both
                    // image and action from the tag again.
                    playIcon.setImageResource(R.drawable.abc_play_1);
                }
            });

            return view;
        }

        /**
         * Setting audio to null after release keeps a second call from touching the released
         * player.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }

        /**
         * All eleven steps are scheduled at once rather than chained, so stopping has to remove
         * them by the PLAY_STEP token.
         */
        private void animateAlphabets(AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }

        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // Cell i is selected at i * 2000 ms: cell 0 at once, cell 10 at 20000 ms. These posts
            // go on the activity's handler, so stopping, pausing and leaving cancel them.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    setSelectedPosition(SoroBorno.this, position);
                    notifyDataSetChanged();

                    // Only the last position, 10, fires the listener.
                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }
    }

    /**
     * These static accessors give the adapter and its listeners one path to the shared selection
     * field.
     */
    public static int getSelectedPosition(SoroBorno soroBorno) {
        return soroBorno.selectedPosition;
    }

    public static void setSelectedPosition(SoroBorno soroBorno, int position) {
        soroBorno.selectedPosition = position;
    }

    private void speakTextForPosition(int position) {
        // The null and bounds checks cover a call before init and any out-of-range position; those
        // cases only log.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id, such as text3 for position 3, is what onDone receives. QUEUE_FLUSH
            // drops any utterance still playing, so the newest selection is heard at once.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    public static void speakTextAtPosition(SoroBorno soroBorno,int position) {
        soroBorno.speakTextForPosition(position);
    }

    public static void stopPlayback(SoroBorno soroBorno) {
        soroBorno.stopAnimationAndAudio();
    }

    /**
     * Removes only PLAY_STEP posts, so the pending ad-counter step survives a stop.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        // This must be reset before the adapter swap below, or the rebuilt grid would zoom and
        // speak the old cell again.
        selectedPosition = -1;
        // A new adapter rebuilds every cell with no selection, so no cell keeps its zoom.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.abc_play_1);
        // The reset tag makes the next bind give the icon its start action again.
        playIcon.setTag("notPlaying");
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity broadcast reruns the full check, so repeated broadcasts just
            // repeat the show or the dismiss.
            refreshNetworkStatus(SoroBorno.this);
        }
    }

    public static void refreshNetworkStatus(SoroBorno soroBorno) {
        soroBorno.checkNetworkStatus();
    }

    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // API 23 and up inspects the transports of the active network; older versions take the
        // deprecated NetworkInfo path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // A network with none of these three transports, such as one with only a Bluetooth
                // transport, counts as lost.
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            @SuppressWarnings("deprecation")
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    public void showNetworckLostDialog() {
        // Playback stops on every call, even when a dialog already exists and nothing new is
        // shown.
        stopAnimationAndAudio();
        if (alertDialog == null) {
            alertDialog = new Dialog(SoroBorno.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog cannot be cancelled, so the only way out is its button, which opens
            // wireless settings.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.no_internet_dialog);
            TextView txtView = alertDialog.findViewById(R.id.messageTextView);
            Button okButton = alertDialog.findViewById(R.id.yesBtn);
            Button cancelButton = alertDialog.findViewById(R.id.noBtn);
            okButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            txtView.setText(getString(R.string.network_lost));
            okButton.setBackgroundColor(Color.parseColor("#01137C"));
            okButton.setText("আচ্ছা");
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every post on the handler, the ad-counter step included, before
                    // opening settings.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }

    public void dismissNetworckLostDialog() {
        // Rebuilds the speech engine on every call, so each check that finds a network shuts the
        // old engine down and creates a new one. When the device is online at start, onCreate
        // builds the engine twice: once through checkNetworkStatus and once at its end. The
        // existing textsToSpeak stays in place until the new engine's init replaces it.
        allTextToSpeach();
        if (alertDialog != null && alertDialog.isShowing()) {
            // Only a showing dialog is cleared here; a dialog that exists but is not showing keeps
            // alertDialog set, which keeps showNetworckLostDialog from building a new one.
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Called once, from the last Play step.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears leftover posts when the user returns to this screen; onResume then posts a fresh
        // ad-counter step.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    /**
     * After SplashScreen.activityTimmer ms (120000, which is two minutes) on screen, it raises the
     * shared ad request counter. onPause clears the post, so the count rises only after an
     * unbroken two-minute stay.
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
    public void onResume() {
        super.onResume();
        runHandaler();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    private void showUi() {
        // In dark mode the navigation bar is hidden in sticky immersive mode over a black
        // background; light mode goes through showSystemUI.
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorBlack));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }
    /**
     * From API 29 it asks UiModeManager for the system night mode; below that it reads the night
     * bits of the current configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.colorLight3));
    }
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        // Play steps and speech stop whenever the screen leaves the foreground, and the line after
        // clears the remaining posts.
        stopAnimationAndAudio();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down here before leaving, then onDestroy calls stop and
        // shutdown on it again.
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    @Override
    public void onDestroy() {
        if(textToSpeech!=null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        // Setting the static reference to null keeps a finished activity's dialog from blocking a
        // dialog on a new instance.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(networkStatusReceiver);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
