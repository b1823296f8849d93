/*
 * Launches the play activity under Robolectric with a media player whose duration each test picks,
 * then checks what the screen shows and does. The checks cover the melody chosen by orderno, the
 * elapsed label and seek bar following the player, seeking by drag, play/pause and back through
 * taps on the control bar, saving the melody for a tone role after a dialog, and an interstitial
 * tied to countofplay. Delayed main-thread work runs only when idle moves the looper clock, so
 * each tap or state change is followed by an idle before its assertions.
 */
package com.rentatix.bestringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** The play screen's jobs, each through the activity that the launch intent starts. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * The duration must be set before launching, so the player created during setup reports
     * melodyMs.
     */
    private static play launch(int melodyMs, Integer orderno, Integer countofplay) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(melodyMs, 0));
        return (play) PlayStart.launch(orderno, countofplay);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then; idle(0) runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(play screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the control view's button (0 play/pause ... 4 back) as a finger would. */
    private static void tap(play screen, int button) {
        pcontrolview controls = screen.findViewById(R.id.playcontrolview1);
        // Aims at the centre of the button's cell: button 3 on a 500 px view gives x = 500 * 3.5 /
        // 5 = 350, which pcontrolview maps back to 3.
        float x = controls.getWidth() * (button + 0.5f) / 5;
        float y = controls.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point; only the UP makes pcontrolview call its
        // listener, and idle(0) then runs whatever the listener posted.
        controls.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        controls.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    @Test
    public void opensTheMelodyAfterTheOrderNumber() throws Exception {
        // Order number 1 selects the second melody resource; 75000 ms shows as 01:15 and becomes
        // the seek bar's maximum.
        play screen = launch(75000, 1, null);
        assertEquals(R.raw.bluefilemelody2, shadowOf(screen.mediaPlayer).getSourceResId());
        assertEquals("Nice Melody 2", text(screen, R.id.textSarkiadiplayingpage));
        assertEquals("01:15", text(screen, R.id.textToplamSureplayingpage));
        assertEquals(75000, ((SeekBar) screen.findViewById(R.id.seekBarplayingpage)).getMax());
        assertTrue(screen.mediaPlayer.isPlaying());

        // 3725000 ms is 1 h 2 min 5 s, so a total of an hour or more gains an hours field.
        assertEquals("01:02:05", text(launch(3725000, 1, null), R.id.textToplamSureplayingpage));
    }

    @Test
    public void elapsedTimeAndSeekBarFollowThePlayer() throws Exception {
        play screen = launch(75000, 0, null);
        SeekBar bar = screen.findViewById(R.id.seekBarplayingpage);
        // Each 400 ms tick shows the player's position at that tick.
        idle(1200);
        int position = screen.mediaPlayer.getCurrentPosition();
        // The bar may lag the player by less than one tick but never runs ahead of it.
        assertTrue(bar.getProgress() > position - 400 && bar.getProgress() <= position);
        // About 1200 ms played shows as whole seconds, 00:01; 2400 ms later shows 00:02.
        assertEquals("00:01", text(screen, R.id.textgecenSureplayingpage));
        idle(1200);
        position = screen.mediaPlayer.getCurrentPosition();
        assertTrue(bar.getProgress() > position - 400 && bar.getProgress() <= position);
        assertEquals("00:02", text(screen, R.id.textgecenSureplayingpage));
    }

    @Test
    public void dragOnTheSeekBarMovesThePlayer() throws Exception {
        play screen = launch(75000, 0, null);
        SeekBar bar = screen.findViewById(R.id.seekBarplayingpage);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // While the thumb is held, the player's ticks must not overwrite the dragged value, so the
        // bar still reads 30000 after 1000 ms.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(30000);
        idle(1000);
        assertEquals(30000, bar.getProgress());
        // Releasing the thumb seeks the player to the bar's value.
        drag.onStopTrackingTouch(bar);
        idle(0);
        assertEquals(30000, screen.mediaPlayer.getCurrentPosition());
        idle(500);
        // The bar then follows the player again: 500 ms later it reads 30500, which the elapsed
        // label shows as 00:30.
        assertEquals(30500, bar.getProgress());
        assertEquals("00:30", text(screen, R.id.textgecenSureplayingpage));
    }

    @Test
    public void playPauseButtonTogglesThePlayerAndShowsItsState() throws Exception {
        play screen = launch(5000, 0, null);
        pcontrolview controls = screen.findViewById(R.id.playcontrolview1);
        // The launch leaves the player running, so the first tap pauses it and the second resumes
        // it; the bar's playing flag follows each tap.
        tap(screen, 0);
        assertFalse(screen.mediaPlayer.isPlaying());
        assertFalse(controls.playing);
        tap(screen, 0);
        assertTrue(screen.mediaPlayer.isPlaying());
        assertTrue(controls.playing);
        // 6000 ms runs past the end of the 5000 ms melody, after which the bar must show stopped.
        idle(6000);
        assertFalse(controls.playing);
    }

    @Test
    public void backButtonAndDeviceBackEndTheScreenAndReleaseThePlayer() throws Exception {
        play screen = launch(5000, 0, null);
        // The player is kept here because the screen's field is null once the player is released.
        MediaPlayer player = screen.mediaPlayer;
        tap(screen, 4);
        assertTrue(screen.isFinishing());
        assertNull(screen.mediaPlayer);
        // END is the state a released MediaPlayer reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Lets the finishing screen's queued work run before the next launch.
        idle(1000);

        screen = launch(5000, 0, null);
        player = screen.mediaPlayer;
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(screen.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        idle(1000);

        // Rotation destroys the screen without either back.
        screen = launch(5000, 0, null);
        player = screen.mediaPlayer;
        screen.recreate();
        idle(0);
        // The old player must be released even though the activity is recreated rather than
        // finished.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void toneButtonsSetTheMelodyForTheirRoleAfterOk() throws Exception {
        // Order number 2 plays bluefilemelody3, whose bytes every saved file must equal.
        play screen = launch(5000, 2, null);
        ContentResolver resolver = screen.getContentResolver();
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(resolver).getInsertStatements();
        byte[] melody = Files.readAllBytes(Paths.get("src/main/res/raw/bluefilemelody3.mp3"));
        String[] titles = {"set this melody as Ringtone", "set this melody as NOTIFICATION",
                "set this melody as ALARM tone"};
        String[] files = {"BlueFileRINGTONE.mp3", "BlueFileNOTIFICATION.mp3", "BlueFileALARMTONE.mp3"};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_ALARM};
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND,
                Settings.System.ALARM_ALERT};
        // Roles 0..2 go with buttons 1..3 and with the same index in each of the four arrays.
        for (int role = 0; role < 3; role++) {
            File file = new File(Environment.getExternalStorageDirectory(), "BlueFileRingtons/Audio/" + files[role]);
            String before = Settings.System.getString(resolver, settings[role]);
            tap(screen, role + 1);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(titles[role], shadowOf(dialog).getTitle().toString());
            // Cancel must leave no file, no new media row and the role's old setting.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertFalse(file.exists());
            // Each earlier role added exactly one row, so the count equals role.
            assertEquals(role, rows.size());
            assertEquals(before, Settings.System.getString(resolver, settings[role]));

            tap(screen, role + 1);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            assertArrayEquals(melody, Files.readAllBytes(file.toPath()));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("seted as"));
            ContentValues row = rows.get(role).getContentValues();
            assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
            assertTrue(row.getAsBoolean(flags[role]));
            assertEquals(rows.get(role).getUri() + "/" + (role + 1), Settings.System.getString(resolver, settings[role]));
        }
    }

    @Test
    public void aToneThatCannotBeCopiedOrRegisteredIsNotReportedAsSet() throws Exception {
        play screen = launch(5000, 2, null);
        ContentResolver resolver = screen.getContentResolver();
        // A known ringtone value lets the test see that a failure leaves it untouched.
        Settings.System.putString(resolver, Settings.System.RINGTONE, "content://media/internal/audio/media/7");
        // Storage that cannot take the copy: its folder's name is taken by a file.
        File folder = new File(Environment.getExternalStorageDirectory(), "BlueFileRingtons");
        // A plain file with the folder's name makes creating folders under it fail.
        assertTrue(folder.createNewFile());
        tap(screen, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // When the copy fails, no media row is inserted, the setting keeps its value and the toast
        // reports the tone as not set.
        assertEquals(0, shadowOf(resolver).getInsertStatements().size());
        assertEquals("content://media/internal/audio/media/7", Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertEquals("ringtone not set.", ShadowToast.getTextOfLatestToast());

        // A media store that refuses the row.
        assertTrue(folder.delete());
        // Registers RefusingMediaStore under the media authority, so the ringtone's insert returns
        // no row.
        ShadowContentResolver.registerProviderInternal("media", new RefusingMediaStore());
        tap(screen, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // A null insert result must leave the setting unchanged and give the same toast.
        assertEquals("content://media/internal/audio/media/7", Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertEquals("ringtone not set.", ShadowToast.getTextOfLatestToast());
    }

    /** A media store whose insert returns no row. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning null is the refusal this provider exists for; the other operations report that
         * nothing was done.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void everyThirdPlayShowsAnInterstitial() throws Exception {
        // With countofplay 2 an ad is shown; the stub's load callback is posted to the looper, so
        // idle(0) must run before its log line appears.
        launch(5000, 0, 2);
        idle(0);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("shown"));

        // With countofplay 1 or none, the screen creates no interstitial, and the log count stays
        // at one.
        assertNull(launch(5000, 0, 1).interstitial);
        assertNull(launch(5000, 0, null).interstitial);
        idle(0);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
