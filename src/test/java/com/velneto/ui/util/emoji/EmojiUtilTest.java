/*
 * Checks that handlerEmojiText keeps the text unchanged but covers each known bracket code with an
 * ImageSpan, while an unknown code stays plain text.
 */
package com.velneto.ui.util.emoji;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiUtilTest {

    @Test
    public void knownCodesBecomeImagesAndUnknownOnesStayText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Spanned text = (Spanned) EmojiUtil.handlerEmojiText("hi[smile]x[nope][cake]", context);

        assertEquals("hi[smile]x[nope][cake]", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals("[smile]", spans[0].getSource());
        // Worked offsets: "hi" takes 0-1, so [smile] spans 2 to 9, x is at 9, [nope] takes 10 to
        // 16, and [cake] starts at 16.
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(9, text.getSpanEnd(spans[0]));
        assertEquals("[cake]", spans[1].getSource());
        assertEquals(16, text.getSpanStart(spans[1]));
    }
}
