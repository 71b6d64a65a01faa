/*
 * Shows a four-column grid of twelve Bangla labels. Each label can be tapped to hear it spoken by
 * the platform text-to-speech engine, or the play icon steps through all of them. The adapter
 * builds every cell from selectedPosition: the selected cell animates and speaks, and the others
 * show a fixed background color. Both card taps and timed play steps change selectedPosition and
 * then rebind the grid. Play steps are posted on the shared handler under the PLAY_STEP token, and
 * stopAnimationAndAudio cancels them and resets the grid. A connectivity receiver reruns the
 * network check, which either shows a blocking dialog or recreates the speech engine, while
 * lifecycle callbacks reapply window styling, clear handler work and release the engine.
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

public class BanglaTwelveMonth extends AppCompatActivity {

    GridView mainGrid;
    NeumorphCardView cardVieww;
    List<String> textsToSpeak;
    AdView mAdView;
    RelativeLayout rootLay;
    ImageView playIcon;
    ImageView backImg;
    TextToSpeech textToSpeech;
    int BANNER_AD_CLICK_COUNT = 0;
    TextView txtIntent;
    public static Dialog alertDialog;
    /**
     * -1 means no cell is selected, so every cell renders in its unselected, colored form; the
     * adapter compares each position against this value on every bind.
     */
    private int selectedPosition = -1;
    int currentTextIndex = 0;
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Built while the activity is constructed on the main thread, so posted work runs there. Play
     * steps and the ad counter share it: removeCallbacksAndMessages(null) clears both, while
     * stopAnimationAndAudio removes only PLAY_STEP messages.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    /**
     * Any existing engine is stopped and shut down before a new one is built, and this runs from
     * onCreate and from every connected network check. The text list is filled only inside the
     * init callback, so until the engine reports success speakTextForPosition finds no list and
     * just logs. If the bn-BD locale is missing or unsupported, the engine falls back to the
     * device locale and the same list is still loaded. An init failure shows an alert and leaves
     * the list as it was.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, status -> {
            Locale bangla = new Locale("bn", "BD");
            if (status == TextToSpeech.SUCCESS) {
                int langResult = textToSpeech.setLanguage(bangla);
                if (langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                    textToSpeech.setLanguage(Locale.getDefault());
                    arrayListData();
                } else {
                    arrayListData();
                }
            } else {
                TextToSpeachAlertDialog.showAlert(BanglaTwelveMonth.this);
            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                // Each completed utterance advances the index; start and error callbacks change
                // nothing.
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /**
     * Entry i is the text spoken for grid position i, so its order must match the labels in
     * MyAdapter.getView and its size the twelve from getCount. Each successful engine init
     * replaces the list with a fresh one.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("বৈশাখ");
        textsToSpeak.add("জ্যৈষ্ঠ");
        textsToSpeak.add("আষাঢ়");
        textsToSpeak.add("শ্রাবণ");
        textsToSpeak.add("ভাদ্র");
        textsToSpeak.add("আশ্বিন");
        textsToSpeak.add("কার্তিক");
        textsToSpeak.add("অগ্রহায়ণ");
        textsToSpeak.add("পৌষ");
        textsToSpeak.add("মাঘ্");
        textsToSpeak.add("ফাল্গুন");
        textsToSpeak.add("চৈত্র");

    }

    /**
     * On API 23 and above, a network counts only if its capabilities include Wi-Fi, cellular or
     * Ethernet transport; a null active network or null capabilities shows the dialog. Older
     * releases require the NetworkInfo to be both connected and available. The connected path goes
     * through dismissNetworckLostDialog, which recreates the speech engine every time.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connMgr.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * On Android 10 and above the system UiModeManager decides, and only MODE_NIGHT_YES counts, so
     * automatic or custom night modes return false. Below that, the night bits of the current
     * configuration decide.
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
     * Increments MainActivity.adReqCount only if the posted step survives
     * SplashScreen.activityTimmer milliseconds. onPause and onRestart clear all handler callbacks,
     * so leaving earlier cancels it, and each onResume posts a fresh one.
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
        // Hides the navigation bar in sticky immersive mode with the layout extending under the
        // system bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Black is used when the navigation bar is swiped back into view.
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.black));
    }

    /**
     * Copies the system night setting into AppCompat's default mode and styles the window to
     * match. The dark branch uses the same immersive flags as showSystemUI plus a dark blue decor
     * background, but leaves the navigation bar color unchanged.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark_blue));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    /**
     * QUEUE_FLUSH cuts off whatever is still playing, so a quick second tap or the next play step
     * replaces the previous word. The utterance id is "text" plus the position, for example
     * "text7" for position 7. Positions outside 0 to size minus one, or a list the engine has not
     * loaded yet, only log.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String paragraph = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            textToSpeech.speak(paragraph, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    /**
     * Removing only PLAY_STEP messages keeps other handler work, such as the ad counter, pending.
     * Setting a new adapter with selectedPosition at -1 rebuilds every cell unselected. The tag is
     * reset before the grid lays out again, so getView binds the play icon to start playback
     * rather than stop it.
     */
    private void stopAnimationAndAudio() {
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();
        selectedPosition = -1;
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.ic_play);
        playIcon.setTag("notPlaying");

        // Speech is stopped only while the engine reports it is speaking.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * Replaces the speech engine first, then closes the static dialog if it is showing. Nulling
     * the field lets the next loss of connectivity build a fresh dialog.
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
     * Releases the speech engine before finishing; all handler work, including play steps and the
     * pending ad counter, is dropped.
     */
    @Override
    public void onBackPressed() {
        if (textToSpeech != null) {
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
        setContentView(R.layout.activity_bangla_twelve_month);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.itemPlaySoundIcon);
        backImg = findViewById(R.id.backImg);
        rootLay = findViewById(R.id.rootLayout);
        // The top padding equals the status bar height, because the window layout extends under
        // the system bars.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.diamond_lattice);
        playIcon.setTag("notPlaying");
        // Four columns give three rows for the adapter's twelve cells.
        mainGrid.setNumColumns(4);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(networkStatusReceiver, filter);
        // The first check runs at once instead of waiting for a broadcast. If connected, it
        // already creates an engine, which allTextToSpeach below replaces.
        checkNetworkStatus();
        cardVieww = findViewById(R.id.card_view_id);
        txtIntent = findViewById(R.id.intentText);
        txtIntent.setText("ইংরেজী ১২ মাসের নাম");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BanglaTwelveMonth.this, EnglishTwelveMonth.class));
                // Finishing this activity keeps it off the back stack after switching screens.
                finish();
            }
        });

        backImg.setImageResource(R.drawable.ic_back);
        backImg.setOnClickListener(v -> onBackPressed());
        playIcon.setImageResource(R.drawable.ic_play);
        RelativeLayout secondRootLay = findViewById(R.id.secondRootLayout);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A separate Handler is used, so removeCallbacksAndMessages on the field handler never
        // cancels this 2500 ms reveal of the content.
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
     * Releases what onCreate set up: the speech engine, handler work, the receiver, and the static
     * dialog. A dialog still held by the static field would outlive this activity. The ad view is
     * destroyed only if one was assigned.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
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
    }

    /**
     * Leaving the screen cancels all posted work and resets the grid and speech, so playback never
     * resumes on return and play must be pressed again.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        stopAnimationAndAudio();
    }

    /**
     * Clears pending handler work before onResume posts a new ad-counter step.
     */
    @Override
    public void onRestart() {
        super.onRestart();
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
     * Reapplies the window styling each time the window regains focus, for example after a dialog
     * or system panel closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * alertDialog is static, so the null check allows one dialog at a time across instances. It
     * cannot be cancelled; only a later successful network check or onDestroy dismisses it.
     */
    public void showNetworckLostDialog() {
        // Playback is stopped even when a dialog already exists, so no steps or speech run behind
        // it.
        stopAnimationAndAudio();
        if (alertDialog == null) {
            alertDialog = new Dialog(BanglaTwelveMonth.this);
            // A transparent window background leaves only the dialog layout's own drawing visible.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.item_dialog_two_button);
            TextView text = alertDialog.findViewById(R.id.title);
            Button firstBtn = alertDialog.findViewById(R.id.firstDialogButton);
            Button secondBtn = alertDialog.findViewById(R.id.secondDialogButton);
            firstBtn.setVisibility(View.VISIBLE);
            // Only the first button is used; the second stays hidden.
            secondBtn.setVisibility(View.GONE);
            text.setText(getString(R.string.network_alert));
            firstBtn.setBackgroundColor(android.graphics.Color.parseColor("#01137C"));
            firstBtn.setText("আচ্ছা");
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening wireless settings leaves the dialog showing; it stays until the
                    // receiver sees connectivity again.
                    Intent i = new Intent();
                    // All handler work is dropped before leaving for the wireless settings screen.
                    handler.removeCallbacksAndMessages(null);
                    i.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(i);
                }
            });
            alertDialog.show();
        }
    }

    /**
     * stopAnimationAndAudio replaces this with a fresh instance on every reset, so keep no
     * references to an older one.
     */
    MyAdapter adapter;
    MediaPlayer audio;

    /**
     * Serves a fixed twelve cells with no backing items. Each cell is built only from its position
     * and selectedPosition, and every bind also rebinds the shared play icon.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Must match the size of textsToSpeak and the branches in getView. The play sequence
            // also uses it to find the last step.
            return 12; // Total number of elements
        }

        @Override
        public Object getItem(int position) {
            return null; // Not used
        }

        @Override
        public long getItemId(int position) {
            return 0; // Not used
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new cell is inflated on every call and convertView is ignored, so each bind starts
            // from layout defaults. That is why text size, and in the unselected branch the
            // background, are set every time.
            View gridView = inflater.inflate(R.layout.activity_bangla_twelve_month_grid_layout, parent, false);
            MaterialCardView cardView = gridView.findViewById(R.id.cardView);
            TextView itemText = gridView.findViewById(R.id.itemText);
            RelativeLayout rootLay = gridView.findViewById(R.id.rl);

            // Converts 130 dp to pixels with rounding: density 2.0 gives 260.5, truncated to 260
            // px; density 1.5 gives 195.5, truncated to 195 px.
            int minWidth = (int) (130 * getResources().getDisplayMetrics().density + 0.5f);

            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = minWidth;
            cardView.setLayoutParams(layoutParams);
            itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);

            // The play icon follows its tag on every cell bind. A tag of "playing" shows pause and
            // a click stops everything; any other tag or none shows play and a click starts the
            // sequence. Every cell binds it the same way, so the last bind decides.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.ic_pause);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAnimationAndAudio();
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.ic_play);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playIcon.setImageResource(R.drawable.ic_pause);
                        // Setting the tag before the steps rebind the grid makes each later bind
                        // keep the pause icon and its stop action.
                        playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                playIcon.setImageResource(R.drawable.ic_play);
                                playIcon.setTag("notPlaying");
                            }
                        });
                    }
                });
            }

            // The selected cell replays the 1200 ms animation and speaks its text on every bind,
            // so any rebind while it stays selected speaks it again. Its background is the layout
            // default, not one of the colors below.
            if (position == selectedPosition) {
                Animation animation = AnimationUtils.loadAnimation(BanglaTwelveMonth.this, R.anim.item_animation);
                animation.setDuration(1200);
                cardView.startAnimation(animation);

                if (position == 0) {
                    itemText.setText("বৈশাখ");
                    speakTextForPosition(position);
                } else if (position == 1) {
                    itemText.setText("জ্যৈষ্ঠ");
                    speakTextForPosition(position);
                } else if (position == 2) {
                    itemText.setText("আষাঢ়");
                    speakTextForPosition(position);
                } else if (position == 3) {
                    itemText.setText("শ্রাবণ");
                    speakTextForPosition(position);
                } else if (position == 4) {
                    itemText.setText("ভাদ্র");
                    speakTextForPosition(position);
                } else if (position == 5) {
                    itemText.setText("আশ্বিন");
                    speakTextForPosition(position);
                } else if (position == 6) {
                    itemText.setText("কার্তিক");
                    speakTextForPosition(position);
                } else if (position == 7) {
                    itemText.setText("অগ্রহায়ণ");
                    // This longer label is drawn at 30 sp instead of 38 sp, in both branches.
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    speakTextForPosition(position);
                } else if (position == 8) {
                    itemText.setText("পৌষ");
                    speakTextForPosition(position);
                } else if (position == 9) {
                    itemText.setText("মাঘ");
                    speakTextForPosition(position);
                } else if (position == 10) {
                    itemText.setText("ফাল্গুন");
                    speakTextForPosition(position);
                } else if (position == 11) {
                    itemText.setText("চৈত্র");
                    speakTextForPosition(position);
                }
            } else {
                // Unselected cells show the same labels as the selected branch, each with a fixed
                // background. Some colors repeat, such as positions 1 and 7, and 2 and 8.
                if (position == 0) {
                    itemText.setText("বৈশাখ");
                    rootLay.setBackgroundColor(Color.parseColor("#880E4F"));
                } else if (position == 1) {
                    itemText.setText("জ্যৈষ্ঠ");
                    rootLay.setBackgroundColor(Color.parseColor("#FF5733"));
                } else if (position == 2) {
                    itemText.setText("আষাঢ়");
                    rootLay.setBackgroundColor(Color.parseColor("#FFC300"));
                } else if (position == 3) {
                    itemText.setText("শ্রাবণ");
                    rootLay.setBackgroundColor(Color.parseColor("#C70039"));
                } else if (position == 4) {
                    itemText.setText("ভাদ্র");
                    rootLay.setBackgroundColor(Color.parseColor("#900C3F"));
                } else if (position == 5) {
                    itemText.setText("আশ্বিন");
                    rootLay.setBackgroundColor(Color.parseColor("#581845"));
                } else if (position == 6) {
                    itemText.setText("কার্তিক");
                    rootLay.setBackgroundColor(Color.parseColor("#900C3F"));
                } else if (position == 7) {
                    itemText.setText("অগ্রহায়ণ");
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    rootLay.setBackgroundColor(Color.parseColor("#FF5733"));
                } else if (position == 8) {
                    itemText.setText("পৌষ");
                    rootLay.setBackgroundColor(Color.parseColor("#FFC300"));
                } else if (position == 9) {
                    itemText.setText("মাঘ");
                    rootLay.setBackgroundColor(Color.parseColor("#C70039"));
                } else if (position == 10) {
                    itemText.setText("ফাল্গুন");
                    rootLay.setBackgroundColor(Color.parseColor("#900C3F"));
                } else if (position == 11) {
                    itemText.setText("চৈত্র");
                    rootLay.setBackgroundColor(Color.parseColor("#581845"));
                }
            }

            // A tap selects the card and rebinds, and the selected cell's bind plays the animation
            // and speech. Pending play steps are not removed here, so a running sequence moves the
            // selection on at its next step. The play icon set below is overwritten by the
            // tag-based rebind.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    playIcon.setImageResource(R.drawable.ic_play);
                }
            });

            return gridView;
        }

        /**
         * All twelve steps are posted at once, each with its own absolute time, rather than
         * chained one after another.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                final int position = i;
                animateAlphabetItem(position, listener);
            }
        }

        /**
         * A step runs at uptime plus 2000 ms times position: 0 at once, 5 after 10000 ms, and the
         * last, 11, after 22000 ms, which also fires the listener. Each step selects its cell and
         * rebinds, so that cell animates and speaks.
         */
        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (position == getCount() - 1 && listener != null) {
                        listener.onAnimationComplete();
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + 2000 * position);
        }

        /**
         * Releases the player and nulls the field, so a second call does nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }

    }

    /**
     * The play sequence invokes this once, from the step for the last position.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    /**
     * An inner class, so each connectivity broadcast can call the activity's checkNetworkStatus
     * and show or dismiss the dialog.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }
}
