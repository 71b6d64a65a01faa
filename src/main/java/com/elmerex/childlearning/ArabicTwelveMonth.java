/*
 * Shows a four-column grid of twelve text cards and speaks the text of whichever card is selected,
 * using a TextToSpeech engine whose phrase list is filled once the engine finishes initialising.
 * Tapping a card, or each step of a Play run, sets selectedPosition and asks the adapter to
 * rebuild every view, so the selected card zooms and speaks while the others get a coloured
 * background. A Play run posts twelve steps tagged PLAY_STEP on the shared handler, and
 * stopAnimationAndAudio removes them, clears the selection and swaps in a new adapter. A
 * connectivity receiver shows a non-cancelable dialog while no Wi-Fi, cellular or ethernet
 * transport is active, stopping playback first. Dismissing that dialog re-creates the speech
 * engine, and lifecycle callbacks reapply the system UI flags and clear pending handler work.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

public class ArabicTwelveMonth extends AppCompatActivity {

    GridView mainGrid;
    /**
     * Stays null until the speech engine reports a successful init, so taps made before then only
     * log in speakTextForPosition; index n holds the phrase spoken for grid position n.
     */
    List<String> textsToSpeak;
    MyAdapter adapter ;
    ImageView backImg,  playIcon;
    TextView txtIntent;
    TextToSpeech textToSpeech;
    AdView mAdView;
    RelativeLayout rootLay ;
    int BANNER_AD_CLICK_COUNT = 0 ;

    MediaPlayer audio;

    /**
     * Static, so one dialog reference is shared by every instance of this activity; null means
     * none exists, which is how showNetworckLostDialog avoids stacking a second dialog on repeated
     * broadcasts.
     */
    public static Dialog alertDialog = null;
    NetworkStatusReceiver networkStatusReceiver;

    /**
     * A non-static inner class, so each broadcast can call this activity's checkNetworkStatus; it
     * is registered in onCreate and must be unregistered in onDestroy.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-check the network status when connectivity changes.
            checkNetworkStatus();
        }
    }

    NeumorphCardView cardVieww;

    /**
     * -1 matches no grid position, so with this value getView zooms and speaks no card.
     */
    private int selectedPosition = -1; // Tracks the selected position

    // Define a callback interface to notify when the animation is complete
    public interface AnimationCompleteListener {
        /**
         * Called once, by the step for the last grid position, so the play icon can go back to its
         * idle image and tag.
         */
        void onAnimationComplete();
    }

    /**
     * Rebuilds the list from scratch on each successful engine init, which happens again whenever
     * the engine is re-created; the order must match the positions 0 to 11 used in getView.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();

        textsToSpeak.add("\u09ae\u09b9\u09b0\u09ae");
        textsToSpeak.add("\u09b8\u09ab\u09b0");
        textsToSpeak.add("\u09b0\u09ac\u09bf\u0989\u09b2 \u0986\u0989\u0989\u0986\u09b2\u09cd\u200c");
        textsToSpeak.add("\u09b0\u09ac\u09bf\u0989\u09b8 \u09b8\u09be\u09a8\u09bf");
        textsToSpeak.add("\u099c\u09ae\u09be\u09a6\u09bf\u0989\u09b2 \u0986\u0989\u0989\u0986\u09b2\u09cd\u200c");
        textsToSpeak.add("\u099c\u09ae\u09be\u09a6\u09bf\u0989\u09b8 \u09b8\u09be\u09a8\u09bf");
        textsToSpeak.add("\u09b0\u099c\u09ac");
        textsToSpeak.add("\u09b6\u09be\u09ac\u09be\u09a8");
        textsToSpeak.add("\u09b0\u09ae\u099c\u09be\u09a8");
        textsToSpeak.add("\u09b6\u09be\u0993\u09df\u09be\u09b2\u09cd\u200c");
        textsToSpeak.add("\u099c\u09bf\u09b2\u09cd\u200c\u0995\u09a6");
        textsToSpeak.add("\u099c\u09bf\u09b2\u09cd\u200c\u09b9\u099c");

    }

    /**
     * Has no backing data: each card's text, text size and colour are chosen by a switch on its
     * position, and selectedPosition decides which branch runs.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Must agree with the twelve switch cases and the twelve phrases in textsToSpeak;
            // animateAlphabetItem also treats getCount() - 1 as the final step.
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
        @SuppressLint({"ViewHolder", "SetTextI18n"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused: a fresh card is inflated on every call, so nothing set on
            // an earlier view (colour, animation) carries over.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.arabic_card, parent, false);

            MaterialCardView mcardView = convertView.findViewById(R.id.mcardViewID);
            TextView cardText = convertView.findViewById(R.id.AlphabetsName);
            RelativeLayout colorChange = convertView.findViewById(R.id.changeColorLayoutID);

            int desiredWidthInDp = 130;
            final float scale = getResources().getDisplayMetrics().density;
            // Converts 130 dp to pixels, rounding to nearest; at density 2.0 this gives 130 * 2 +
            // 0.5 = 260.5, cast to 260 px, and at 2.625 it gives 341.75, cast to 341 px.
            int desiredWidthInPixels = (int) (desiredWidthInDp * scale + 0.5f);

            ViewGroup.LayoutParams layoutParams = mcardView.getLayoutParams();
            layoutParams.width = desiredWidthInPixels;
            mcardView.setLayoutParams(layoutParams);

            // The play icon sits outside the grid, but its image and click listener are reset here
            // on every getView call, following its tag: "playing" installs a stop action and
            // anything else installs a start action.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.ic_stop_icon_25);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAnimationAndAudio();
                    }
                });
            }

            else {

                playIcon.setImageResource(R.drawable.ic_play_icon_25);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Update UI here (e.g., change play button image to stop button)
                        playIcon.setImageResource(R.drawable.ic_stop_icon_25);
                        // The tag is set before the steps are posted, so the getView calls each
                        // step triggers keep installing the stop listener for the length of the
                        // run.
                        playIcon.setTag("playing");

                        // Start the animation and set a listener to handle when it's complete

                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                // Animation is complete, reset UI
                                playIcon.setImageResource(R.drawable.ic_play_icon_25);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // The selected card plays a 1200 ms zoom and speaks. This branch sets no background
            // colour, so the card shows the freshly inflated layout's own background instead of
            // its position colour.
            if (position == selectedPosition) {
                Animation anim = AnimationUtils.loadAnimation(ArabicTwelveMonth.this, R.anim.zoom_in_out_animation);
                anim.setDuration(1200);
                mcardView.startAnimation(anim);

                // Text sizes in sp shrink for the longer strings, from 43 at position 1 down to 26
                // at positions 4 and 5. The speech comes from textsToSpeak, not from the string
                // set on the card.
                switch (position){
                    case 0:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        cardText.setText("\u09ae\u09b9\u09b0\u09ae");
                        speakTextForPosition(position);
                        break;
                    case 1:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,43);
                        cardText.setText("\u09b8\u09ab\u09b0");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                        cardText.setText("\u09b0\u09ac\u09bf\u0989\u09b2 \u0986\u0989\u09df\u09be\u09b2");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        cardText.setText("\u09b0\u09ac\u09bf\u0989\u09b8 \u09b8\u09be\u09a8\u09bf");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
                        cardText.setText("\u099c\u09ae\u09be\u09a6\u09bf\u0989\u09b2 \u0986\u0989\u09df\u09be\u09b2");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
                        cardText.setText("\u099c\u09ae\u09be\u09a6\u09bf\u0989\u09b8 \u09b8\u09be\u09a8\u09bf");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        cardText.setText("\u09b0\u099c\u09ac");
                        speakTextForPosition(position);
                        break;
                    case 7:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        cardText.setText("\u09b6\u09be\u09ac\u09be\u09a8");
                        speakTextForPosition(position);
                        break;

                    case 8:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
                        cardText.setText("\u09b0\u09ae\u099c\u09be\u09a8");
                        speakTextForPosition(position);
                        break;

                    case 9:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
                        cardText.setText("\u09b6\u09be\u0993\u09df\u09be\u09b2");
                        speakTextForPosition(position);
                        break;
                    case 10:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
                        cardText.setText("\u099c\u09bf\u09b2\u0995\u09cd\u09ac\u09a6");
                        speakTextForPosition(position);
                        break;
                    case 11:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                        cardText.setText("\u099c\u09bf\u09b2\u09b9\u099c\u09cd\u099c");
                        speakTextForPosition(position);
                        break;
                }
            } else {
                // Unselected cards get the same text and size as the selected branch plus a fixed
                // per-position colour; several colours repeat, for example positions 4, 6 and 10
                // all share one.
                switch (position) {
                    case 0:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        cardText.setText("\u09ae\u09b9\u09b0\u09ae");
                        colorChange.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;

                    case 1:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,43);
                        cardText.setText("\u09b8\u09ab\u09b0");
                        colorChange.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                        cardText.setText("\u09b0\u09ac\u09bf\u0989\u09b2 \u0986\u0989\u09df\u09be\u09b2");
                        colorChange.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        cardText.setText("\u09b0\u09ac\u09bf\u0989\u09b8 \u09b8\u09be\u09a8\u09bf");
                        colorChange.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
                        cardText.setText("\u099c\u09ae\u09be\u09a6\u09bf\u0989\u09b2 \u0986\u0989\u09df\u09be\u09b2");
                        colorChange.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
                        cardText.setText("\u099c\u09ae\u09be\u09a6\u09bf\u0989\u09b8 \u09b8\u09be\u09a8\u09bf");
                        colorChange.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 6:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        cardText.setText("\u09b0\u099c\u09ac");
                        colorChange.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 7:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        cardText.setText("\u09b6\u09be\u09ac\u09be\u09a8");
                        colorChange.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;

                    case 8:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
                        cardText.setText("\u09b0\u09ae\u099c\u09be\u09a8");
                        colorChange.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 9:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
                        cardText.setText("\u09b6\u09be\u0993\u09df\u09be\u09b2");
                        colorChange.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 10:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
                        cardText.setText("\u099c\u09bf\u09b2\u0995\u09cd\u09ac\u09a6");
                        colorChange.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 11:
                        cardText.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                        cardText.setText("\u099c\u09bf\u09b2\u09b9\u099c\u09cd\u099c");
                        colorChange.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                }
            }

            // Selecting a card rebuilds every view, so only this card zooms and speaks and the
            // previous one regains its colour. Only the icon image is changed here; its tag and
            // any pending Play steps are left as they are.
            mcardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Update the selected position and notify the adapter that the data has changed
                    selectedPosition = position;
                    notifyDataSetChanged();

                    playIcon.setImageResource(R.drawable.ic_play_icon_25);
                }
            });
            return convertView;
        }

        /**
         * Queues one step per position, all measured from the same moment the loop runs.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            // Animate all textViews
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }

        /**
         * Each step is posted through the activity's handler, so stopping, pausing and leaving
         * cancel these steps. Position n runs after n
         * * 2000 ms: card 0 runs at once, card 11 at 22000 ms. The listener fires when the last
         * card is selected, not when its animation ends.
         */
        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // The PLAY_STEP token lets stopAnimationAndAudio remove only these steps. Times are
            // based on uptimeMillis, so position 3, for example, runs 6000 ms after the loop.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    notifyDataSetChanged(); // Update the View for the animation
                    if (position == getCount() - 1 && listener != null) {
                        // All textViews are animated, call the listener
                        listener.onAnimationComplete();
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }

        /**
         * Releasing and nulling the player makes a second call a no-op.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }
    }

    /**
     * On API 29 and later this reads UiModeManager's night mode and returns false if the service
     * is missing. Earlier versions compare the UI_MODE_NIGHT bits of the current configuration
     * instead.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager um = (UiModeManager)
                    getSystemService(Context.UI_MODE_SERVICE);
            if (um != null) {
                return um.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            }

            return false;
        } else {
            int currentNightMode = getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    /**
     * Created during construction on the main thread, so posted work runs on the UI thread. It
     * carries both the tagged Play steps and runHandaler's untagged post, and
     * removeCallbacksAndMessages(null) clears both.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    int currentTextIndex = 0;

    /**
     * Posts one untagged task that increments MainActivity.adReqCount after
     * SplashScreen.activityTimmer ms. It is posted from onResume and cleared by onPause, so the
     * count only rises if the screen stays resumed that long.
     */
    private void runHandaler(){

        final Runnable Update = new Runnable() {
            public void run() {

                MainActivity.adReqCount++;

            }
        };

        handler.postDelayed(Update, SplashScreen.activityTimmer);
    }

    @Override
    public void onBackPressed() {

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Removes any pending Play steps and the runHandaler post before the activity finishes.
        handler.removeCallbacksAndMessages(null);
        finish();

    }

    /**
     * Runs from onCreate and from every dismissNetworckLostDialog call, so any earlier engine is
     * shut down before a new one replaces it.
     */
    private void allTextToSpeach(){
        // --------------------------------- TextToSpeach Initialize --------------------------------
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Tries the bn-BD locale first. If its data is missing or unsupported, the engine
                // falls back to the device default; both paths fill the phrase list. An init
                // failure shows an alert and leaves textsToSpeak unchanged.
                Locale myLocale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(myLocale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Language data is missing or not supported
                        textToSpeech.setLanguage(Locale.getDefault());// SetDefaultLocale
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                }  else {
                    TextToSpeachAlertDialog.showAlert(ArabicTwelveMonth.this);
                }

            }
        });
        // The listener is attached right after construction, before onInit has necessarily run.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Called when TTS starts speaking an utterance
            }

            @Override
            public void onDone(String utteranceId) {
                // Called when TTS finishes speaking an utterance
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
                // Called when an error occurs during TTS
            }
        });
    }

    private void speakTextForPosition(int position) {
        // Check if the lists are initialized and positions are valid
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);

            HashMap<String, String> params = new HashMap<>();
            // The utterance id is built from the position, so position 4 reports "text4" to the
            // progress listener.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);

            // QUEUE_FLUSH drops whatever is being spoken, so selecting a new card, or the next
            // Play step, cuts off the previous phrase.
            textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH, params);


        }
        else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangla_alphabets);

        MainActivity.showAdmobAd(ArabicTwelveMonth.this);

        mainGrid = findViewById(R.id.mainGridID);
        // playIcon must be found before the adapter is attached, because getView dereferences it
        // on every call.
        playIcon = findViewById(R.id.playIconID);
        backImg = findViewById(R.id.backBtnID);

        rootLay = findViewById(R.id.rootLayoutID);
        // Pads the top by the status bar height because the window flags set in showUi let content
        // lay out under the status bar.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.bg);

        // Starts idle, so the first getView calls install the play action on the icon.
        playIcon.setTag("notPlaying");

        mainGrid.setNumColumns(4);

        adapter = new MyAdapter();

        mainGrid.setAdapter(adapter); //Arraydata items shown to mainGrid

        networkStatusReceiver =  new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, intentFilter);

        // Checks once immediately. When connected, this path creates a speech engine through
        // dismissNetworckLostDialog, which the allTextToSpeach call below then shuts down and
        // replaces.
        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardViewID);
        txtIntent = findViewById(R.id.txtIntentID);
        txtIntent.setText("\u0986\u09b0\u09ac\u09bf \u09ed \u09a6\u09bf\u09a8\u09c7\u09b0 \u09a8\u09be\u09ae");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes this screen after launching the next, so Back from there does not
                // return here.
                Intent intent =  new Intent(ArabicTwelveMonth.this,ArabicSevendays.class);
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

        playIcon.setImageResource(R.drawable.ic_play_icon_25);

        final RelativeLayout secondRootLay = findViewById(R.id.secondRootLayoutID);
        final ProgressBar progressBar = findViewById(R.id.progressBarID);

        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Keeps the grid hidden behind the progress bar for 2500 ms. This uses its own Handler, so
        // clearing the shared handler does not cancel the reveal.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 2500);

        allTextToSpeach();

    }

    @Override
    public void onDestroy() {
        // The engine is stopped and shut down here. The back
        // path shuts it down in onBackPressed.
        if(textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // Pairs with the registration in onCreate; the receiver is not unregistered anywhere else.
        unregisterReceiver(networkStatusReceiver); //For Network Issue
        handler.removeCallbacksAndMessages(null);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stop the TTS when the activity is paused
        showUi();
        // Clears the Play steps and the runHandaler post, then stopAnimationAndAudio resets the
        // grid and stops any speech.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
        stopAnimationAndAudio();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears leftover work before onResume posts the runHandaler task again.
        handler.removeCallbacksAndMessages(null);
        showUi();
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
        // Reapplies the window flags each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {

            showUi();
        }
    }


    /**
     * Dark mode sets the app-wide night mode to yes, paints the decor view black and applies
     * immersive flags. Light mode sets night mode to no and applies the same flags through
     * showSystemUI. AppCompatDelegate.setDefaultNightMode applies to every AppCompat activity in
     * the process.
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

        }
        else {
            // Light mode is enabled
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    /**
     * Applies the same flag set as the dark branch of showUi, hiding the navigation bar, and
     * additionally colours it white.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.white));
    }

    // Checks the network status and shows or dismisses the dialog
    private void checkNetworkStatus() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // On API 23 and later the active network counts only if it reports a Wi-Fi, cellular or
        // ethernet transport; any other transport, or no active network, shows the dialog. Older
        // versions accept any connected, available active network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Runs on every check that finds a usable transport, so each such broadcast rebuilds the
     * speech engine and its phrase list even when no dialog is open.
     */
    public void dismissNetworckLostDialog() {
        allTextToSpeach();
        if (alertDialog != null) {
            // The reference is cleared only when the dialog is showing; a non-null dialog that is
            // not showing keeps blocking creation of a new one.
            if (alertDialog.isShowing()) {
                alertDialog.cancel();
                alertDialog.dismiss();
                alertDialog = null;
            }
        }

    }

    public void showNetworckLostDialog() {
        // Stops any Play run and speech before the dialog appears.
        stopAnimationAndAudio();        //For close audio if internet off.
        // Builds the dialog once. Since it is not cancelable, it stays up until a later connected
        // check dismisses it.
        if (alertDialog == null) {

            alertDialog = new Dialog(ArabicTwelveMonth.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.dialog_internet_lost);

            TextView tv_NetworkLostMessage = alertDialog.findViewById(R.id.networkMessageID);
            final Button fixBtn = alertDialog.findViewById(R.id.fixedBtnID);
            final Button cancelBtn = alertDialog.findViewById(R.id.cancelBtnID);

            fixBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);

            tv_NetworkLostMessage.setText(getString(R.string.no_network_message));

            fixBtn.setBackgroundColor(Color.parseColor("#01137C"));
            fixBtn.setText("\u0986\u099a\u09cd\u099b\u09be");

            fixBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears all pending handler work before leaving for the wireless settings
                    // screen.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }

    }

    /**
     * Putting in a fresh adapter detaches the old one. The steps still pending from
     * animateAlphabetItem are removed first, so none runs against it.
     */
    private void stopAnimationAndAudio() {
        // Removes only the Play steps; runHandaler's untagged post survives.
        handler.removeCallbacksAndMessages(PLAY_STEP);

        mainGrid.clearAnimation();
        selectedPosition = -1;
        // A fresh adapter also starts from selectedPosition -1, so no card zooms or speaks when
        // the grid redraws.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.ic_play_icon_25);
        playIcon.setTag("notPlaying");

        // Speech is stopped only while an utterance is in progress; the engine itself stays alive
        // for later taps.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

    }
}
