/*
 * Plays one of 49 bundled melodies, shows its elapsed and total time on a seek bar, and lets the
 * user copy the melody out as the device's default ringtone, notification or alarm sound. onCreate
 * adds one to the intent's orderno to get pos, which playringtone, getName and getringtext all use
 * to pick the same melody. It then starts playback and schedules the run tick on the shared static
 * handler. The pcontrolview reports taps through the listener methods at the end, and each of them
 * acts on the current mediaPlayer or pos. Every path that releases the player first removes run,
 * because run reads the player's position.
 */
package com.rentatix.bestringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class play extends Activity  implements pcontrolview.mplaycontollerviewListener {

    /**
     * Created in playringtone and released and nulled on back or destroy; run and the control
     * callbacks use it without a null check.
     */
    MediaPlayer mediaPlayer;
    /**
     * Raw resource id that playringtone picks from pos and hands to MediaPlayer.create.
     */
    int resID;
    TextView txtSongName, txtGecenSure, txtToplamSure;
    SeekBar seekBarplaying;
    /**
     * pos is one-based and selects the melody, its title and its resource name; CountofPlay comes
     * from the intent and only decides whether an interstitial is requested.
     */
    int pos, CountofPlay;
    /**
     * Control view whose taps arrive at playstopclicked and the set...clicked methods; its playing
     * flag is kept in step with mediaPlayer after every start, pause and completion.
     */
    pcontrolview playcntv;
    /**
     * Static, so one handler is shared by every instance of this activity; it carries the run
     * tick.
     */
    static Handler seekhandler = new Handler();
    /**
     * Kept in a field so the ad listener can show the same ad object once it has loaded.
     */
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playtones);

        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 200F / 255F;

        Intent pvales = getIntent();
        // With the defaults, a missing orderno gives pos 2, and a missing countofplay gives 1,
        // which requests no ad.
        pos = pvales.getIntExtra("orderno", 1);
        CountofPlay = pvales.getIntExtra("countofplay", 1);
        // orderno is shifted by one, so orderno 0 plays bluefilemelody1 and is titled Nice Melody
        // 1.
        pos = pos + 1;

        txtSongName = findViewById(R.id.textSarkiadiplayingpage);
        txtGecenSure = findViewById(R.id.textgecenSureplayingpage);
        txtToplamSure = findViewById(R.id.textToplamSureplayingpage);
        seekBarplaying = findViewById(R.id.seekBarplayingpage);

        playcntv = findViewById(R.id.playcontrolview1);

        // playcntv must be assigned before playringtone runs, because playringtone updates its
        // playing state.
        playcntv.mlistener = this;


        // Starts playback before the seek listener and the tick exist; playringtone itself sets
        // the seek bar's range from the duration.
        playringtone(pos);

        // Show a full-screen ad on every third play
        if (CountofPlay % 3 == 2) {

            // CountofPlay values 2, 5 or 8 leave remainder 2 and request the ad; 0, 1, 3 or 4 do
            // not.
            tamekranrklam();

        }

        // The seek bar's range is in milliseconds, because playringtone sets its max to the
        // duration, so progress can go straight to seekTo.
        seekBarplaying.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Removing the tick again before reposting it leaves at most one tick pending
                // after the drag ends.
                seekhandler.removeCallbacks(run);
                mediaPlayer.seekTo(seekBar.getProgress());
                // The tick resumes 500 ms after the drag ends and then continues on its own 400 ms
                // cycle.
                seekhandler.postDelayed(run, 500);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stopping the tick while the finger is down keeps run from snapping the thumb
                // back to the playback position mid-drag.
                seekhandler.removeCallbacks(run);
            }

            // Progress changes are ignored here; seeking happens only when the finger is released.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });

        // First tick after 400 ms; from then on run reposts itself.
        seekhandler.postDelayed(run, 400);


    }


    /**
     * Refreshes the elapsed-time label and the seek bar from the player every 400 ms by reposting
     * itself unconditionally, so it keeps ticking while paused or after completion and shows the
     * last position.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // For example, a position of 75000 ms shows 01:15, and the same value becomes the seek
            // bar progress.
            txtGecenSure.setText(convertMillisecondsToHMmSs(mediaPlayer.getCurrentPosition()));
            seekBarplaying.setProgress(mediaPlayer.getCurrentPosition());

            seekhandler.postDelayed(run, 400);

        }
    };


    /**
     * Maps pos to a raw resource, replaces any current player with a new one for it, starts it,
     * and refreshes the title, total time and seek bar range. The deprecation warning suppressed
     * here comes from setAudioStreamType.
     */
    @SuppressWarnings("deprecation")
    private void playringtone(int pos) {

        // Each if is tested on its own, but pos holds one value, so at most one branch assigns
        // resID.
        if (pos == 1) {
            resID = R.raw.bluefilemelody1;
        }

        if (pos == 2) {
            resID = R.raw.bluefilemelody2;

        }
        if (pos == 3) {
            resID = R.raw.bluefilemelody3;
        }
        if (pos == 4) {
            resID = R.raw.bluefilemelody4;

        }
        if (pos == 5) {
            resID = R.raw.bluefilemelody5;


        }
        if (pos == 6) {
            resID = R.raw.bluefilemelody6;

        }
        if (pos == 7) {
            resID = R.raw.bluefilemelody7;

        }
        if (pos == 8) {
            resID = R.raw.bluefilemelody8;

        }
        if (pos == 9) {
            resID = R.raw.bluefilemelody9;

        }
        if (pos == 10) {
            resID = R.raw.bluefilemelody10;

        }
        if (pos == 11) {
            resID = R.raw.bluefilemelody11;

        }
        if (pos == 12) {
            resID = R.raw.bluefilemelody12;

        }
        if (pos == 13) {
            resID = R.raw.bluefilemelody13;

        }
        if (pos == 14) {
            resID = R.raw.bluefilemelody14;

        }
        if (pos == 15) {
            resID = R.raw.bluefilemelody15;

        }
        if (pos == 16) {
            resID = R.raw.bluefilemelody16;

        }
        if (pos == 17) {
            resID = R.raw.bluefilemelody17;

        }
        if (pos == 18) {
            resID = R.raw.bluefilemelody18;

        }
        if (pos == 19) {
            resID = R.raw.bluefilemelody19;

        }

        if (pos == 20) {
            resID = R.raw.bluefilemelody20;

        }
        if (pos == 21) {
            resID = R.raw.bluefilemelody21;

        }
        if (pos == 22) {
            resID = R.raw.bluefilemelody22;

        }
        if (pos == 23) {
            resID = R.raw.bluefilemelody23;

        }
        if (pos == 24) {
            resID = R.raw.bluefilemelody24;

        }
        if (pos == 25) {
            resID = R.raw.bluefilemelody25;

        }
        if (pos == 26) {
            resID = R.raw.bluefilemelody26;

        }
        if (pos == 27) {
            resID = R.raw.bluefilemelody27;

        }
        if (pos == 28) {
            resID = R.raw.bluefilemelody28;

        }
        if (pos == 29) {
            resID = R.raw.bluefilemelody29;

        }
        if (pos == 30) {
            resID = R.raw.bluefilemelody30;

        }

        if (pos == 31) {
            resID = R.raw.bluefilemelody31;

        }
        if (pos == 32) {
            resID = R.raw.bluefilemelody32;

        }
        if (pos == 33) {
            resID = R.raw.bluefilemelody33;

        }
        if (pos == 34) {
            resID = R.raw.bluefilemelody34;

        }
        if (pos == 35) {
            resID = R.raw.bluefilemelody35;

        }
        if (pos == 36) {
            resID = R.raw.bluefilemelody36;

        }
        if (pos == 37) {
            resID = R.raw.bluefilemelody37;

        }
        if (pos == 38) {
            resID = R.raw.bluefilemelody38;

        }
        if (pos == 39) {
            resID = R.raw.bluefilemelody39;

        }
        if (pos == 40) {
            resID = R.raw.bluefilemelody40;

        }
        if (pos == 41) {
            resID = R.raw.bluefilemelody41;

        }
        if (pos == 42) {
            resID = R.raw.bluefilemelody42;

        }
        if (pos == 43) {
            resID = R.raw.bluefilemelody43;

        }
        if (pos == 44) {
            resID = R.raw.bluefilemelody44;

        }
        if (pos == 45) {
            resID = R.raw.bluefilemelody45;

        }
        if (pos == 46) {
            resID = R.raw.bluefilemelody46;

        }
        if (pos == 47) {
            resID = R.raw.bluefilemelody47;

        }
        if (pos == 48) {
            resID = R.raw.bluefilemelody48;

        }
        if (pos == 49) {
            resID = R.raw.bluefilemelody49;

        }


        // Stops and releases any previous player first, so two never play at once and its native
        // resources are freed; on the first call from onCreate it is still null.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // MediaPlayer.create returns an already prepared player, so start and getDuration can be
        // called right after it.
        mediaPlayer = MediaPlayer.create(this, resID);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();




        // Marks the control view as playing and redraws it so the button state matches playback.
        playcntv.setPlaying(true);
        playcntv.invalidate();

        // At the end of the melody isPlaying is false, so the view flips back to its stopped
        // state; a later play tap calls start, which plays the melody again from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                playcntv.setPlaying(mediaPlayer.isPlaying());
                playcntv.invalidate();
            }
        });

        // The visible title is Nice Melody plus pos, not the resource name that getName returns.
        txtSongName.setText(getringtext(pos));
        txtToplamSure.setText(convertMillisecondsToHMmSs(mediaPlayer.getDuration()));
        // The duration in ms becomes the seek bar max; a 30000 ms melody gives a range of 0 to
        // 30000 and a total of 00:30.
        seekBarplaying.setMax(mediaPlayer.getDuration());

    }


    /**
     * super finishes the activity, but finishing only schedules destruction, so the cleanup below
     * still runs right away.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        seekhandler.removeCallbacks(run);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Creates a new interstitial on each call, requests an ad and shows it over the player as soon
     * as it loads.
     */
    private void tamekranrklam() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(new AdRequest.Builder().build());

        // loadAd works asynchronously, so onAdLoaded arrives after this listener has been set even
        // though the request was made first.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }



    /**
     * Under one hour it gives mm:ss, for example 75000 ms gives "01:15". From one hour on it gives
     * hh:mm:ss and the hours do not wrap, for example 3725000 ms gives "01:02:05".
     */
    private String convertMillisecondsToHMmSs(long milliseconds) {
        String hms;
        // Below one hour the minutes are already under 60, so the modulo changes nothing; 3599999
        // ms gives 59:59.
        if (milliseconds < 3600000) {
            hms = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Hours are not reduced, so 90000000 ms, which is 25 hours, gives 25:00:00.
            hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        }
        return hms;
    }

    /**
     * Maps pos 1 to 49 to the matching raw resource entry name that setRingtone turns into an
     * android.resource URI; any other pos gives Blue File.
     */
    private String getName(int pos) {
        return pos == 1 ? "bluefilemelody1" :
                pos == 2 ? "bluefilemelody2" :
                        pos == 3 ? "bluefilemelody3" :
                                pos == 4 ? "bluefilemelody4" :
                                        pos == 5 ? "bluefilemelody5" :
                                                pos == 6 ? "bluefilemelody6" :
                                                        pos == 7 ? "bluefilemelody7" :
                                                                pos == 8 ? "bluefilemelody8" :
                                                                        pos == 9 ? "bluefilemelody9" :
                                                                                pos == 10 ? "bluefilemelody10" :
                                                                                        pos == 11 ? "bluefilemelody11" :
                                                                                                pos == 12 ? "bluefilemelody12" :
                                                                                                        pos == 13 ? "bluefilemelody13" :
                                                                                                                pos == 14 ? "bluefilemelody14" :
                                                                                                                        pos == 15 ? "bluefilemelody15" :
                                                                                                                                pos == 16 ? "bluefilemelody16" :
                                                                                                                                        pos == 17 ? "bluefilemelody17" :
                                                                                                                                                pos == 18 ? "bluefilemelody18" :
                                                                                                                                                        pos == 19 ? "bluefilemelody19" :
                                                                                                                                                                pos == 20 ? "bluefilemelody20" :
                                                                                                                                                                        pos == 21 ? "bluefilemelody21" :
                                                                                                                                                                                pos == 22 ? "bluefilemelody22" :
                                                                                                                                                                                        pos == 23 ? "bluefilemelody23" :
                                                                                                                                                                                                pos == 24 ? "bluefilemelody24" :
                                                                                                                                                                                                        pos == 25 ? "bluefilemelody25" :
                                                                                                                                                                                                                pos == 26 ? "bluefilemelody26" :
                                                                                                                                                                                                                        pos == 27 ? "bluefilemelody27" :
                                                                                                                                                                                                                                pos == 28 ? "bluefilemelody28" :
                                                                                                                                                                                                                                        pos == 29 ? "bluefilemelody29" :
                                                                                                                                                                                                                                                pos == 30 ? "bluefilemelody30" :
                                                                                                                                                                                                                                                        pos == 31 ? "bluefilemelody31" :
                                                                                                                                                                                                                                                                pos == 32 ? "bluefilemelody32" :
                                                                                                                                                                                                                                                                        pos == 33 ? "bluefilemelody33" :
                                                                                                                                                                                                                                                                                pos == 34 ? "bluefilemelody34" :
                                                                                                                                                                                                                                                                                        pos == 35 ? "bluefilemelody35" :
                                                                                                                                                                                                                                                                                                pos == 36 ? "bluefilemelody36" :
                                                                                                                                                                                                                                                                                                        pos == 37 ? "bluefilemelody37" :
                                                                                                                                                                                                                                                                                                                pos == 38 ? "bluefilemelody38" :
                                                                                                                                                                                                                                                                                                                        pos == 39 ? "bluefilemelody39" :
                                                                                                                                                                                                                                                                                                                                pos == 40 ? "bluefilemelody40" :
                                                                                                                                                                                                                                                                                                                                        pos == 41 ? "bluefilemelody41" :
                                                                                                                                                                                                                                                                                                                                                pos == 42 ? "bluefilemelody42" :
                                                                                                                                                                                                                                                                                                                                                        pos == 43 ? "bluefilemelody43" :
                                                                                                                                                                                                                                                                                                                                                                pos == 44 ? "bluefilemelody44" :
                                                                                                                                                                                                                                                                                                                                                                        pos == 45 ? "bluefilemelody45" :
                                                                                                                                                                                                                                                                                                                                                                                pos == 46 ? "bluefilemelody46" :
                                                                                                                                                                                                                                                                                                                                                                                        pos == 47 ? "bluefilemelody47" :
                                                                                                                                                                                                                                                                                                                                                                                                pos == 48 ? "bluefilemelody48" :
                                                                                                                                                                                                                                                                                                                                                                                                        pos == 49 ? "bluefilemelody49" :
                                                                                                                                                                                                                                                                                                                                                                                                                "Blue File";

    }


    /**
     * Builds the on-screen title from the one-based pos; pos 3 gives Nice Melody 3.
     */
    private String getringtext(int position) {

        return "Nice Melody " + position;
    }


    /**
     * Playback carries on while the activity is paused or stopped; only back or destroy stops the
     * player.
     */
    protected void onPause() {
        super.onPause();

    }

    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the static handler from keeping a reference to run, and
        // through it to this activity, after destruction. A destroy without back, such as a
        // rotation, still stops and releases the player.
        seekhandler.removeCallbacks(run);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * who is a raw resource entry name. The audio is copied out to a shared file and registered
     * with MediaStore, and the new content URI becomes the default for each requested role. When
     * several flags are true, the later checks win the file name: alarm over notification over
     * ringtone. Returns false when the copy, the MediaStore row or a default cannot be
     * written.
     */
    private boolean setRingtone(String who, boolean isRingtone, boolean isNatification, boolean isAlarm) {
        Uri mUri;
        ContentResolver mCr;
        AssetFileDescriptor soundFile = null;
        File f = null;
        // This name is used only when all three flags are false. Each role has its own file name,
        // so setting a ringtone and then an alarm leaves two copies, while setting a second
        // ringtone overwrites the first copy.
        String copyname = "BFileRINGTONE";
        if (isRingtone) {
            copyname = "BlueFileRINGTONE";
        }
        if (isNatification) {
            copyname = "BlueFileNOTIFICATION";
        }
        if (isAlarm) {
            copyname = "BlueFileALARMTONE";
        }

        // If the folder can't be created, opening the output stream below fails and the method
        // returns false.
        File file = new File(Environment.getExternalStorageDirectory(), "/BlueFileRingtons/Audio/");
        if (!file.exists()) file.mkdirs();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BlueFileRingtons/Audio/";
        f = new File(path + "/", copyname + ".mp3");
        mUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + who);
        mCr = getContentResolver();

        try {
            // A name the resolver can't open ends the method here with false, before any file is
            // written.
            soundFile = mCr.openAssetFileDescriptor(mUri, "r");
        } catch (FileNotFoundException e) {
            return false;
        }

        // Try-with-resources closes both streams, also when a read or write throws; append mode
        // false truncates an existing copy before writing.
        try (FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(f, false)) {
            // Copies in 1024-byte chunks; read returns -1 at the end, and a short last chunk is
            // written with its actual length i.
            byte[] readData = new byte[1024];
            int i = fis.read(readData);

            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }

        } catch (IOException io) {
            return false;
        }

        // Describes the copy for MediaStore: DATA ties the row to the file path, and SIZE is read
        // after the copy, so it matches the bytes just written.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, copyname);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, f.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        // Only the requested role's flag is true, so the row is marked as that kind of sound and
        // not as music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNatification);
        values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        //Insert it into the database
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
        Uri newUri;
        // Deletes any earlier row for the same path first, so setting the same role again reuses
        // one file without leaving a second row pointing at it.
        mCr.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
        // insert returns the new content URI, or null on failure, which returns false before any
        // default is changed.
        newUri = mCr.insert(uri, values);
        if (newUri == null) {
            return false;
        }
        // Each requested role is written both through RingtoneManager and into Settings.System;
        // any throwable, such as a SecurityException when the app may not write system settings,
        // makes the method return false.
        try {

            if (isRingtone) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                Settings.System.putString(mCr, Settings.System.RINGTONE, newUri.toString());
            }
            if (isNatification) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
                Settings.System.putString(mCr, Settings.System.NOTIFICATION_SOUND, newUri.toString());
            }
            if (isAlarm) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
                Settings.System.putString(mCr, Settings.System.ALARM_ALERT, newUri.toString());
            }

        } catch (Throwable t) {
            return false;
        }
        return true;
    }


    /**
     * Toggles between pause and start, then reads isPlaying back so the control view shows the
     * player's real state.
     */
    @Override
    public void playstopclicked() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        } else {
            mediaPlayer.start();

        }

        // Reading the state after the call keeps the view correct even if start or pause did not
        // take effect.
        playcntv.setPlaying(mediaPlayer.isPlaying());
        playcntv.invalidate();


    }

    @Override
    public void setringtoneclicked() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("set this melody as Ringtone");
        // Cancel only closes the dialog; nothing is copied or changed.
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }

                });
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // pos is the same one-based value playringtone used, so getName names the
                        // melody that is playing, and only the ringtone flag is set.
                        boolean seted = setRingtone(getName(pos), true, false, false);
                        // The toast reports the boolean from setRingtone, so any failed step from
                        // copy to settings shows the not-set text.
                        Toast.makeText(play.this, seted ? "seted as  ringtone." : "ringtone not set.", Toast.LENGTH_LONG).show();
                    }

                });
        AlertDialog alrt = builder.create();
        alrt.show();

    }

    /**
     * Same confirm-dialog flow as setringtoneclicked, but only the notification role is set.
     */
    @Override
    public void setnattoneclicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("set this melody as NOTIFICATION");
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }

                });
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // Only the notification flag is true, so the copy is saved as
                        // BlueFileNOTIFICATION.
                        boolean seted = setRingtone(getName(pos), false, true, false);
                        Toast.makeText(play.this, seted ? "seted as  NOTIFICATION. " : "NOTIFICATION not set.", Toast.LENGTH_LONG).show();
                    }

                });
        AlertDialog alrt = builder.create();
        alrt.show();

    }

    /**
     * Same confirm-dialog flow as setringtoneclicked, but only the alarm role is set.
     */
    @Override
    public void setalarmtoneclicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("set this melody as ALARM tone");
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }

                });
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Only the alarm flag is true, so the copy is saved as BlueFileALARMTONE.
                        boolean seted = setRingtone(getName(pos), false, false, true);

                        Toast.makeText(play.this, seted ? "seted as default ALARM tone." : "ALARM tone not set.", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alrt = builder.create();
        alrt.show();

    }

    /**
     * Called by the control view's back action. finish only schedules destruction, so the player
     * is released here to stop sound at once; onDestroy's null check then skips a second release.
     */
    @Override
    public void backpressed() {
        finish();
        // The tick is removed before the player is nulled, because a pending run would otherwise
        // read a null mediaPlayer.
        seekhandler.removeCallbacks(run);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
