package com.velneto.model.home;

import java.io.Serializable;

/**
 * 新增信件的返回
 */
public class HomeMailAddModel implements Serializable {
}
