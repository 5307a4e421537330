package com.velneto.model.home;

import java.io.Serializable;

/**
 * 新增老师留言的返回
 */
public class HomeRemindAddModel implements Serializable {
}
