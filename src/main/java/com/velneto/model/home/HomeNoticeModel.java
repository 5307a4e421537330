package com.velneto.model.home;

import java.io.Serializable;

/**
 * 首页通知的返回
 */
public class HomeNoticeModel implements Serializable {
}
