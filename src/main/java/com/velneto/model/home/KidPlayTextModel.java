package com.velneto.model.home;

import java.io.Serializable;
import java.util.Map;

/**
 * 儿童乐园文章：data 为 分组("1".."6") -> 分类名 -> 文章列表 [{article_cover_url, article_title, article_summary, lesson_id}]
 */
public class KidPlayTextModel implements Serializable {
    private String state;
    private String msg;
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
