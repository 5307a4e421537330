package com.jaltaria.util;

/**
 * 与 com.ej.tool.BasicApacheHttpClinet 是同一个网络请求类
 */
public class BasicApacheHttpClinet extends com.ej.tool.BasicApacheHttpClinet {
}
