package com.rentatix.bestringtones;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The app's start in its host, Robolectric: run by the README's start command
 * (mvn -q test -Dtest=PlayStart -Dorderno=3 -Dcountofplay=1), not by a plain mvn test. It starts
 * the package's launcher activity with the extras given, lets it play a few seconds and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStart {

    /** Length of each placeholder melody in res/raw; Robolectric's player decodes nothing. */
    static final int MELODY_MS = 5000;

    /** Starts the activity that the manifest names as launcher, with the extras that are given. */
    static Activity launch(Integer orderno, Integer countofplay) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (orderno != null) intent.putExtra("orderno", orderno);
        if (countofplay != null) intent.putExtra("countofplay", countofplay);
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MELODY_MS, 0));
        Activity screen = launch(Integer.getInteger("orderno"), Integer.getInteger("countofplay"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        SeekBar bar = screen.findViewById(R.id.seekBarplayingpage);
        pcontrolview controls = screen.findViewById(R.id.playcontrolview1);
        System.out.println("title:    " + ((TextView) screen.findViewById(R.id.textSarkiadiplayingpage)).getText());
        System.out.println("elapsed:  " + ((TextView) screen.findViewById(R.id.textgecenSureplayingpage)).getText());
        System.out.println("total:    " + ((TextView) screen.findViewById(R.id.textToplamSureplayingpage)).getText());
        System.out.println("seek bar: " + bar.getProgress() + " of " + bar.getMax());
        System.out.println("controls: " + (controls.playing ? "playing" : "stopped"));
    }
}
