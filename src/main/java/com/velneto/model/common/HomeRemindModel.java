/*
 * Holds one int counter per home-page section as a serializable bean; each starts at 0 and is read
 * or replaced through its own getter and setter, with nothing derived from them.
 */
package com.velneto.model.common;

import java.io.Serializable;

public class HomeRemindModel implements Serializable{

    // 平安 课程 餐饮 校园圈 在线 信箱 实时 游戏 通知 家
    private int safe=0;
    /**
     * The explicit zero initializers equal Java's int default, so a new instance reads 0 in every
     * section until a setter runs.
     */
    private int course=0;
    private int food=0;
    private int community=0;
    private int online=0;
    private int mailbox=0;
    private int realtime=0;
    private int game=0;
    private int notice=0;
    private int home = 0;


    public int getHome() {
        return home;
    }

    /**
     * Setters store any int as given, negatives included, and no total is kept, so a caller that
     * needs a sum across sections must add the getters itself.
     */
    public void setHome(int home) {
        this.home = home;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getSafe() {
        return safe;
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getMailbox() {
        return mailbox;
    }

    public void setMailbox(int mailbox) {
        this.mailbox = mailbox;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getFood() {
        return food;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getRealtime() {
        return realtime;
    }

    public void setRealtime(int realtime) {
        this.realtime = realtime;
    }
}
