/*
 * Immutable, serializable pair of an emoji's text code and its drawable resource id, listed by
 * EmojiUtil and shown by FaceFragment.
 */
package com.velneto.ui.util.emoji;

import java.io.Serializable;

/**
 * 一个表情：文本中的代码（如 "[smile]"）和它的图片
 */
public class Emoji implements Serializable {
    private final String content;
    private final int res;

    public Emoji(String content, int res) {
        this.content = content;
        this.res = res;
    }

    public String getContent() {
        return content;
    }

    public int getRes() {
        return res;
    }
}
