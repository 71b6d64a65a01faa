package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher activity, with a network up and no server, loads the built-in quiz bank
 * and video list and opens MainActivity once, showing its 14 tiles. Run alone with
 * -Dtest=StartAppTest it is the README's start command: it prints the screen and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void startReachesHomeWithItsFourteenTiles() throws Exception {
        AppHost.networkUp();
        List<Intent> seen = new ArrayList<>();
        Activity home = AppHost.launchAndSettle(25000, seen);

        assertEquals(MainActivity.class, home.getClass());
        long homes = seen.stream().filter(i -> i.getComponent().getClassName().equals(MainActivity.class.getName())).count();
        assertEquals(1, homes);
        assertEquals(8, QuizCollectionPorikkha.subjectList.size());
        GridView grid = home.findViewById(R.id.maingrid);
        assertEquals(14, grid.getAdapter().getCount());

        List<String> texts = AppHost.texts(home.getWindow().getDecorView());
        System.out.println("Activity reached: " + home.getClass().getName());
        System.out.println("On screen: " + texts);
        new File("target").mkdirs();
        AppHost.savePng(home, "target/start-screen.png");
        System.out.println("Screen saved: target/start-screen.png");
        assertTrue(texts.contains("বাংলা"));
    }
}
