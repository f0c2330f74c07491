/*
 * An immutable notice whose title and content are fixed in the constructor; NoticeAdapter shows
 * each one as a row.
 */
package com.belnevia.ChangeModel2.bean;

/**
 * 公告
 */
public class NoticeModel {
    private final String title;
    private final String content;

    public NoticeModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
