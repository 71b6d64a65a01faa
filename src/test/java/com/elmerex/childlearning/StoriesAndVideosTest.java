package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The stories, general knowledge and the videos. */
@RunWith(RobolectricTestRunner.class)
public class StoriesAndVideosTest {
    @Test
    public void mojarGolpoTurnsAndReadsStories() throws Exception {
        String first = AppHost.app().getString(R.string.mojar_golpo_one);
        Lessons.checkPages(MojarGolpo.class, R.id.thirdlayMojarGolpo, R.id.namtaTextViewMojarGolpo, R.id.btnNdleBasano, R.id.btnPrevious,
                R.id.imgSoundControlMojarGolpo, first, AppHost.app().getString(R.string.mojar_golpo_tow), first);
    }

    @Test
    public void sadharonGanListsItsQuestionsAndScrolls() throws Exception {
        Activity screen = Lessons.open(SadharonGan.class);
        ListView list = screen.findViewById(R.id.sadharonGanList);
        assertEquals(SadharonGan.ITEMS.length, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("1. " + SadharonGan.ITEMS[0][0], ((TextView) first.findViewById(R.id.sadharonGanQuestion)).getText().toString());
        assertEquals(SadharonGan.ITEMS[0][1], ((TextView) first.findViewById(R.id.sadharonGanAnswer)).getText().toString());
        list.setSelection(SadharonGan.ITEMS.length - 1);
        AppHost.run(500);
        assertEquals(SadharonGan.ITEMS.length - 1, list.getLastVisiblePosition());
        AppHost.tap(screen.findViewById(R.id.sadharonGanBack));
        assertTrue(screen.isFinishing());
    }

    /** The eight categories of the built-in list; a tap opens MActivityAA with that category's videos. */
    @Test
    public void homeAAOpensTheTappedCategory() throws Exception {
        AppHost.networkUp();
        AppHost.launchAndSettle(12000, new ArrayList<>());
        Activity home = Lessons.open(HomeAA.class);
        GridView grid = home.findViewById(R.id.mainGrid);
        assertEquals(8, grid.getAdapter().getCount());
        AppHost.tapItem(grid, 3);
        Intent videos = shadowOf(home).getNextStartedActivity();
        assertEquals(MActivityAA.class.getName(), videos.getComponent().getClassName());
        assertEquals(VideoListAA.rootArrayList.get(3), MActivityAA.arrayList);
    }

    static HashMap<String, String> video(String id, String title) {
        HashMap<String, String> item = new HashMap<>();
        item.put("vdo_id", id);
        item.put("vdo_title", title);
        item.put("vdo_desciption", title + " - description");
        return item;
    }

    /** The videos list with title and description; the tapped one plays, and the player's controls work. */
    @Test
    public void mActivityAAPlaysTheTappedVideoWithItsControls() throws Exception {
        MActivityAA.arrayList = new ArrayList<>();
        MActivityAA.arrayList.add(video("abcdefghijk", "First"));
        MActivityAA.arrayList.add(video("lmnopqrstuv", "Second"));
        MActivityAA screen = (MActivityAA) Lessons.open(MActivityAA.class);
        ListView list = screen.findViewById(R.id.videoList);
        View row = list.getChildAt(1);
        assertEquals("Second", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Second - description", ((TextView) row.findViewById(R.id.tvDescription)).getText().toString());
        View player = screen.findViewById(R.id.layPlayerRoot);
        assertFalse(player.isShown());

        AppHost.tapItem(list, 1);
        WebView web = screen.webView;
        assertTrue(player.isShown());
        assertEquals("https://www.youtube.com/embed/lmnopqrstuv?start=0&autoplay=1", shadowOf(web).getLastLoadedUrl());
        ImageView playPause = screen.findViewById(R.id.imgPlayPause);
        assertTrue(screen.playing);
        playPause.performClick();
        assertFalse(screen.playing);
        playPause.performClick();
        assertTrue(screen.playing);

        SeekBar seek = screen.findViewById(R.id.seekBar);
        seek.setProgress(90);
        assertEquals("1:30 / 10:00", ((TextView) screen.findViewById(R.id.durationTextView)).getText().toString());
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("https://www.youtube.com/embed/lmnopqrstuv?start=90&autoplay=1", shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.imgFullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertFalse(list.isShown());
        screen.findViewById(R.id.imgFullscreen).performClick();
        assertTrue(list.isShown());

        screen.findViewById(R.id.imngClosePlayer).performClick();
        assertFalse(player.isShown());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
