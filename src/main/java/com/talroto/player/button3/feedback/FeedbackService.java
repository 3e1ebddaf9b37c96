/*
 * Contract for sending feedback text plus a contact string, with the outcome delivered through
 * FeedbackCallback.
 */
package com.talroto.player.button3.feedback;

public interface FeedbackService
{
    //提交反馈，
    void submitFeedback(String content, String contact, FeedbackCallback callback);//内容 联系方式
}
