package com.velneto.model.home;

/**
 * 信件提交成功的返回，即 HomeMailAddModel
 */
public class HomeMailSendModel extends HomeMailAddModel {
}
