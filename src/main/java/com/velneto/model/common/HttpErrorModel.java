/*
 * Carries the msg, data and state strings of an error to show, plus fixed text fragments;
 * createError builds one with state "500" and empty data.
 */
package com.velneto.model.common;

/**
 * ERROR 错误信息类
 * 在http相关请求中无法处理而产生了异常提示
 */
public class HttpErrorModel {

    // 在响应内容中查找的状态片段
    public static final String HTTP_ERROR_CONTAINS_STR = "\"state\":200";

    /**
     * This fragment opens with a brace and quotes 200, so it matches only when state is the first
     * key and holds a string value, while the first constant matches a numeric 200 anywhere.
     */
    public static final String HTTP_ERROR_CONTAINS_STR2 = "{\"state\":\"200\"";

    public static final String HTTP_ERROR_CONTAINS_STR3 = "\"code\":200";

    public static final String HTTP_ERROR_CONTAINS_STR4 = "{\"code\":\"200\"";



    private String msg;
    private String data;
    private String state;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public HttpErrorModel(String msg,String data,String state){
        this.msg = msg;
        this.data = data;
        this.state = state;
    }

    /**
     * 创建一个页面显示的错误的Model
     * @return 新的错误Model
     */
    public static HttpErrorModel createError(){
        // Returns a new instance on each call, so a caller can change its fields without affecting
        // later errors.
        return new HttpErrorModel("网络异常","","500");
    }
}
