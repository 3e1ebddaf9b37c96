/*
 * Presenter for the feedback screen. It forwards submissions to a FeedbackServiceImpl that is
 * created on first use and reused afterwards, and it hides the soft keyboard when the view reports
 * a touch.
 */
package com.talroto.player.button3.feedback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.zendalia.mvp.presenter.MvpPresenter;

public class IdeaFeedbackPresenter extends MvpPresenter<IdeaFeedbackView>{

    private FeedbackServiceImpl service;

    private FeedbackService getService(){
        if(service==null){
            service = new FeedbackServiceImpl();
        }
        return service;
    }

    public void submitFeedback(String content,String phone, FeedbackCallback callback){
        getService().submitFeedback(content,phone,callback);
    }

    //隐藏软键盘
    public void hideKeyboard(MotionEvent event){
        // Does nothing when no view is attached; otherwise it hides the keyboard only on
        // ACTION_DOWN, and only when the activity has a focused view with a window token.
        if (getView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getView().getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (event.getAction() == MotionEvent.ACTION_DOWN && getView().getHostActivity().getCurrentFocus() != null && getView().getHostActivity().getCurrentFocus().getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(getView().getHostActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
