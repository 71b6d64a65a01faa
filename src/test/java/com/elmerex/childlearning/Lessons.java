package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;


/** What the lesson tests share: opening a screen, tapping its cells, and what it said. */
final class Lessons {
    private Lessons() {
    }

    /** Opens the screen with a network up and waits out its loading spinner. */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        AppHost.networkUp();
        Activity activity = AppHost.start(new Intent(AppHost.app(), screen));
        AppHost.run(4500);
        AppHost.shoot(activity, screen.getSimpleName());
        return activity;
    }

    /** Everything the app's speech engines were asked to say, oldest first. */
    static List<String> spoken() {
        return HostTextToSpeech.said;
    }

    /** The text with its Bangla letters in one normal form, however the source spelt them. */
    static String nfc(String text) {
        return text == null ? null : java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC);
    }

    /** The newest thing said. */
    static String lastSpoken() {
        List<String> all = spoken();
        return all.isEmpty() ? null : nfc(all.get(all.size() - 1));
    }

    /** Taps the grid's cell at position as a finger would, and lets the screen react. */
    static void tap(Activity activity, int gridId, int position) throws Exception {
        AppHost.tapItem((AdapterView<?>) activity.findViewById(gridId), position);
        AppHost.run(300);
    }

    /** A tap on the cell speaks its item. */
    static void checkTapSpeaks(Activity activity, int gridId, int position, String text) throws Exception {
        tap(activity, gridId, position);
        assertEquals(nfc(text), lastSpoken());
    }

    /**
     * Play speaks the cells one after another, first then second; Stop ends it, and nothing more is
     * said however long the screen stays open.
     */
    static void checkPlayThenStop(Activity activity, int gridId, int playId, String first, String second) throws Exception {
        View play = activity.findViewById(playId);
        assertNotNull(play);
        int before = spoken().size();
        AppHost.tap(play);
        for (int t = 0; t < 10000 && !spoken().subList(before, spoken().size()).contains(second); t += 100) {
            AppHost.run(100);
        }
        AppHost.shoot(activity, activity.getClass().getSimpleName() + "-play");
        List<String> said = spoken().subList(before, spoken().size());
        assertTrue(said.toString(), said.contains(first) && said.indexOf(first) < said.indexOf(second));
        AppHost.tap(activity.findViewById(playId));
        AppHost.run(300);
        int count = spoken().size();
        AdapterView<?> grid = activity.findViewById(gridId);
        for (int t = 0; t < 60; t++) {
            // The grid binds its cells again, as it does when it scrolls.
            ((android.widget.BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            AppHost.run(1000);
        }
        assertEquals(spoken().subList(count, spoken().size()).toString(), count, spoken().size());
    }

    /**
     * A grid lesson's jobs: the grid shows once the spinner is gone, a tap on the second cell speaks
     * its item, Play speaks the first and then the second and Stop ends it, and the cross-link
     * card opens the paired screen.
     */
    static void checkGridLesson(Class<? extends Activity> screen, int gridId, int playId, int cardId,
                                Class<?> paired, String first, String second) throws Exception {
        Activity activity = open(screen);
        AdapterView<?> grid = activity.findViewById(gridId);
        assertTrue(grid.isShown());
        assertTrue(grid.getChildCount() > 0);
        checkTapSpeaks(activity, gridId, 1, second);
        checkPlayThenStop(activity, gridId, playId, first, second);
        AppHost.tap(activity.findViewById(cardId));
        assertEquals(paired.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A section's home: each tile opens its screen, the banner stays hidden as no ad fills, the
     * network-lost dialog comes and goes, and back closes it.
     */
    static void checkSectionHome(Class<? extends Activity> home, int gridId, int backId, int lostButton,
                                 Class<?>... screens) throws Exception {
        Activity activity = open(home);
        AdapterView<?> grid = activity.findViewById(gridId);
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            AppHost.tapItem(grid, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull("tile " + i, next);
            assertEquals("tile " + i, screens[i].getName(), next.getComponent().getClassName());
        }
        View banner = activity.findViewById(R.id.adView);
        assertTrue(banner == null || !banner.isShown());
        AppHost.checkNetworkLostDialog(activity, lostButton);
        AppHost.tap(activity.findViewById(backId));
        assertTrue(activity.isFinishing());
    }

    /** When the speech engine fails to start, the screen says that speech is not available. */
    static void checkSpeechFailureAlert(Class<? extends Activity> screen) throws Exception {
        AppHost.networkUp();
        Activity activity = AppHost.start(new Intent(AppHost.app(), screen));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        AppHost.run(100);
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        AppHost.shoot(activity, screen.getSimpleName() + "-speech-alert");
        assertNotNull(alert.findViewById(android.R.id.message));
        assertEquals(AppHost.app().getString(R.string.textToSeachAlerMessage),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    /** An utterance error, which the engine reports on a thread of its own, is told on the screen. */
    @SafeVarargs
    static void checkUtteranceErrorIsTold(Class<? extends Activity>... screens) throws Exception {
        for (Class<? extends Activity> screen : screens) {
            open(screen);
            android.speech.tts.UtteranceProgressListener engine =
                    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener();
            int toasts = ShadowToast.shownToastCount();
            Thread speech = new Thread(() -> engine.onError("text0"));
            speech.start();
            speech.join();
            AppHost.run(100);
            assertEquals(screen.getSimpleName(), toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Text-to-Speech error", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * With a Bangla voice on the phone each screen speaks with it, and its speech engine is shut down
     * when the screen closes, whether it is speaking then or not.
     */
    @SafeVarargs
    static void checkBanglaVoiceAndShutdown(Class<? extends Activity>... screens) throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        for (Class<? extends Activity> screen : screens) {
            Activity activity = open(screen);
            ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            assertEquals(screen.getSimpleName(), new Locale("bn", "BD"), engine.getCurrentLanguage());
            AppHost.run(10000); // done speaking: the screen closes idle
            AppHost.controller(activity).pause().stop().destroy();
            assertTrue(screen.getSimpleName(), engine.isShutdown());
        }
    }

    /**
     * A screen made again while offline (the phone turned) shows its own network dialog; the
     * network's state reaches each screen by broadcast.
     */
    @SafeVarargs
    static void checkOwnDialogWhenMadeAgain(Class<? extends Activity>... screens) throws Exception {
        for (Class<? extends Activity> screen : screens) {
            AppHost.networkDown();
            Activity activity = AppHost.start(new Intent(AppHost.app(), screen));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppHost.run(100);
            Dialog before = ShadowDialog.getLatestDialog();
            assertTrue(screen.getSimpleName(), before.isShowing());
            AppHost.controller(activity).recreate().get()
                    .sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppHost.run(100);
            Dialog after = ShadowDialog.getLatestDialog();
            assertNotSame(screen.getSimpleName(), before, after);
            assertFalse(before.isShowing());
            assertTrue(after.isShowing());
        }
    }

    /**
     * Next and Previous turn the pages, each click sound let go when the next one starts; the sound
     * button reads the page shown (the first page's speech starts with firstSpoken), after it Next
     * goes one on, and reading scrolls the page.
     */
    static void checkPages(Class<? extends Activity> type, int scrollId, int textId, int nextId, int previousId,
                           int soundId, String first, String second, String firstSpoken) throws Exception {
        Activity screen = Lessons.open(type);
        TextView page = screen.findViewById(textId);
        assertEquals(first, page.getText().toString().trim());
        AppHost.tap(screen.findViewById(nextId));
        assertEquals(second, page.getText().toString().trim());
        ShadowMediaPlayer click = AppHost.players.get(AppHost.players.size() - 1);
        AppHost.tap(screen.findViewById(previousId));
        assertEquals(first, page.getText().toString().trim());
        assertEquals(ShadowMediaPlayer.State.END, click.getState());

        AppHost.tap(screen.findViewById(soundId));
        AppHost.run(500);
        assertTrue(Lessons.lastSpoken(), Lessons.lastSpoken().trim().startsWith(Lessons.nfc(firstSpoken)));
        AppHost.tap(screen.findViewById(soundId));
        AppHost.tap(screen.findViewById(nextId));
        assertEquals(second, page.getText().toString().trim());
        checkReadingScrolls(screen, scrollId, textId);
    }


    /**
     * While the engine reads a page longer than the screen, the page scrolls on by itself; once
     * reading ends, it stops.
     */
    static void checkReadingScrolls(Activity activity, int scrollId, int textId) throws Exception {
        StringBuilder longPage = new StringBuilder();
        for (int line = 0; line < 200; line++) {
            longPage.append("line ").append(line).append('\n');
        }
        ((TextView) activity.findViewById(textId)).setText(longPage);
        AppHost.run(100);
        android.widget.ScrollView page = activity.findViewById(scrollId);
        android.speech.tts.UtteranceProgressListener engine =
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener();
        engine.onStart("page");
        AppHost.run(16000);
        int scrolled = page.getScrollY();
        assertTrue(scrolled > 0);
        engine.onDone("page");
        AppHost.run(16000);
        assertEquals(scrolled, page.getScrollY());
    }
}
