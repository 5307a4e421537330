/*
 * Parses a response string with Jsoup and turns each cataloginfo element into one map of tag name
 * to text. The maps are collected into a list, in document order, which getDataList returns.
 */
package com.velneto.model.more.skyonline;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 描述：网络返回的相册列表数据解析类
 */
public class CataListModel {

    List<Map<String,String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * Walks every element under body in document order. Each cataloginfo starts a new map, and
     * every later element, nested or not, goes into the newest map until the next cataloginfo. For
     * "<cataloginfo><id>3</id></cataloginfo><cataloginfo><id>4</id></cataloginfo>" the list
     * becomes [{id=3}, {id=4}].
     */
    public CataListModel(String res){
        Document doc = Jsoup.parse(res);
        Element body = doc.body();
        Elements elements = body.getAllElements();

        HashMap<String, String> map;
        String str;
        boolean isParse = false;
        int i,index = 0;
        dataList.clear();
        for(i=0;i<elements.size();i++){
            str = elements.get(i).tagName();
            if(!TextUtils.isEmpty(str)){
                // Jsoup's HTML parser lowercases tag names, so this lowercase match also finds the
                // tag written in other cases.
                if(str.equals("cataloginfo")){//相册信息
                    map = new HashMap<String, String>();
                    dataList.add(map);
                    index ++;//每找到一个相册节，下标加1。
                    isParse = true;//可以开始读取相册信息了
                } else if(isParse && index>0){
                    // Elements before the first section are skipped. A tag seen twice in one
                    // section keeps the later text. text() includes all nested text, so a parent
                    // and its children each appear as keys.
                    dataList.get(index-1).put(elements.get(i).tagName(), elements.get(i).text());
                }
            }
        }
    }
    public List<Map<String, String>> getDataList() {
        return dataList;
    }
    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }
}
