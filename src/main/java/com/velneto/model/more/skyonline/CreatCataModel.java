/*
 * Parses a response string with Jsoup into a list of maps, one per cataloginfo element. Each map
 * holds the tag names that follow that element, mapped to their text, until the next cataloginfo.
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
 * 描述：创建相册返回数据解析类
 */
public class CreatCataModel {

    List<Map<String,String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * Every element under body is visited in order, the body element itself included but skipped.
     * For "<cataloginfo><id>7</id><name>A</name></cataloginfo>" the list becomes [{id=7, name=A}],
     * and an empty response gives an empty list.
     */
    public CreatCataModel(String res){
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
                if(str.equals("cataloginfo")){//相册信息
                    map = new HashMap<String, String>();
                    dataList.add(map);
                    index ++;//每找到一个相册节，下标加1。
                    isParse = true;//可以开始读取相册信息了
                } else if(isParse && index>0){
                    // Keys are lowercased tag names. A repeated tag in one section overwrites the
                    // earlier text.
                    dataList.get(index-1).put(elements.get(i).tagName(), elements.get(i).text());
                }
            }
        }
    }
    public List<Map<String, String>> getDataList() {
        return dataList;
    }
    /**
     * Replaces the list reference, so getDataList then returns the given list itself.
     */
    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }
}
