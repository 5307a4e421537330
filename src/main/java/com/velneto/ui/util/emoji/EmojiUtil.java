/*
 * Turns emoji codes in text into inline images. A fixed list of code and drawable pairs feeds both
 * the picker, through getEmojiList, and a lookup map. toSpannable scans the text with a bracket
 * pattern and places an ImageSpan over each code found in the map, sized for the caller's text.
 * Codes that are not in the map stay as plain text.
 */
package com.velneto.ui.util.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.velneto.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文本：文字中的 "[代码]" 显示为表情图片，未知的代码保持原文
 */
public class EmojiUtil {
    /**
     * Matches a bracketed run with no brackets inside it. In "[[smile]" the match therefore starts
     * at the second bracket and still finds "[smile]".
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final List<Emoji> EMOJIS = Collections.unmodifiableList(Arrays.asList(
            new Emoji("[smile]", R.drawable.emoji_smile),
            new Emoji("[laugh]", R.drawable.emoji_laugh),
            new Emoji("[wink]", R.drawable.emoji_wink),
            new Emoji("[love]", R.drawable.emoji_love),
            new Emoji("[kiss]", R.drawable.emoji_kiss),
            new Emoji("[shy]", R.drawable.emoji_shy),
            new Emoji("[cool]", R.drawable.emoji_cool),
            new Emoji("[surprise]", R.drawable.emoji_surprise),
            new Emoji("[cry]", R.drawable.emoji_cry),
            new Emoji("[angry]", R.drawable.emoji_angry),
            new Emoji("[sweat]", R.drawable.emoji_sweat),
            new Emoji("[sleep]", R.drawable.emoji_sleep),
            new Emoji("[thumbsup]", R.drawable.emoji_thumbsup),
            new Emoji("[ok]", R.drawable.emoji_ok),
            new Emoji("[clap]", R.drawable.emoji_clap),
            new Emoji("[heart]", R.drawable.emoji_heart),
            new Emoji("[rose]", R.drawable.emoji_rose),
            new Emoji("[cake]", R.drawable.emoji_cake),
            new Emoji("[sun]", R.drawable.emoji_sun),
            new Emoji("[moon]", R.drawable.emoji_moon)));
    /**
     * Filled once from EMOJIS in the static block below. Lookups use the exact code, including
     * case.
     */
    private static final Map<String, Integer> BY_CODE = new LinkedHashMap<>();

    static {
        for (Emoji emoji : EMOJIS) {
            BY_CODE.put(emoji.getContent(), emoji.getRes());
        }
    }

    private EmojiUtil() {
    }

    /**
     * 表情面板中的全部表情
     */
    public static List<Emoji> getEmojiList() {
        // The list is unmodifiable, so callers cannot change the picker's order or contents.
        return EMOJIS;
    }

    /**
     * 把带表情代码的文字显示到TextView（EditText的光标移到末尾）
     */
    public static void handlerEmojiText(TextView textView, String content, Context context) throws IOException {
        // Images are sized at 1.3 times the view's text size in pixels, so they stand a little
        // taller than the surrounding characters.
        textView.setText(toSpannable(content, context, (int) (textView.getTextSize() * 1.3f)));
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            // Moves the cursor past the new text so that typing continues at the end.
            editText.setSelection(editText.length());
        }
    }

    /**
     * 带表情图片的文字
     */
    public static CharSequence handlerEmojiText(String content, Context context) throws IOException {
        // Converts 18sp to pixels for the current display, for callers that have no view whose
        // text size could be used.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        return toSpannable(content, context, size);
    }

    private static SpannableString toSpannable(String content, Context context, int size) {
        // Null content becomes an empty string, giving an empty result instead of a failure.
        SpannableString text = new SpannableString(content == null ? "" : content);
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            Integer res = BY_CODE.get(m.group());
            if (res != null) {
                Drawable d = context.getResources().getDrawable(res);
                d.setBounds(0, 0, size, size);
                // The span keeps the code as its source text and the characters underneath are
                // unchanged, so copying or saving the text yields the code, not the image.
                text.setSpan(new ImageSpan(d, m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
