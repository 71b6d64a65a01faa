/*
 * Shows a four-column grid of seven fixed Bengali-script labels and speaks a cell's entry through
 * the platform text-to-speech engine when that cell is selected. Tapping a cell stores its index
 * in selectedPosition and redraws the grid. getView then scales that cell up and speaks the
 * matching entry from textsToSpeak, while every other cell gets a colored label through
 * ConstantClass. The play button posts one timed step per cell on the shared handler under the
 * PLAY_STEP token, walking the selection from the first cell to the last, and
 * stopAnimationAndAudio cancels those steps and resets the grid. A connectivity receiver rechecks
 * the network on every broadcast: it shows a non-cancelable dialog while offline and rebuilds the
 * speech engine while online.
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

public class ArabicSevendays extends AppCompatActivity {
    RelativeLayout rootLay;
    GridView mainGrid;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only delivers while this
     * activity exists.
     */
    NetworkStatusReceiver networkStatusReceiver;
    TextToSpeech textToSpeech;
    MediaPlayer audio;
    MyAdapter adapter;
    NeumorphCardView cardVieww;
    ImageView backImg, playIcon;
    /**
     * Stays null until the speech engine finishes initializing, and speakTextForPosition checks
     * for that. Entry i is spoken for grid cell i, so its seven entries must stay in grid order.
     */
    List<String> textsToSpeak;
    /**
     * Static, so it is shared by every instance of this screen. Null means no dialog exists, and
     * showNetworckLostDialog builds a dialog only in that case, so at most one is created at a
     * time.
     */
    public static Dialog alertDialog;
    /**
     * Incremented by the utterance listener each time an utterance finishes.
     */
    int currentTextIndex = 0;
    /**
     * Carries the play steps and the ad counter runnable. removeCallbacksAndMessages(null) in
     * onPause, onRestart, onBackPressed and onDestroy clears both kinds at once.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    AdView mAdView;
    int BANNER_AD_CLICK_COUNT = 0;
    TextView txtIntent;

    /**
     * -1 means no cell is selected. Positions only run from 0 to 6, so -1 never matches a cell.
     */
    private int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seasons);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.gridView);
        playIcon = findViewById(R.id.play);
        backImg = findViewById(R.id.backImg);
        rootLay = findViewById(R.id.rootLay);
        // Pads the top by the status bar height, because showUi sets the layout to full screen and
        // content would otherwise sit under the status bar.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.bg_gradient);
        // getView reads this tag to decide whether the play button starts or stops the sequence,
        // so it must be set before the adapter draws any cell.
        playIcon.setTag("notPlaying");


        // With seven cells and four columns the grid has two rows, holding four cells and then
        // three.
        mainGrid.setNumColumns(4);
        // Set up the adapter
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        // Register the NetworkStatusReceiver to listen for network state changes
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, intentFilter);
        // Sets the dialog state at start without waiting for a broadcast. When online, this
        // already creates a speech engine through dismissNetworckLostDialog; the later
        // allTextToSpeach call shuts that engine down and builds a fresh one.
        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardVieww);
        txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("আরবি ১২ মাসের নাম");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ArabicSevendays.this, ArabicTwelveMonth.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        });

        backImg.setImageResource(R.drawable.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        playIcon.setImageResource(R.drawable.play);

        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        ProgressBar progressBar = findViewById(R.id.myProgerssBar);

        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // A separate Handler, so clearing the field handler does not cancel this step. After 2500
        // ms it swaps the progress bar for the content.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);

            }
        }, 2500);

        allTextToSpeach();

    }

    /**
     * Shuts down any previous engine first, so only one engine stays live. The text list is built
     * only inside onInit, which means nothing can be spoken until initialization succeeds.
     */
    private void allTextToSpeach() {

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Locale locale = new Locale("bn", "BD");
                // On success, Bangladeshi Bengali is tried first. If its data is missing or the
                // locale is unsupported, the device locale is used instead, and the list is built
                // either way. On failure, only an alert is shown and textsToSpeak stays null.
                if (status == TextToSpeech.SUCCESS) {
                    int langResult = textToSpeech.setLanguage(locale);
                    if (langResult == TextToSpeech.LANG_MISSING_DATA
                            || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                } else {

                    TextToSpeachAlertDialog.showAlert(ArabicSevendays.this);

                }
            }
        });

        // Attached right after construction, before onInit has run. It applies to every utterance
        // this engine speaks.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Called when the utterance starts
            }

            @Override
            public void onDone(String utteranceId) {
                currentTextIndex++;
                // Called when the utterance is finished
            }

            @Override
            public void onError(String utteranceId) {
                // Called when the utterance encounters an error
            }
        });
    }

    /**
     * Rebuilt on each successful engine init, replacing the earlier list. It holds seven entries,
     * matching getCount.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b8 \u099b\u09be\u200c\u09ac\u09cb\u09a4\u09cd\u200c");
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0986\u09b9\u09be\u09a6 ");
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0987\u099b\u09a8\u09be\u0987\u09a8");
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u099b \u099b\u09be\u09b2\u09be\u099b\u09be");
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0986\u09b0\u2019\u09ac\u09be");
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0996\u09be\u09ae\u09bf\u09b8");
        textsToSpeak.add("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u099c\u09c1\u09ae\u09c1\u09af\u09bc\u09be");
    }

    @Override
    public void onDestroy() {
        // Speech is stopped before shutdown so that no utterance keeps playing from a released
        // engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // The static dialog is dismissed and cleared so that a later instance builds a new dialog
        // tied to its own context.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // Drops pending play steps and the ad counter runnable before the activity goes away.
        handler.removeCallbacksAndMessages(null);

        // Unregister the NetworkStatusReceiver to avoid memory leaks
        unregisterReceiver(networkStatusReceiver);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies the bar and night-mode settings each time the window regains focus, for
        // example after a dialog closes.
        if (hasFocus) {
            showUi();
        }
    }

    private void speakTextForPosition(int position) {
        // Rejects calls before the list exists and any index outside 0 to size-1, logging instead.
        // For example, position 7 with seven entries is rejected.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> hashMap = new HashMap<>();
            a7.l("text", position, hashMap, "utteranceId");
            // QUEUE_FLUSH drops whatever is being spoken, so rapid taps only voice the latest
            // cell.
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, hashMap);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    /**
     * Serves seven fixed cells. getItem and getItemId carry no data because each cell's text and
     * color are chosen by position inside getView.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 7; // Number of grid items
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
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new view is inflated on every call and convertView is ignored, so each refresh
            // rebuilds every cell and its listeners.
            View gridView = inflater.inflate(R.layout.single_item_layout, parent, false);

            MaterialCardView cardView = gridView.findViewById(R.id.clickNume);
            TextView txtText = gridView.findViewById(R.id.txtText);

            RelativeLayout textRelLayout = gridView.findViewById(R.id.textRelLayout);
            int widthInDp = 130;
            // Converts 130 dp to pixels. At density 2.0 this gives 260.0, which becomes 260. At
            // density 2.625 it gives 341.25, plus 0.5 is 341.75, and the int cast truncates that
            // to 341, the nearest whole pixel.
            float widthInPx = widthInDp * getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = (int) (widthInPx + 0.5f); // Add 0.5f for rounding
            cardView.setLayoutParams(params);
            txtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            // Every cell render rebinds the play button's listener from the tag: "playing" binds
            // stop, anything else binds start. Whichever render runs last decides the listener.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.stop);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                        // The completion callback restores the play image and the "notPlaying"
                        // tag, so the next render binds the start listener again.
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

            // Check if the current item is the one that needs to be animated
            if (position == selectedPosition) {
                // The selected cell is scaled up over 1200 ms and speaks its entry. Speech is
                // triggered here during the redraw, so any redraw of the selected cell speaks
                // again.
                Animation scaleUpAnimation = AnimationUtils.loadAnimation(ArabicSevendays.this, R.anim.scale_up);
                scaleUpAnimation.setDuration(1200);
                cardView.startAnimation(scaleUpAnimation);

                switch (position) {
                    case 0:
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b8 \u099b\u09be\u09ac\u09a4\n(\u09b6\u09a8\u09bf\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                    case 1:
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0986\u09b9\u09be\u09a6\n(\u09b0\u09ac\u09bf\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0987\u099b\u09a8\u09be\u0987\u09a8\n(\u09b8\u09cb\u09ae\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u099b \u099b\u09be\u09b2\u09be\u099b\u09be\n(\u09ae\u0999\u09cd\u0997\u09b2\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0986\u09b0\u2019\u09ac\u09be\n(\u09ac\u09c1\u09a7\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        // The sixth label uses 22 sp instead of the 24 sp set above.
                        txtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0996\u09be\u09ae\u09bf\u09b8\n(\u09ac\u09c3\u09b9\u09b8\u09cd\u09aa\u09a4\u09bf\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        txtText.setText("\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u099c\u09c1\u09ae\u09c1\u09af\u09bc\u09be\n(\u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0)");
                        speakTextForPosition(position);
                        break;
                }
            } else {

                // Unselected cells get their label and a color string through ConstantClass.
                // Neither switch has a default case, because getCount limits positions to 0
                // through 6.
                switch (position) {
                    case 0:
                        ConstantClass.setTextMainGrid(txtText, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b8 \u099b\u09be\u09ac\u09a4\n(\u09b6\u09a8\u09bf\u09ac\u09be\u09b0)", "#880E4F", textRelLayout);
                        break;
                    case 1:
                        ConstantClass.setTextMainGrid(txtText, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0986\u09b9\u09be\u09a6\n(\u09b0\u09ac\u09bf\u09ac\u09be\u09b0)", "#FF5733", textRelLayout);
                        break;
                    case 2:
                        ConstantClass.setTextMainGrid(txtText, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0987\u099b\u09a8\u09be\u0987\u09a8\n(\u09b8\u09cb\u09ae\u09ac\u09be\u09b0)", "#FFC300", textRelLayout);
                        break;
                    case 3:
                        ConstantClass.setTextMainGrid(txtText, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u099b \u099b\u09be\u09b2\u09be\u099b\u09be\n(\u09ae\u0999\u09cd\u0997\u09b2\u09ac\u09be\u09b0)", "#C70039", textRelLayout);
                        break;
                    case 4:
                        ConstantClass.setTextMainGrid(txtText, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0986\u09b0\u2019\u09ac\u09be\n(\u09ac\u09c1\u09a7\u09ac\u09be\u09b0)", "#900C3F", textRelLayout);
                        break;
                    case 5:
                        // For this cell, the value returned by setTextMainGridForBookFont is
                        // passed to setBackgroundColor on the text layout.
                        textRelLayout.setBackgroundColor(ConstantClass.setTextMainGridForBookFont(txtText, TypedValue.COMPLEX_UNIT_SP, 22.0F, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u0996\u09be\u09ae\u09bf\u09b8\n(\u09ac\u09c3\u09b9\u09b8\u09cd\u09aa\u09a4\u09bf\u09ac\u09be\u09b0)", "#581845"));
                        break;
                    case 6:
                        ConstantClass.setTextMainGrid(txtText, "\u0987\u09af\u09bc\u09be\u0993\u09ae\u09c1\u09b2 \u099c\u09c1\u09ae\u09c1\u09af\u09bc\u09be\n(\u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0)", "#900C3F", textRelLayout);
                        break;
                }
            }


            // Set onClickListener for each item in the GridView
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only stores the index and triggers a redraw; the speaking and animation
                    // happen when getView draws this cell.
                    selectedPosition = position; // Update the selected position
                    notifyDataSetChanged(); // Refresh the GridView
                    // Only the image is reset here; the tag and any queued play steps are left as
                    // they are.
                    playIcon.setImageResource(R.drawable.play);

                }
            });

            return gridView;
        }

        /**
         * Posts all seven steps immediately, each timed from the uptime at the moment it is
         * posted.
         */
        private void animateAlphabets(AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                final int position = i;
                animateAlphabetItem(position, listener);
            }
        }

        private void animateAlphabetItem(int position, AnimationCompleteListener listener) {
            // Item i fires after i * 2000 ms: 0, 2000, ..., 12000 ms for seven items. These go on
            // the handler field, so stopping, pausing and leaving cancel them.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Each step selects its cell and redraws the grid, so getView animates that
                    // cell and speaks its entry.
                    selectedPosition = position;
                    notifyDataSetChanged();

                    // Completion fires when the last cell is selected, at about 12000 ms, not when
                    // that cell's speech ends.
                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + (position * 2000));

        }

        /**
         * Releases the player and then nulls the field, so a second call does nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }
    }

    private void stopAnimationAndAudio() {
        // Removes only the play steps, leaving other handler work such as the ad counter in place.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        // A fresh adapter makes every cell render as unselected. Because the tag is reset right
        // after, the first render of the new adapter still sees "playing" and binds the stop
        // listener, and later renders bind start.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.play);
        playIcon.setTag("notPlaying");
        // Speech is stopped only when an utterance is in progress.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Called once, by the step for the last cell, when a play sequence reaches its end.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    @Override
    public void onBackPressed() {
        // The engine is shut down here, and onDestroy stops and shuts it down again later.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // Clears pending steps before leaving, so none of them runs while the activity is
        // finishing.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        showUi();
        super.onPause();
        // Removing all callbacks already drops the play steps. stopAnimationAndAudio then resets
        // the grid, the play icon and its tag, and stops any speech.
        handler.removeCallbacksAndMessages(null);

        stopAnimationAndAudio();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The lifecycle calls onRestart before onResume, so this clears leftover work before
        // onResume posts a fresh ad counter runnable.
        handler.removeCallbacksAndMessages(null);
        showUi();

    }

    @Override
    public void onResume() {
        super.onResume();
        runHandaler();
        showUi();
    }

    /**
     * Posts one increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. onPause removes it, so the count only rises if the screen stays in front for
     * the whole delay.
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

    private void showSystemUI() {
        // Applies the same immersive flags as the dark branch of showUi, hiding the navigation
        // bar, and then colors that bar with cardBg.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.cardBg));
    }

    private boolean isDarkModeEnabled() {
        // On Android 10 and later, only MODE_NIGHT_YES counts as dark, so automatic or custom
        // night modes read as light here. Earlier versions read the night bits of the
        // configuration instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Below Android 10, read the night bits of the current configuration
            Configuration configuration = getResources().getConfiguration();
            int uiMode = configuration.uiMode;
            return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    private void showUi() {
        if (isDarkModeEnabled()) {
            // Forces app-wide night or day mode to match what the system reports, then sets the
            // window flags.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // On Android M and later, an active network with a Wi-Fi, cellular or Ethernet transport
        // counts as online. No active network, no capabilities, or any other transport counts as
        // offline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For Android M (API level 23) and above
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Connected to the network either via Wi-Fi, Cellular data, or Ethernet
                    dismissNetworckLostDialog();
                } else {
                    // No internet connection
                    showNetworckLostDialog();
                }
            } else {
                // No internet connection
                showNetworckLostDialog();
            }
        } else {
            // For Android versions below M (API level 23)
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Below M, the active network must be both connected and available to count as online.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.isAvailable()) {
                    // Connected to the network
                    dismissNetworckLostDialog();
                } else {
                    // No internet connection
                    showNetworckLostDialog();
                }
            } else {
                // No internet connection
                showNetworckLostDialog();
            }
        }
    }

    public void dismissNetworckLostDialog() {
        // Runs on every online report, even when no dialog is showing, so each connectivity
        // broadcast while online rebuilds the speech engine.
        allTextToSpeach();
        // The dialog is cancelled and dismissed, then the static field is nulled so that the next
        // offline report builds a new dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void showNetworckLostDialog() {
        // Playback stops first, so no sequence continues behind the dialog.
        stopAnimationAndAudio();
        // Repeated offline broadcasts reuse the existing dialog instead of stacking new ones.
        // Since it is not cancelable, the dialog goes away only on an online report or in
        // onDestroy.
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_dialog_two);
            TextView txtDes = alertDialog.findViewById(R.id.des);
            Button btnOK = alertDialog.findViewById(R.id.btn_dialog_ok);
            Button btnCancel = alertDialog.findViewById(R.id.btn_dialog_cancel);
            btnOK.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            txtDes.setText(getString(R.string.please_check_you_internet_connection));
            btnOK.setBackgroundColor(Color.parseColor("#01137C"));
            btnOK.setText("আচ্ছা");
            // The button starts an activity from the intent built here and leaves the dialog
            // showing; only a later online check removes it.
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentOne = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intentOne);
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Each connectivity broadcast reruns the full check, which either shows the dialog or
     * dismisses it and rebuilds the speech engine.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }
}
