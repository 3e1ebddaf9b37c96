/*
 * Screen for writing and sending improvement feedback. onViewReady wires the title bar: its
 * publish action goes through SubmitClickListener to submitFeedback, which validates the text and
 * asks the presenter to send it, and the presenter's service later calls this fragment's onSuccess
 * or onError. A ContentTextWatcher greys or darkens the publish text as the content changes.
 * Touches on the root layout ask the presenter to hide the soft keyboard.
 */
package com.talroto.player.button3.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.ToastUtils;
import com.wanme.R;

//改进意见
@com.zendalia.mvp.factory.CreatePresenter(IdeaFeedbackPresenter.class)
public class IdeaFeedbackFragment extends BaseMvpLecFragment<IdeaFeedbackView, IdeaFeedbackPresenter> implements IdeaFeedbackView,
        FeedbackCallback,
        View.OnTouchListener
{
    @BindView(R.id.et_feedback_content)
    EditText ideaContent;
    @BindView(R.id.et_qq_number)
    EditText contactInformation;//联系方式
    @BindView(R.id.include)
    View mTitle;
    @BindView(R.id.idea_feedback_parent)
    LinearLayout mParent;

    @Override
    public int getLayoutId()
    {
        return R.layout.idea_feedback_fragment;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initDataResult(Object result)
    {

    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState)
    {
        mParent.setOnTouchListener(this);
        TitleBar titleBar = new TitleBar(rootView);
        titleBar.setTitleText("意见反馈")
                .setFeedbackText("发布")
                .setFeedbackClickListener(new SubmitClickListener(this))
                .setBackClickListener(new FeedbackExitListener(this))
                .hideTitleBackground();
        ideaContent.addTextChangedListener(new ContentTextWatcher(this,titleBar));
    }

    @Override
    public Activity getHostActivity()
    {
        return getActivity();
    }

    @Override
    public void onSuccess()
    {
        ActivityUtils.finishActivity(getActivity());
        ToastUtils.showToast("提交成功", 1);
    }

    @Override
    public void onError()
    {
        AnimatedToastUtils.postToast("提交失败", AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        getMvpPresenter().hideKeyboard(event);

        // Returning false leaves the touch unconsumed, so normal handling of the event continues.
        return false;
    }

    //发送反馈按钮
    final void submitFeedback()
    {
        // Both fields are trimmed, so content made only of spaces counts as empty and is rejected
        // below.
        String content = ideaContent.getText().toString().trim();
        String feedbackCellPhone = contactInformation.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            AnimatedToastUtils.postToast("反馈内容不能为空", AnimatedToastUtils.TYPE_ERROR);
        } else {
            // The limit counts string characters after trimming: 150 passes, while 151 shows an
            // error toast and nothing is sent.
            if(content.length() > 150){
                AnimatedToastUtils.postToast("最多只能输入150个汉字", AnimatedToastUtils.TYPE_ERROR);
                return;
            }
            // The contact may be empty; it is passed on without any check.
            getMvpPresenter().submitFeedback(content,feedbackCellPhone,this);
        }
    }
}
