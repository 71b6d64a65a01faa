/*
 * Shows a five-column grid of the numbers 1 to 100 and, when Play is pressed, steps through them
 * one every 2000 ms, flipping each card and speaking its entry from textsToSpeak with
 * TextToSpeech. MyAdapter drives the sequence. Play queues 100 steps on the shared handler under
 * the PLAY_STEP token. Each step sets selectedPosition and refreshes the adapter, and getView
 * animates and speaks the item that matches it. A separate runnable reposts itself to scroll the
 * grid while a run lasts. A connectivity receiver stops playback and shows a blocking dialog when
 * offline, and rebuilds the speech engine on each online check.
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

/**
 * Playback state lives in plain fields that the activity, its inner adapter and the posted
 * runnables read and write directly. A maintainer changing one path must keep selectedPosition,
 * the playIcon tag and the messages queued on handler consistent, because getView derives the play
 * button and the highlighted item from them on every refresh.
 */
public class EnglishSongkha extends AppCompatActivity {
    /**
     * Static, so one dialog reference is shared by every instance of this activity. A non-null
     * value means the network dialog has already been built, which stops showNetworckLostDialog
     * from building a second one. onDestroy and dismissNetworckLostDialog reset it to null, and
     * only that lets a later offline check create a new dialog.
     */
    public static Dialog alertDialog;
    GridView mainGrid;
    MyAdapter adapter;
    MediaPlayer audio;
    AdView mAdView;
    ImageView playIcon;
    NetworkStatusReceiver networkStatusReceiver;
    NeumorphCardView cardVieww;
    ImageView backImg;
    TextView txtIntent;
    RelativeLayout rootLay;
    /**
     * This is the self-reposting scroll step built by initAutoScrollRunnable. It stays null until
     * onCreate reaches that call, so startAutoScroll must not run earlier. Once it has started, it
     * keeps running until removeCallbacks is called with this same object.
     */
    private Runnable autoScrollRunnable;
    TextToSpeech textToSpeech;
    /**
     * Spoken entries, indexed by grid position. arrayListData fills the list only after the speech
     * engine reports a successful init, so it is null until then, and speakTextForPosition checks
     * for that before reading it.
     */
    List<String> textsToSpeak;
    int BANNER_AD_CLICK_COUNT = 0;
    /**
     * Grid position that is currently highlighted. The value -1 matches no position, so getView
     * then draws every item coloured and silent. Both the play steps and card taps write it before
     * they refresh the adapter.
     */
    private int selectedPosition = -1;
    int currentTextIndex = 0;
    /**
     * Delay in milliseconds between auto-scroll steps, so a larger value scrolls more slowly. With
     * 10000 there is one scroll step every 10 s, and five play steps of 2000 ms each pass in that
     * time.
     */
    private int scrollSpeed = 10000;
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper. Play
     * steps, auto-scroll steps and the ad counter runnable all share it. That is why
     * removeCallbacksAndMessages(null) clears all three kinds at once, while removing by PLAY_STEP
     * clears only the play steps.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    /**
     * Callback that the Play listener hands to animateAlphabets. Only the step for the last
     * position, 99, invokes it, and it uses it to end the run.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }
    /**
     * Reads the system night setting rather than the app's current theme. On Android 10 and above
     * only MODE_NIGHT_YES counts, so a system mode of MODE_NIGHT_AUTO or MODE_NIGHT_CUSTOM gives
     * false and the light branch of showUi. Below Android 10, the night bits of the current
     * resource configuration decide.
     */
    private boolean isDarkModeEnabled() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10 (Q) and above
                UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
                // A null UiModeManager counts as light mode, not as an error.
                return (uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES);
            } else {
                // For Android 9 (Pie) and below
                int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return (currentNightMode == Configuration.UI_MODE_NIGHT_YES);
            }
        }

    /**
     * Applies the night mode picked by isDarkModeEnabled through AppCompatDelegate, whose default
     * night mode applies to the whole app, then sets up the window. Both branches request the same
     * five immersive flags. They differ only in that dark mode paints the decor view black, while
     * light mode colours the navigation bar. It is called from onResume, onPause, onRestart and
     * each time the window regains focus.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // Dark window background with immersive system UI
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            // LAYOUT_FULLSCREEN lets content draw beneath the status bar, which is why onCreate
            // pads rootLay by the status bar height.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // showSystemUI requests the same immersive flags as the dark branch, including hiding
            // the navigation bar, and adds the navigation bar colour.
            showSystemUI();
        }
    }
    /**
     * Light-mode window setup: it hides the navigation bar in sticky immersive mode and colours it
     * with blue_500, resolved through ColorResolver for this context.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.blue_500));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window setup is reapplied every time focus comes back, such as when the network
        // dialog closes or the user returns from the wireless settings screen it opens.
        if (hasFocus) {
            showUi();
        }
    }
    /**
     * Speaks the entry for a grid position, where position 0 carries the label 1. QUEUE_FLUSH
     * drops anything still queued or being spoken, so a newly highlighted item cuts off the
     * previous one instead of waiting behind it.
     */
    private void speakTextForPosition(int position) {
        // Does nothing but log while textsToSpeak is still null, which lasts until the engine's
        // onInit has run arrayListData. It does the same when the position falls outside 0 to size
        // minus 1.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id is "text" followed by the position; for example, "text7" is the id
            // for the label 8. The progress listener set in allTextToSpeach receives this id with
            // each callback.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }else {
            // Handle case where text-to-speech is not ready or position is out of bounds
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }
    /**
     * The first scroll happens a full scrollSpeed after Play, 10 s, by which time five items have
     * been highlighted. autoScrollRunnable must already exist at this point, and onCreate builds
     * it before getView can bind the Play listener.
     */
    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    /**
     * Removes only the auto-scroll runnable. The play steps carry the PLAY_STEP token and are
     * cleared by stopAnimationAndAudio, so stopping a run needs both calls.
     */
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onDestroy() {
        // The network dialog is closed first, so the static reference does not outlive this
        // activity's window.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Drops every pending message on the shared handler before the views they touch go away:
        // unrun play steps, auto-scroll steps and the ad counter runnable.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the only registerReceiver call, which is in onCreate.
        unregisterReceiver(networkStatusReceiver);
        stopAutoScroll();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // When the activity is paused, stop playback and remove any running callbacks
        showUi();
        // The system bars are set up again before the pause completes.
        super.onPause();
        // Pausing ends any Play run: stopAnimationAndAudio clears the queued steps, the selection
        // and the button state. The clear that follows also drops the ad counter runnable posted
        // in onResume, so that count only moves if the activity stays resumed for the whole delay.
        stopAnimationAndAudio();
        stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // When the activity is restarted, make sure handler callbacks are cleared
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume queues one ad counter increment. onPause removes it if the activity leaves
        // the foreground before it fires.
        runHandaler();
        showUi();
    }
    /**
     * Posts a one-shot runnable that adds one to MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds. It is posted without a token, so only the
     * null-token clears remove it.
     */
    private void runHandaler() {
        Runnable adHandaler = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        handler.postDelayed(adHandaler,  SplashScreen.activityTimmer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_nine);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.gridviewTwo);
        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.backHomeImg);
        rootLay = findViewById(R.id.rootLay);
        // The top padding equals MainActivity.statusBarHeight because the fullscreen layout flag
        // set in showUi draws content beneath the status bar.
        rootLay.setPadding(0,MainActivity.statusBarHeight,0,0);
        rootLay.setBackgroundResource(R.drawable.droupdo_bg);
        // The tag is the play state that getView checks. "notPlaying" makes it bind the start
        // listener, and "playing" makes it bind the stop listener. It has to be set before the
        // adapter first draws.
        playIcon.setTag("notPlaying");
        // Five columns over the 100 items of MyAdapter give 20 rows.
        mainGrid.setNumColumns(5);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        // Register BroadcastReceiver
        networkStatusReceiver = new NetworkStatusReceiver();
        // Each connectivity broadcast reruns checkNetworkStatus through NetworkStatusReceiver. The
        // check straight after registration needs mainGrid, adapter and playIcon to be assigned
        // already, because the offline path calls stopAnimationAndAudio, which uses all three.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);
        // Check network status
        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardview2);
        txtIntent = findViewById(R.id.txt_intent);

        // txtIntent labels the card that switches to BanglaSongkha.
        txtIntent.setText("বাংলা সংখ্যা");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the BanglaSongkha screen and finishes this one, so this activity is no
                // longer on the back stack.
                Intent intent = new Intent(EnglishSongkha.this, BanglaSongkha.class);
                startActivity(intent);
                finish();
            }
        });
        backImg.setImageResource(R.drawable.back_icon);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the speech engine is shut down the same way as
                // for a system back press.
                onBackPressed();
            }
        });

        playIcon.setImageResource(R.drawable.ic_play);

        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // tomar secondRootLay ta shurute invisible thakbe
        secondRootLay.setVisibility(View.GONE);

        // progressbar show thakbe
        progressBar.setVisibility(View.VISIBLE);

        // handler er maddhome 3 second por secondRootLay show hobe
        // ebong progressbar hide hoye jabe
        Handler handler = new Handler();
        // This reveal uses a local Handler, not the field, so the clears in onPause, onDestroy and
        // the dialog button do not cancel it. After 3000 ms it hides the progress bar and shows
        // secondRootLay, whatever happened in between.
        handler.postDelayed(new Runnable() {
            public void run() {
                // progressbar hide
                progressBar.setVisibility(View.GONE);
                // tomar root layout show
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 3000); // 3000 milliseconds = 3 seconds
        // The scroll runnable is built before the speech engine starts. Both exist before the user
        // can press Play, because the Play listener is only bound once getView runs.
        initAutoScrollRunnable();
        // If the network check above found the device online, it already created an engine through
        // dismissNetworckLostDialog. This call shuts that engine down and replaces it.
        allTextToSpeach();
    }

    /**
     * Builds the auto-scroll step. Each run scrolls the grid by an offset of one and schedules
     * itself again after scrollSpeed ms, so it continues until removeCallbacks on
     * autoScrollRunnable stops it. Because it reposts with this, a single removal always catches
     * the one pending copy.
     */
    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                mainGrid.smoothScrollByOffset(1);
                handler.postDelayed(this, scrollSpeed);
            }
        };
    }
    /**
     * Adapter for the fixed 100-number grid. Besides building item views, it owns the Play
     * sequence. Every getView call also rebinds playIcon, so the play button's image and click
     * listener follow its tag whenever any item is drawn.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Fixed at 100 to match the 100 entries of textsToSpeak and the switch cases 0 to 99
            // in getView. Changing only this count would leave positions with no label, or with no
            // text to speak.
            return 100;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
        /**
         * Schedules one play step at an absolute uptime of now plus position × 2000 ms, tagged
         * with PLAY_STEP. Position 0 runs at once, position 5 after 10 000 ms and position 99
         * after 198 000 ms. Because each time is absolute, a step that runs late does not push
         * back the ones after it.
         */
        private void animateAlphabetItem(final int position, AnimationCompleteListener listener) {
            // Use a Handler to animate each item at regular intervals
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Update the adapter to animate the current item
                    selectedPosition = position;
                    // notifyDataSetChanged makes getView run again for the visible items, and the
                    // one equal to selectedPosition flips and speaks.
                    notifyDataSetChanged();

                    // Call the listener when animation is complete
                    if (position == getCount() - 1 && listener != null) {
                        // Only the step for position 99 fires the listener, in the same step that
                        // selects that item, so a full run ends about 198 s after Play.
                        listener.onAnimationComplete();
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }
        /**
         * Queues all 100 steps in one go instead of chaining them, so stopping must remove them by
         * their token. The same listener is handed to every step, but only the last one uses it.
         */
        private void animateAlphabets(AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // A fresh view is inflated on every call instead of reusing the one passed in.
            // Per-view settings, such as the 45 sp size of position 99, therefore never carry over
            // into another position's view.
            @SuppressLint("ViewHolder") final View myView = inflater.inflate(R.layout.grid_layout_with_animation, viewGroup, false);

            MaterialCardView cardViewNew = myView.findViewById(R.id.cardview);
            TextView gridText = myView.findViewById(R.id.gridItemTv);
            RelativeLayout relativeLayout = myView.findViewById(R.id.itemLay);
            // The playIcon state is read from its tag on every getView call, so its image and
            // listener follow the tag after each adapter refresh.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.ic_pauseic);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stop clears the queued steps, the selection and the speech through
                        // stopAnimationAndAudio. The scroll runnable is removed separately,
                        // because it is not tagged with PLAY_STEP.
                        stopAnimationAndAudio();
                        stopAutoScroll();

                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.ic_play);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Play starts scrolling, sets the tag to "playing" so later getView
                            // calls bind the stop listener, and then queues the 100 steps.
                            startAutoScroll();
                            playIcon.setImageResource(R.drawable.ic_pauseic);
                            playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                // Runs from the step for position 99: scrolling stops and the icon
                                // and tag return to the not-playing state, so the next refresh
                                // binds the start listener again.
                                stopAutoScroll();
                                playIcon.setImageResource(R.drawable.ic_play);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // Only the selected position animates and speaks. Because this happens inside getView,
            // any rebind of that position flips and speaks it again, for example scrolling it back
            // into view or another refresh.
            if (position == selectedPosition) {
                Animation animation = AnimationUtils.loadAnimation(EnglishSongkha.this, R.anim.flip_animation);
                // 1200 ms replaces the duration from the animation resource, so the flip ends
                // before the next play step 2000 ms later.
                animation.setDuration(1200); // Set the duration in milliseconds (e.g., 1000 for 1 second)
                cardViewNew.startAnimation(animation);
                // The label is position + 1, and the spoken entry is textsToSpeak at the same
                // index: position 0 shows 1 and speaks entry 0, and position 99 shows 100 and
                // speaks entry 99. Unlike the unselected branch, no background colour is set here,
                // so the selected card keeps the layout's own background.
                switch (position) {
                    case 0:
                        gridText.setText("1");

                        speakTextForPosition(position);
                        break;
                    case 1:
                        gridText.setText("2");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        gridText.setText("3");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        gridText.setText("4");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        gridText.setText("5");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        gridText.setText("6");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        gridText.setText("7");
                        speakTextForPosition(position);
                        break;
                    case 7:
                        gridText.setText("8");
                        speakTextForPosition(position);
                        break;
                    case 8:
                        gridText.setText("9");
                        speakTextForPosition(position);
                        break;
                    case 9:
                        gridText.setText("10");
                        speakTextForPosition(position);
                        break;
                    case 10:
                        gridText.setText("11");
                        speakTextForPosition(position);
                        break;
                    case 11:
                        gridText.setText("12");
                        speakTextForPosition(position);
                        break;
                    case 12:
                        gridText.setText("13");
                        speakTextForPosition(position);
                        break;
                    case 13:
                        gridText.setText("14");
                        speakTextForPosition(position);
                        break;
                    case 14:
                        gridText.setText("15");
                        speakTextForPosition(position);
                        break;
                    case 15:
                        gridText.setText("16");
                        speakTextForPosition(position);
                        break;
                    case 16:
                        gridText.setText("17");
                        speakTextForPosition(position);
                        break;
                    case 17:
                        gridText.setText("18");
                        speakTextForPosition(position);
                        break;
                    case 18:
                        gridText.setText("19");
                        speakTextForPosition(position);
                        break;
                    case 19:
                        gridText.setText("20");
                        speakTextForPosition(position);
                        break;
                    case 20:
                        gridText.setText("21");
                        speakTextForPosition(position);
                        break;
                    case 21:
                        gridText.setText("22");
                        speakTextForPosition(position);
                        break;
                    case 22:
                        gridText.setText("23");
                        speakTextForPosition(position);
                        break;
                    case 23:
                        gridText.setText("24");
                        speakTextForPosition(position);
                        break;
                    case 24:
                        gridText.setText("25");
                        speakTextForPosition(position);
                        break;
                    case 25:
                        gridText.setText("26");
                        speakTextForPosition(position);
                        break;
                    case 26:
                        gridText.setText("27");
                        speakTextForPosition(position);
                        break;
                    case 27:
                        gridText.setText("28");
                        speakTextForPosition(position);
                        break;
                    case 28:
                        gridText.setText("29");
                        speakTextForPosition(position);
                        break;
                    case 29:
                        gridText.setText("30");
                        speakTextForPosition(position);
                        break;
                    case 30:
                        gridText.setText("31");
                        speakTextForPosition(position);
                        break;
                    case 31:
                        gridText.setText("32");
                        speakTextForPosition(position);
                        break;
                    case 32:
                        gridText.setText("33");
                        speakTextForPosition(position);
                        break;
                    case 33:
                        gridText.setText("34");
                        speakTextForPosition(position);
                        break;
                    case 34:
                        gridText.setText("35");
                        speakTextForPosition(position);
                        break;
                    case 35:
                        gridText.setText("36");
                        speakTextForPosition(position);
                        break;
                    case 36:
                        gridText.setText("37");
                        speakTextForPosition(position);
                        break;
                    case 37:
                        gridText.setText("38");
                        speakTextForPosition(position);
                        break;
                    case 38:
                        gridText.setText("39");
                        speakTextForPosition(position);
                        break;
                    case 39:
                        gridText.setText("40");
                        speakTextForPosition(position);
                        break;
                    case 40:
                        gridText.setText("41");
                        speakTextForPosition(position);
                        break;
                    case 41:
                        gridText.setText("42");
                        speakTextForPosition(position);
                        break;
                    case 42:
                        gridText.setText("43");
                        speakTextForPosition(position);
                        break;
                    case 43:
                        gridText.setText("44");
                        speakTextForPosition(position);
                        break;
                    case 44:
                        gridText.setText("45");
                        speakTextForPosition(position);
                        break;
                    case 45:
                        gridText.setText("46");
                        speakTextForPosition(position);
                        break;
                    case 46:
                        gridText.setText("47");
                        speakTextForPosition(position);
                        break;
                    case 47:
                        gridText.setText("48");
                        speakTextForPosition(position);
                        break;
                    case 48:
                        gridText.setText("49");
                        speakTextForPosition(position);
                        break;
                    case 49:
                        gridText.setText("50");
                        speakTextForPosition(position);
                        break;
                    case 50:
                        gridText.setText("51");
                        speakTextForPosition(position);
                        break;
                    case 51:
                        gridText.setText("52");
                        speakTextForPosition(position);
                        break;
                    case 52:
                        gridText.setText("53");
                        speakTextForPosition(position);
                        break;
                    case 53:
                        gridText.setText("54");
                        speakTextForPosition(position);
                        break;
                    case 54:
                        gridText.setText("55");
                        speakTextForPosition(position);
                        break;
                    case 55:
                        gridText.setText("56");
                        speakTextForPosition(position);
                        break;
                    case 56:
                        gridText.setText("57");
                        speakTextForPosition(position);
                        break;
                    case 57:
                        gridText.setText("58");
                        speakTextForPosition(position);
                        break;
                    case 58:
                        gridText.setText("59");
                        speakTextForPosition(position);
                        break;
                    case 59:
                        gridText.setText("60");
                        speakTextForPosition(position);
                        break;
                    case 60:
                        gridText.setText("61");
                        speakTextForPosition(position);
                        break;
                    case 61:
                        gridText.setText("62");
                        speakTextForPosition(position);
                        break;
                    case 62:
                        gridText.setText("63");
                        speakTextForPosition(position);
                        break;
                    case 63:
                        gridText.setText("64");
                        speakTextForPosition(position);
                        break;
                    case 64:
                        gridText.setText("65");
                        speakTextForPosition(position);
                        break;
                    case 65:
                        gridText.setText("66");
                        speakTextForPosition(position);
                        break;
                    case 66:
                        gridText.setText("67");
                        speakTextForPosition(position);
                        break;
                    case 67:
                        gridText.setText("68");
                        speakTextForPosition(position);
                        break;
                    case 68:
                        gridText.setText("69");
                        speakTextForPosition(position);
                        break;
                    case 69:
                        gridText.setText("70");
                        speakTextForPosition(position);
                        break;
                    case 70:
                        gridText.setText("71");
                        speakTextForPosition(position);
                        break;
                    case 71:
                        gridText.setText("72");
                        speakTextForPosition(position);
                        break;
                    case 72:
                        gridText.setText("73");
                        speakTextForPosition(position);
                        break;
                    case 73:
                        gridText.setText("74");
                        speakTextForPosition(position);
                        break;
                    case 74:
                        gridText.setText("75");
                        speakTextForPosition(position);
                        break;
                    case 75:
                        gridText.setText("76");
                        speakTextForPosition(position);
                        break;
                    case 76:
                        gridText.setText("77");
                        speakTextForPosition(position);
                        break;
                    case 77:
                        gridText.setText("78");
                        speakTextForPosition(position);
                        break;
                    case 78:
                        gridText.setText("79");
                        speakTextForPosition(position);
                        break;
                    case 79:
                        gridText.setText("80");
                        speakTextForPosition(position);
                        break;
                    case 80:
                        gridText.setText("81");
                        speakTextForPosition(position);
                        break;
                    case 81:
                        gridText.setText("82");
                        speakTextForPosition(position);
                        break;
                    case 82:
                        gridText.setText("83");
                        speakTextForPosition(position);
                        break;
                    case 83:
                        gridText.setText("84");
                        speakTextForPosition(position);
                        break;
                    case 84:
                        gridText.setText("85");
                        speakTextForPosition(position);
                        break;
                    case 85:
                        gridText.setText("86");
                        speakTextForPosition(position);
                        break;
                    case 86:
                        gridText.setText("87");
                        speakTextForPosition(position);
                        break;
                    case 87:
                        gridText.setText("88");
                        speakTextForPosition(position);
                        break;
                    case 88:
                        gridText.setText("89");
                        speakTextForPosition(position);
                        break;
                    case 89:
                        gridText.setText("90");
                        speakTextForPosition(position);
                        break;
                    case 90:
                        gridText.setText("91");
                        speakTextForPosition(position);
                        break;
                    case 91:
                        gridText.setText("92");
                        speakTextForPosition(position);
                        break;
                    case 92:
                        gridText.setText("93");
                        speakTextForPosition(position);
                        break;
                    case 93:
                        gridText.setText("94");
                        speakTextForPosition(position);
                        break;
                    case 94:
                        gridText.setText("95");
                        speakTextForPosition(position);
                        break;
                    case 95:
                        gridText.setText("96");
                        speakTextForPosition(position);
                        break;
                    case 96:
                        gridText.setText("97");
                        speakTextForPosition(position);
                        break;
                    case 97:
                        gridText.setText("98");
                        speakTextForPosition(position);
                        break;
                    case 98:
                        gridText.setText("99");
                        speakTextForPosition(position);
                        break;
                    case 99:
                        // Position 99 is the only position whose text size changes, to 45 sp, and
                        // it changes in both branches.
                        gridText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                        gridText.setText("100");
                        speakTextForPosition(position);
                        break;
                }
            } else {
                // Unselected items get their label and a background from a ten-colour cycle keyed
                // on position mod 10. For example, position 23 gives 23 mod 10 = 3 and uses the
                // same colour as position 3. Offsets 4 and 6 in each cycle share a colour.
                switch (position) {
                    case 0:
                        gridText.setText("1");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        gridText.setText("2");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        gridText.setText("3");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 3:
                        gridText.setText("4");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        gridText.setText("5");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        gridText.setText("6");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 6:
                        gridText.setText("7");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 7:
                        gridText.setText("8");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 8:
                        gridText.setText("9");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 9:
                        gridText.setText("10");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 10:
                        gridText.setText("11");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 11:
                        gridText.setText("12");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 12:
                        gridText.setText("13");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 13:
                        gridText.setText("14");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 14:
                        gridText.setText("15");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 15:
                        gridText.setText("16");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 16:
                        gridText.setText("17");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 17:
                        gridText.setText("18");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 18:
                        gridText.setText("19");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 19:
                        gridText.setText("20");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 20:
                        gridText.setText("21");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 21:
                        gridText.setText("22");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 22:
                        gridText.setText("23");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 23:
                        gridText.setText("24");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 24:
                        gridText.setText("25");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 25:
                        gridText.setText("26");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 26:
                        gridText.setText("27");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 27:
                        gridText.setText("28");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 28:
                        gridText.setText("29");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 29:
                        gridText.setText("30");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 30:
                        gridText.setText("31");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 31:
                        gridText.setText("32");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 32:
                        gridText.setText("33");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 33:
                        gridText.setText("34");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 34:
                        gridText.setText("35");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 35:
                        gridText.setText("36");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 36:
                        gridText.setText("37");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 37:
                        gridText.setText("38");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 38:
                        gridText.setText("39");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 39:
                        gridText.setText("40");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 40:
                        gridText.setText("41");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 41:
                        gridText.setText("42");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 42:
                        gridText.setText("43");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 43:
                        gridText.setText("44");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 44:
                        gridText.setText("45");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 45:
                        gridText.setText("46");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 46:
                        gridText.setText("47");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 47:
                        gridText.setText("48");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 48:
                        gridText.setText("49");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 49:
                        gridText.setText("50");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 50:
                        gridText.setText("51");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 51:
                        gridText.setText("52");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 52:
                        gridText.setText("53");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 53:
                        gridText.setText("54");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 54:
                        gridText.setText("55");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 55:
                        gridText.setText("56");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 56:
                        gridText.setText("57");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 57:
                        gridText.setText("58");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 58:
                        gridText.setText("59");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 59:
                        gridText.setText("60");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 60:
                        gridText.setText("61");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 61:
                        gridText.setText("62");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 62:
                        gridText.setText("63");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 63:
                        gridText.setText("64");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 64:
                        gridText.setText("65");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 65:
                        gridText.setText("66");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 66:
                        gridText.setText("67");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 67:
                        gridText.setText("68");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 68:
                        gridText.setText("69");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 69:
                        gridText.setText("70");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 70:
                        gridText.setText("71");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 71:
                        gridText.setText("72");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 72:
                        gridText.setText("73");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 73:
                        gridText.setText("74");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 74:
                        gridText.setText("75");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 75:
                        gridText.setText("76");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 76:
                        gridText.setText("77");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 77:
                        gridText.setText("78");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 78:
                        gridText.setText("79");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 79:
                        gridText.setText("80");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 80:
                        gridText.setText("81");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 81:
                        gridText.setText("82");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 82:
                        gridText.setText("83");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 83:
                        gridText.setText("84");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 84:
                        gridText.setText("85");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 85:
                        gridText.setText("86");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 86:
                        gridText.setText("87");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 87:
                        gridText.setText("88");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 88:
                        gridText.setText("89");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 89:
                        gridText.setText("90");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 90:
                        gridText.setText("91");
                        relativeLayout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 91:
                        gridText.setText("92");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 92:
                        gridText.setText("93");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 93:
                        gridText.setText("94");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 94:
                        gridText.setText("95");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 95:
                        gridText.setText("96");
                        relativeLayout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 96:
                        gridText.setText("97");
                        relativeLayout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 97:
                        gridText.setText("98");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 98:
                        gridText.setText("99");
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 99:
                        // Uses the same 45 sp size as the selected branch, so the label 100 is
                        // drawn at one size whether or not it is highlighted.
                        gridText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                        gridText.setText("100");
                        relativeLayout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                }
            }

            // Tapping a card selects it and refreshes the adapter, which flips and speaks that one
            // number. Only the play image is reset here; the tag stays as it was, and any queued
            // play steps keep moving the selection.
            cardViewNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged(); // Notify adapter to update the views
                    playIcon.setImageResource(R.drawable.ic_play);


                }
            });
            return myView;
        }

        /**
         * Releases the audio MediaPlayer if one is held, and clears the field so that a second
         * call does nothing.
         */
        public void resetAudio(){
            if (audio!=null){
                audio.release();
                audio = null;
            }
        }

    }
    /**
     * Ends a Play run. It removes only the messages posted with PLAY_STEP and leaves the
     * auto-scroll step and the ad counter runnable for the caller to handle. It then resets the
     * selection, the adapter, the play button and any speech.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);
        // Stop animation
        mainGrid.clearAnimation();

        // -1 matches no position, so the rebuilt items draw coloured and silent.
        selectedPosition = -1;
        // A new adapter makes the grid build its item views again from scratch.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.ic_play);
        playIcon.setTag("notPlaying");
        // Speech is stopped, but the engine stays alive, so Play can speak again without
        // initialising it again.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

    }
    /**
     * Replaces textsToSpeak with 100 entries, one per grid position in order from index 0 to 99,
     * so index n is spoken for the label n + 1. It runs from onInit, so every new engine builds a
     * fresh list.
     */
    private void arrayListData(){
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("\u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u099f\u09c1");
        textsToSpeak.add("\u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u099f\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u098f\u09b2\u09bf\u09ac\u09c7\u09a8");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09b2\u09ad");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u09cd\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u098f\u0987\u09a8\u09cd\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf\u09a8\u09cd");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u0993\u09df\u09be\u09a8\u09cd");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u099f\u09c1\u09df\u09c7\u09a8\u09cd\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf-\u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf-\u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09a5\u09be\u09b0\u09cd\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09ab\u09cb\u09b0\u09cd\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09ab\u09bf\u09ab\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09b8\u09bf\u0995\u09cd\u09b8\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09b8\u09c7\u09ad\u09c7\u09a8\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u098f\u0987\u099f\u09cd\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u0993\u09af\u09bc\u09be\u09a8\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u099f\u09c1");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u09a5\u09cd\u09b0\u09c0");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u09ab\u09cb\u09b0\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u09ab\u09be\u0987\u09ad");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u09b8\u09bf\u0995\u09cd\u09b8");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u09b8\u09c7\u09ad\u09c7\u09a8\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u098f\u0987\u099f\u09cd");
        textsToSpeak.add("\u09a8\u09be\u0987\u09a8\u09cd\u099f\u09bf \u09a8\u09be\u0987\u09a8\u09cd");
        // Last entry, index 99, spoken for the label 100.
        textsToSpeak.add("\u0993\u09df\u09be\u09a8 \u09b9\u09be\u09a8\u09a1\u09cd\u09b0\u09c7\u09a1");
    }
    /**
     * Creates a new speech engine, first shutting down any previous one so that only one is alive.
     * Initialisation is asynchronous: the list of texts is built only in onInit, and until then
     * textsToSpeak keeps whatever value it had before. The progress listener is attached right
     * after construction, before onInit has run.
     */
    private void allTextToSpeach(){
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // bn-BD is tried first. setLanguage returns LANG_MISSING_DATA or
                // LANG_NOT_SUPPORTED when the engine cannot use it.
                Locale bangla = new Locale("bn", "BD"); // Bangla locale
                if (status == TextToSpeech.SUCCESS) {

                    // Set Bangla language
                    int langResult = textToSpeech.setLanguage(bangla);
                    // Both results still build the list, so when Bangla is unavailable the same
                    // entries are spoken in the device's default locale.
                    if (langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Fallback if Bangla is not supported
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    }else {
                        arrayListData();
                    }


                } else {
                    // A failed init leaves textsToSpeak as it was and shows
                    // TextToSpeachAlertDialog instead.
                    TextToSpeachAlertDialog.showAlert(EnglishSongkha.this);
                }
            }
        });

        // Set UtteranceProgressListener to listen to speech completion
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {}
            @Override
            public void onDone(String utteranceId) {
                // Increment the current text index to move to the next text
                currentTextIndex++;
            }
            @Override
            public void onError(String utteranceId) {}
        });
    }

    /**
     * Reacts to each connectivity broadcast by running the full network check. That check either
     * dismisses the dialog and rebuilds the speech engine, or stops playback and shows the dialog.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped and the engine shut down before leaving, so no number is spoken while
        // the screen closes.
        if (textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Stop all handler callbacks if necessary
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        finish();
    }

    /**
     * Decides whether the device is online and shows or hides the network dialog to match. Being
     * online needs both flags. On Android 6 and above, an active network with capabilities counts
     * as connected, and internet also needs a Wi-Fi, cellular or Ethernet transport. Earlier
     * versions use the connected and available flags of NetworkInfo.
     */
    private void checkNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        boolean hasActiveInternet = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    // Example: a network whose only transport is Bluetooth has capabilities, so
                    // isConnected is true, but hasActiveInternet stays false and the dialog is
                    // shown.
                    isConnected = true;
                    // Check for a Wi-Fi, cellular or Ethernet transport
                    hasActiveInternet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            }
        } else {
            // For devices running Android versions below Marshmallow
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnected();
            // Check that the active network is available
            if (isConnected) {
                // Only read when connected, since networkInfo is null whenever isConnected is
                // false here.
                hasActiveInternet = networkInfo.isAvailable();
            }
        }

        // The online path recreates the speech engine every time through
        // dismissNetworckLostDialog, even when no dialog is showing.
        if (isConnected && hasActiveInternet) {
            // Connected with internet access
            dismissNetworckLostDialog();
        } else {
            // Not connected or no active internet access
            showNetworckLostDialog();
        }
    }


    /**
     * Playback stops on every offline check, even when the dialog already exists. The dialog
     * itself is built and shown only while alertDialog is null.
     */
    public void showNetworckLostDialog() {
        stopAnimationAndAudio();
        stopAutoScroll();
        if (alertDialog == null) {

            // Initialize the dialog
            alertDialog = new Dialog(EnglishSongkha.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so the back key and outside taps leave it up. It closes only when a
            // later check finds the network back.
            alertDialog.setCancelable(false); // Prevent dialog from being dismissed

            alertDialog.setContentView(R.layout.customer_alertdialog);

            // Initialize the components
            TextView dialogText = alertDialog.findViewById(R.id.tv_message);
            Button buttonNo = alertDialog.findViewById(R.id.btnNo);
            Button buttonYes = alertDialog.findViewById(R.id.btnYes);
            buttonYes.setVisibility(View.VISIBLE);
            buttonNo.setVisibility(View.GONE);

            dialogText.setText(getString(R.string.network));

            // Set button color
            buttonYes.setBackgroundColor(Color.parseColor("#01137C"));
            // Customize button text
            buttonYes.setText("আচ্ছা");

            // Open the wireless settings
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every handler message is cleared before leaving for the settings screen,
                    // including the ad counter runnable.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });

            // Show the dialog
            alertDialog.show();
        }
    }

    /**
     * Called on each online check: it recreates the speech engine, then closes and forgets the
     * dialog if it is showing.
     */
    public void dismissNetworckLostDialog() {
        allTextToSpeach();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss(); // Dismiss the dialog
            // Setting the static field back to null lets the next offline check build a fresh
            // dialog.
            alertDialog = null;
        }
    }
}
