/*
 * Stand-in for the Ximalaya open SDK's TagList (the SDK is not served): the tags of a category.
 */
package com.ximalaya.ting.android.opensdk.model.tag;

import java.util.List;

public class TagList {
    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }
}
