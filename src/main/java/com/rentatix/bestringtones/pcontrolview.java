/*
 * Draws a bar of five equal-width buttons, each a filled rectangle with a centred white label, and
 * turns a finger lift into one of five listener calls chosen by where the lift lands along the
 * width. The playing flag swaps the first button between a green Play and an orange Pause.
 * setPlaying only stores the flag, so the change appears on the next draw.
 */
package com.rentatix.bestringtones;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Control bar of the play screen: five buttons side by side (play/pause, ringtone, notification,
 * alarm, back), each a solid rectangle with a word on it. A tap on a button calls the matching
 * method of mlistener.
 */
public class pcontrolview extends View {

    /**
     * Callbacks for the five buttons, in screen order from the left: 0 play/stop, 1 ringtone, 2
     * notification, 3 alarm, 4 back.
     */
    public interface mplaycontollerviewListener {
        void playstopclicked();

        void setringtoneclicked();

        void setnattoneclicked();

        void setalarmtoneclicked();

        void backpressed();
    }

    /**
     * Receives the taps; while it is null, taps are consumed but nothing is called.
     */
    mplaycontollerviewListener mlistener;
    boolean playing;

    private static final String[] WORDS = {"Play", "Ringtone", "Notify", "Alarm", "Back"};
    private static final int[] COLORS = {Color.rgb(46, 125, 50), Color.rgb(21, 101, 192),
            Color.rgb(106, 27, 154), Color.rgb(198, 40, 40), Color.rgb(66, 66, 66)};
    private static final int PAUSE_COLOR = Color.rgb(230, 81, 0);

    private final Paint fill = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public pcontrolview(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each button owns a fifth of the width, and gap insets its rectangle on every side; a
        // 500x80 view gives cells of 100 and a gap of 5, so button 0 spans x 5..95 and y 5..75.
        float w = getWidth() / 5f;
        float h = getHeight();
        float gap = h / 16;
        text.setTextSize(h / 3);
        for (int i = 0; i < 5; i++) {
            String word = i == 0 && playing ? "Pause" : WORDS[i];
            fill.setColor(i == 0 && playing ? PAUSE_COLOR : COLORS[i]);
            canvas.drawRect(i * w + gap, gap, (i + 1) * w - gap, h - gap, fill);
            // Shrink the word to fit its button, so that it stays whole and readable.
            float size = text.getTextSize();
            float width = text.measureText(word);
            // A label may be as wide as the cell minus four gaps (100 - 20 = 80 px in the
            // example); a wider word is scaled down so its width becomes exactly that.
            if (width > w - 4 * gap) {
                text.setTextSize(size * (w - 4 * gap) / width);
            }
            // x is the cell's centre because the paint is centre-aligned; since ascent is
            // negative, the y term puts the middle of the glyphs' height on the view's centre
            // line.
            canvas.drawText(word, (i + 0.5f) * w, (h - text.ascent() - text.descent()) / 2, text);
            // Restores the base size so the next button starts from a third of the height, not
            // from a shrunken size.
            text.setTextSize(size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mlistener != null) {
            // Splits the width into fifths, so x = 260 on a 500 px view gives button 2; the clamp
            // sends a lift left or right of the view to button 0 or 4.
            int button = Math.min(4, Math.max(0, (int) (event.getX() * 5 / getWidth())));
            if (button == 0) mlistener.playstopclicked();
            if (button == 1) mlistener.setringtoneclicked();
            if (button == 2) mlistener.setnattoneclicked();
            if (button == 3) mlistener.setalarmtoneclicked();
            if (button == 4) mlistener.backpressed();
        }
        // Returning true for every action, DOWN included, keeps the gesture coming to this view,
        // so its UP arrives here.
        return true;
    }
}
