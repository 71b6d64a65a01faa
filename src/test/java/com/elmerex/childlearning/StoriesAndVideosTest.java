/*
 * Robolectric tests for the stories, the general-knowledge list and the video screens. The story
 * and its speech checks are handed to Lessons helpers. The list test reads SadharonGan.ITEMS and
 * compares it with the rendered rows. The video tests first launch the app so that
 * VideoListAA.rootArrayList holds the built-in list, then tap category 3 on HomeAA. The player
 * test drives MActivityAA's WebView through Robolectric's shadow. It calls the page's JavaScript
 * interface the way the embedded player would, and reads back the last script the activity
 * evaluated.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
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
        // The expected texts are the first story, the second story, and then the first story
        // again.
        Lessons.checkPages(MojarGolpo.class, R.id.thirdlayMojarGolpo, R.id.namtaTextViewMojarGolpo, R.id.btnNdleBasano, R.id.btnPrevious,
                R.id.imgSoundControlMojarGolpo, first, AppHost.app().getString(R.string.mojar_golpo_tow), first);
    }

    @Test
    public void anUtteranceErrorInAStoryIsTold() throws Exception {
        Lessons.checkUtteranceErrorIsTold(MojarGolpo.class);
    }

    @Test
    public void mojarGolpoSpeaksWithABanglaVoiceAndShowsItsOwnDialogWhenMadeAgain() throws Exception {
        Lessons.checkBanglaVoiceAndShutdown(MojarGolpo.class);
        // Both checks run on MojarGolpo, the speech and shutdown check first.
        Lessons.checkOwnDialogWhenMadeAgain(MojarGolpo.class);
    }

    @Test
    public void sadharonGanListsItsQuestionsAndScrolls() throws Exception {
        Activity screen = Lessons.open(SadharonGan.class);
        ListView list = screen.findViewById(R.id.sadharonGanList);
        assertEquals(SadharonGan.ITEMS.length, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        // Rows are numbered from 1, so item 0's question shows as "1. " followed by its text. Its
        // answer shows without a prefix.
        assertEquals("1. " + SadharonGan.ITEMS[0][0], ((TextView) first.findViewById(R.id.sadharonGanQuestion)).getText().toString());
        assertEquals(SadharonGan.ITEMS[0][1], ((TextView) first.findViewById(R.id.sadharonGanAnswer)).getText().toString());
        // Selecting the last index and waiting 500 ms must bring the last row into view.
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
        // The launch fills VideoListAA.rootArrayList from the built-in list. HomeAA's grid reads
        // that list, so the launch must come first.
        AppHost.launchAndSettle(12000, new ArrayList<>());
        Activity home = Lessons.open(HomeAA.class);
        GridView grid = home.findViewById(R.id.mainGrid);
        assertEquals(8, grid.getAdapter().getCount());
        AppHost.tapItem(grid, 3);
        Intent videos = shadowOf(home).getNextStartedActivity();
        assertEquals(MActivityAA.class.getName(), videos.getComponent().getClassName());
        // MActivityAA.arrayList is compared with category 3 of rootArrayList before the videos
        // screen starts, so it must already be set when the tile is tapped.
        assertEquals(VideoListAA.rootArrayList.get(3), MActivityAA.arrayList);
    }

    /**
     * From the tile, a category of the built-in list: a tapped video plays in the player page; the
     * page reports the video's length and position through the app's interface and the bar and
     * label follow; a drag seeks, play/pause and close command the page's player, and fullscreen
     * keeps the video and its place across the turn.
     */
    @Test
    public void mActivityAAPlaysTheTappedVideoWithItsControls() throws Exception {
        AppHost.networkUp();
        AppHost.launchAndSettle(12000, new ArrayList<>());
        Activity home = Lessons.open(HomeAA.class);
        AppHost.tapItem((GridView) home.findViewById(R.id.mainGrid), 3);
        // The intent that HomeAA started is run by hand here, because the shadow only records it.
        MActivityAA screen = (MActivityAA) AppHost.start(shadowOf(home).getNextStartedActivity());
        AppHost.run(500);
        ListView list = screen.findViewById(R.id.videoList);
        HashMap<String, String> second = VideoListAA.rootArrayList.get(3).get(1);
        assertEquals(second.get("vdo_title"), ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        View player = screen.findViewById(R.id.layPlayerRoot);
        assertFalse(player.isShown());

        AppHost.tapItem(list, 1);
        assertTrue(player.isShown());
        org.robolectric.shadows.ShadowWebView web = shadowOf(screen.webView);
        // The player page is loaded as inline HTML that must name the tapped video's vdo_id.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("videoId:'" + second.get("vdo_id") + "'"));
        // Playback must not wait for a user gesture, so the embedded video can start at once.
        assertFalse(screen.webView.getSettings().getMediaPlaybackRequiresUserGesture());
        // The page reports as the embedded player would, off the main thread.
        Object page = web.getJavascriptInterface("Android");
        // The reports come from a separate thread, which the test joins before the 100 ms run. The
        // activity must therefore pass the updates on to the main thread rather than touch the
        // views directly.
        Thread reports = new Thread(() -> {
            try {
                page.getClass().getMethod("onDuration", double.class).invoke(page, 205.4);
                page.getClass().getMethod("onState", int.class).invoke(page, MActivityAA.STATE_PLAYING);
                page.getClass().getMethod("onPosition", double.class).invoke(page, 12.6);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        reports.start();
        reports.join();
        AppHost.run(100);
        SeekBar seek = screen.findViewById(R.id.seekBar);
        TextView time = screen.findViewById(R.id.durationTextView);
        // 205.4 s is cut to 205 for the bar's maximum and 12.6 s to 12 for its progress. The label
        // reads 0:12 / 3:25 because 205 s is 3 minutes 25 s.
        assertEquals(205, seek.getMax());
        assertEquals(12, seek.getProgress());
        assertEquals("0:12 / 3:25", time.getText().toString());
        AppHost.shoot(screen, "MActivityAA-player");

        // A drag to 1:30 seeks the page's player there.
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        // 90 s shows as 1:30. Releasing the bar sends player.seekTo(90, true) to the page.
        seek.setProgress(90);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("1:30 / 3:25", time.getText().toString());
        assertEquals("player.seekTo(90, true)", web.getLastEvaluatedJavascript());

        ImageView playPause = screen.findViewById(R.id.imgPlayPause);
        AppHost.tap(playPause);
        assertEquals("player.pauseVideo()", web.getLastEvaluatedJavascript());
        // The playing flag follows each tap: the first tap pauses the video and the second plays
        // it again.
        assertFalse(screen.playing);
        AppHost.tap(playPause);
        assertEquals("player.playVideo()", web.getLastEvaluatedJavascript());
        assertTrue(screen.playing);

        // Fullscreen turns the screen; the same video, place and controls stay after the turn.
        AppHost.tap(screen.findViewById(R.id.imgFullscreen));
        // Fullscreen only requests landscape. turnAsRequested applies the turn, and the activity
        // must survive it without being destroyed, keeping the bar at 90.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        AppHost.turnAsRequested(screen);
        assertFalse(screen.isDestroyed());
        assertTrue(player.isShown());
        assertFalse(list.isShown());
        assertEquals(90, seek.getProgress());
        AppHost.shoot(screen, "MActivityAA-fullscreen");
        AppHost.tap(screen.findViewById(R.id.imgFullscreen));
        assertTrue(list.isShown());
        AppHost.turnAsRequested(screen);

        // Closed from fullscreen, the player leaves it: the next video opens with the header and the list.
        AppHost.tap(screen.findViewById(R.id.imgFullscreen));
        AppHost.turnAsRequested(screen);
        AppHost.tap(screen.findViewById(R.id.imngClosePlayer));
        assertEquals("player.stopVideo()", web.getLastEvaluatedJavascript());
        assertFalse(player.isShown());
        assertTrue(list.isShown());
        AppHost.turnAsRequested(screen);
        AppHost.tapItem(list, 0);
        assertTrue(player.isShown());
        assertTrue(screen.findViewById(R.id.maaHeader).isShown());
        assertTrue(list.isShown() && list.getHeight() > 0);
        AppHost.shoot(screen, "MActivityAA-after-fullscreen");
    }
}
