package com.elmerex.childlearning;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One video category: its videos listed with title and description; the one tapped plays in the
 * player, a WebView whose page holds the video's embedded player. The page reports the video's
 * length, position and state through the "Android" interface, and the screen's controls drive the
 * embedded player through its own API.
 */
public class MActivityAA extends AppCompatActivity {
    /** The chosen category's videos (keys vdo_id, vdo_title, vdo_desciption), set by HomeAA. */
    public static ArrayList<HashMap<String, String>> arrayList;
    /**
     * The player page: the embed's player API plays the video from its start second and reports,
     * through the Android interface, its length once ready, its state on each change and its
     * position twice a second.
     */
    static final String PLAYER_PAGE = "<html><body style=\"margin:0;background:#000\"><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%%',height:'100%%',"
            + "videoId:'%s',playerVars:{autoplay:1,start:%d,playsinline:1,controls:0},events:{"
            + "onReady:function(e){e.target.playVideo();Android.onDuration(e.target.getDuration());},"
            + "onStateChange:function(e){Android.onState(e.data);}}});"
            + "setInterval(function(){if(player.getCurrentTime){Android.onPosition(player.getCurrentTime());}},500);}"
            + "</script></body></html>";
    /** The embedded player's states that the page reports: ended, playing, paused. */
    static final int STATE_ENDED = 0, STATE_PLAYING = 1, STATE_PAUSED = 2;
    WebView webView;
    View layPlayerRoot;
    ImageView imgPlayPause;
    SeekBar seekBar;
    TextView durationTextView;
    String videoId;
    boolean playing;
    boolean fullscreen;
    /** The video's length in seconds, once the page reports it. */
    int duration;
    /** While the finger holds the seek bar, the page's positions don't move it. */
    boolean seeking;

    static String timeText(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** What the player page reports; the page calls these off the main thread. */
    class PlayerReports {
        @JavascriptInterface
        public void onDuration(final double seconds) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    duration = (int) seconds;
                    seekBar.setMax(duration);
                    showTime(seekBar.getProgress());
                }
            });
        }

        @JavascriptInterface
        public void onPosition(final double seconds) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!seeking) {
                        seekBar.setProgress((int) seconds);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onState(final int state) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_ENDED) {
                        setPlaying(state == STATE_PLAYING);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maa);
        layPlayerRoot = findViewById(R.id.layPlayerRoot);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        seekBar = findViewById(R.id.seekBar);
        durationTextView = findViewById(R.id.durationTextView);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The tap that starts a video is on the list, not in the page, so the page may play
        // without one.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(new PlayerReports(), "Android");
        ((ViewGroup) findViewById(R.id.layPlayer)).addView(webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layPlayerRoot.setVisibility(View.GONE);

        ListView list = findViewById(R.id.videoList);
        list.setAdapter(new SimpleAdapter(this, arrayList == null ? new ArrayList<HashMap<String, String>>() : arrayList,
                R.layout.video_itemaa, new String[]{"vdo_title", "vdo_desciption"}, new int[]{R.id.tvTitle, R.id.tvDescription}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(arrayList.get(position).get("vdo_id"), 0);
            }
        });
        imgPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                command(playing ? "player.pauseVideo()" : "player.playVideo()");
                setPlaying(!playing);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                command("player.seekTo(" + bar.getProgress() + ", true)");
            }
        });
        findViewById(R.id.imgFullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullscreen(!fullscreen);
            }
        });
        findViewById(R.id.imngClosePlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                command("player.stopVideo()");
                setPlaying(false);
                // Leaving fullscreen also shows the list again.
                setFullscreen(false);
                layPlayerRoot.setVisibility(View.GONE);
            }
        });
    }

    void setFullscreen(boolean on) {
        fullscreen = on;
        setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewById(R.id.videoList).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.maaHeader).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        // In fullscreen the video takes all the room that the controls leave.
        View video = findViewById(R.id.layPlayer);
        android.widget.LinearLayout.LayoutParams size = (android.widget.LinearLayout.LayoutParams) video.getLayoutParams();
        size.height = fullscreen ? 0 : (int) (220 * getResources().getDisplayMetrics().density);
        size.weight = fullscreen ? 1 : 0;
        video.setLayoutParams(size);
        ViewGroup.LayoutParams root = layPlayerRoot.getLayoutParams();
        root.height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layPlayerRoot.setLayoutParams(root);
    }

    void play(String id, int startSeconds) {
        videoId = id;
        duration = 0;
        layPlayerRoot.setVisibility(View.VISIBLE);
        seekBar.setMax(0);
        seekBar.setProgress(startSeconds);
        showTime(startSeconds);
        webView.loadDataWithBaseURL("https://www.youtube.com", String.format(Locale.US, PLAYER_PAGE, id, startSeconds),
                "text/html", "utf-8", null);
        setPlaying(true);
    }

    /** Runs a call of the embedded player's API in the page. */
    void command(String call) {
        webView.evaluateJavascript(call, null);
    }

    void showTime(int seconds) {
        durationTextView.setText(timeText(seconds) + " / " + timeText(duration));
    }

    void setPlaying(boolean playing) {
        this.playing = playing;
        imgPlayPause.setImageResource(playing ? R.drawable.pause : R.drawable.play);
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
