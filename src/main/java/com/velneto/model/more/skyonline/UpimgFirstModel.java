/*
 * Parses a response string with Jsoup into a list of maps, one per uploadresult element. Each map
 * holds every later tag name mapped to its text, until the next uploadresult.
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
 *  XML数据解析类
 */
public class UpimgFirstModel {

    List<Map<String,String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * For "<uploadresult><code>0</code></uploadresult>" the list becomes [{code=0}]. A response
     * with no uploadresult element gives an empty list.
     */
    public UpimgFirstModel(String res){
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
                // Matched in lowercase because Jsoup's HTML parser lowercases tag names.
                if(str.equals("uploadresult")){//上传结果
                    map = new HashMap<String, String>();
                    dataList.add(map);
                    index ++;//每找到一个结果节，下标加1。
                    isParse = true;//可以开始读取结果信息了
                } else if(isParse && index>0){
                    // A tag repeated within one section keeps its last text. text() joins all
                    // nested text.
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
