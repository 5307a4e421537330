package com.velneto.model.home;

import java.io.Serializable;

/**
 * 提交亲子任务的结果类型（任务列表据此刷新）
 */
public class HomeAddHomeworkModel implements Serializable {
}
