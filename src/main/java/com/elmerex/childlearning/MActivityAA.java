package com.elmerex.childlearning;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
 * player, a WebView on the video's embed address.
 */
public class MActivityAA extends AppCompatActivity {
    /** The chosen category's videos (keys vdo_id, vdo_title, vdo_desciption), set by HomeAA. */
    public static ArrayList<HashMap<String, String>> arrayList;
    /** Length in seconds that the seek bar spans. */
    static final int SEEK_RANGE = 600;
    WebView webView;
    View layPlayerRoot;
    ImageView imgPlayPause;
    SeekBar seekBar;
    TextView durationTextView;
    String videoId;
    boolean playing;
    boolean fullscreen;

    static String embedUrl(String videoId, int startSeconds, boolean autoplay) {
        return "https://www.youtube.com/embed/" + videoId + "?start=" + startSeconds
                + "&autoplay=" + (autoplay ? 1 : 0);
    }

    static String timeText(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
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
        ((ViewGroup) findViewById(R.id.layPlayer)).addView(webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layPlayerRoot.setVisibility(View.GONE);
        seekBar.setMax(SEEK_RANGE);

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
                if (playing) {
                    webView.onPause();
                    setPlaying(false);
                } else {
                    webView.onResume();
                    setPlaying(true);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                durationTextView.setText(timeText(progress) + " / " + timeText(SEEK_RANGE));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                play(videoId, bar.getProgress());
            }
        });
        findViewById(R.id.imgFullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreen = !fullscreen;
                setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                findViewById(R.id.videoList).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.imngClosePlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("about:blank");
                setPlaying(false);
                layPlayerRoot.setVisibility(View.GONE);
                findViewById(R.id.videoList).setVisibility(View.VISIBLE);
            }
        });
    }

    void play(String id, int startSeconds) {
        videoId = id;
        layPlayerRoot.setVisibility(View.VISIBLE);
        seekBar.setProgress(startSeconds);
        webView.loadUrl(embedUrl(id, startSeconds, true));
        setPlaying(true);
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
