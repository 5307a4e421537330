/*
 * Parses a response string with Jsoup into a list of maps, one per contentinfo element, each
 * holding the tag names after it mapped to their text. While walking, it also sets isComplete from
 * any iscompleted element. Both results are read through getters once the constructor has
 * finished.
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
public class ImgListModel {
    /**
     * False unless parsing meets an iscompleted element whose text is not "0".
     */
    boolean isComplete = false;
    List<Map<String,String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * Elements are visited in document order. For
     * "<contentinfo><url>a</url></contentinfo><iscompleted>1</iscompleted>" the list becomes
     * [{url=a, iscompleted=1}] and isComplete becomes true.
     */
    public ImgListModel(String res){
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
                if(str.equals("contentinfo")){//相片信息
                    map = new HashMap<String, String>();
                    dataList.add(map);
                    index ++;//每找到一个相片节，下标加1。
                    isParse = true;//可以开始读取相片信息了
                } else if(isParse && index>0){
                    // Any element after the first section lands in the newest map, even one
                    // outside the contentinfo element, as iscompleted does in the example above.
                    dataList.get(index-1).put(elements.get(i).tagName(), elements.get(i).text());
                }

                // the HTML parser lower-cases tag names
                if(str.equalsIgnoreCase("isCompleted")){
                    // Only the exact text "0" gives false. Any other text, empty included, gives
                    // true, and with several such elements the last one wins.
                    if("0".equals(elements.get(i).text())){
                        isComplete = false;
                    }else{
                        isComplete = true;
                    }
                }
            }
        }
    }
    public boolean isComplete() {
        return isComplete;
    }
    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }
    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }
}
