/*
 * Result hook for one feedback submission, success or failure, with no payload.
 */
package com.talroto.player.button3.feedback;

public interface FeedbackCallback
{
    void onSuccess();//反馈成功

    void onError();//反馈失败
}
