/*
 * Robolectric tests that run the app against a ChildLearningServer serving copies of fixture files
 * from a temporary folder. Before each test the server is started on DEFAULT_PORT and the network
 * is marked up, and after each test the server is stopped. The first test launches the app and
 * checks that the quiz bank and video list come from the served files. The other two open
 * MainActivity directly and check the served notice and whether an update dialog appears.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.ChildLearningServer;

/** The app against the server stand-in: the online start, the version check and the notice. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private ChildLearningServer server;
    private Path data;

    @Before
    public void startServer() throws Exception {
        // The fixture files are copied into a fresh folder, so a test that rewrites version.txt
        // leaves the originals under stubs/server/data unchanged.
        data = Files.createTempDirectory("server-data");
        for (String name : new String[]{"quiz.json", "videos.json", "version.txt", "notice.txt"}) {
            Files.copy(Paths.get("stubs/server/data", name), data.resolve(name));
        }
        server = new ChildLearningServer(ChildLearningServer.DEFAULT_PORT, data);
        server.start();
        AppHost.networkUp();
    }

    @After
    public void stopServer() {
        // Every test starts a server on the same DEFAULT_PORT, so it must be stopped here before
        // the next test starts one.
        server.stop();
    }

    @Test
    public void onlineStartLoadsQuizAndVideosFromTheServerAndOpensHomeOnce() throws Exception {
        List<Intent> seen = new ArrayList<>();
        Activity home = AppHost.launchAndSettle(20000, seen);

        assertEquals(MainActivity.class, home.getClass());
        // Exactly one MainActivity intent may be seen, so a launcher that opens home twice fails
        // here.
        assertEquals(1, seen.stream().filter(i -> i.getComponent().getClassName().equals(MainActivity.class.getName())).count());
        assertEquals(8, QuizCollectionPorikkha.questionBank.size());
        assertEquals("'অ' কোন ধরনের বর্ণ?", QuizCollectionPorikkha.questionBank.get(0).get(0).getQuestion());
        assertEquals(8, VideoListAA.rootArrayList.size());
        List<String> titles = new ArrayList<>();
        for (ArrayList<HashMap<String, String>> category : VideoListAA.rootArrayList) {
            titles.add(category.get(0).get("vdo_title"));
        }
        assertTrue(titles.toString(), titles.contains("আমাদের পরিবেশ 1"));
    }

    @Test
    public void homeShowsTheNoticeAndAsksForTheNewerVersion() throws Exception {
        // The served version is set to 22 before MainActivity starts, and the test expects this to
        // count as newer than the app's, so the update dialog opens.
        Files.write(data.resolve("version.txt"), "22\n".getBytes());
        Activity home = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        AppHost.run(3000);

        TextView notice = home.findViewById(R.id.slideText);
        // Both texts are trimmed, so a trailing newline in notice.txt doesn't fail the match.
        assertEquals(new String(Files.readAllBytes(data.resolve("notice.txt")), "UTF-8").trim(), notice.getText().toString().trim());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        AppHost.shoot(home, "MainActivity-update");
        AppHost.tap(update.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.run(100);
        Intent store = shadowOf(home).getNextStartedActivity();
        // The positive button must start an intent whose data contains the app's own package name.
        assertTrue(store.getData().toString(), store.getData().toString().contains(home.getPackageName()));
    }

    @Test
    public void homeStaysQuietWhenTheServerVersionIsNotNewer() throws Exception {
        Activity home = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        AppHost.run(3000);

        // This passes when there is no dialog, when the latest dialog is not an AlertDialog, or
        // when it is hidden.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }
}
