/*
 * Turns the editor's title, content and chosen tag into a JSON discussion post and submits it.
 * Image tags in the content are swapped for placeholders while their local paths are collected.
 * With images, they are uploaded first and ImageUrlsFilledCallback writes the server URLs into the
 * placeholders before calling submitJson; without images the JSON is submitted at once.
 * EditPostResultCallback then reports the outcome to the view.
 */
package com.talroto.player.button2.editpost;

import android.text.TextUtils;

import com.android.utilslibrary.AppContextHolder;
import com.google.gson.Gson;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.main.ChatTagCallback;
import com.talroto.player.main.ChatTagLoader;
import com.talroto.player.model.EditPostBean;
import com.talroto.player.support.upload.UploadManager;
import com.talroto.player.util.AnimatedToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditPostPresenter extends MvpPresenter<EditPostView> {

    private SubmitEditApi api;
    private ChatTagLoader mainHelper;


    private void buildAndSubmitPost(String title, String content, final String tagId) {
        // Title and tag are required; content may be empty, in which case no content attribute is
        // set.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(tagId)) {
            AnimatedToastUtils.postToast("填入信息有误!!!!", AnimatedToastUtils.TYPE_ERROR);
            return;
        }

        EditPostBean bean = new EditPostBean();
        bean.data = new EditPostBean.EditData();
        bean.data.type = "discussions";
        bean.data.attributes = new EditPostBean.Attributes();
        bean.data.attributes.title = title.trim();
        List<String> imagePaths = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            // 把 <img> 标签换成图片占位符, 并记下图片路径
            String[] contentStr = content.split("\n");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < contentStr.length; i++) {
                String str = contentStr[i];
                if (str.contains("<img>")) {
                    String[] strings = str.split("</img>");
                    // For several images on one line, each piece still holding <img> becomes a
                    // placeholder and adds its path; other pieces are kept as text.
                    if (strings.length > 1) {
                        for (int j = 0; j < strings.length; j++) {
                            String s = strings[j];
                            if (s.contains("<img>")) {
                                int start = s.indexOf("\"") + 1;
                                int end = s.lastIndexOf("\"");
                                s.substring(start, end);
                                imagePaths.add(s.substring(start, end));
                                // Placeholders and imagePaths are added in the same order, which
                                // is how the %s markers are later matched to uploaded URLs.
                                stringBuilder.append("![]( %s)" + "\n");
                            } else {
                                stringBuilder.append(s + "\n");
                            }
                        }
                    } else {
                        int start = str.indexOf("\"") + 1;
                        int end = str.lastIndexOf("\"");
                        contentStr[i] = str.substring(start, end);
                        imagePaths.add(str.substring(start, end));
                        contentStr[i] = "![]( %s)";
                        contentStr[i] = contentStr[i] + "\n";
                        stringBuilder.append(contentStr[i]);
                    }
                } else {
                    // Every line gets its newline back, so built content always ends with a
                    // newline.
                    contentStr[i] = contentStr[i] + "\n";
                    stringBuilder.append(contentStr[i]);
                }
            }
            content = stringBuilder.toString();
            bean.data.attributes.content = content;
        }

        bean.data.relationships = new EditPostBean.Relationships();
        bean.data.relationships.tags = new EditPostBean.Tags();
        bean.data.relationships.tags.data = new ArrayList<>();
        EditPostBean.TagData tagData = new EditPostBean.TagData();
        tagData.id = tagId;
        tagData.type = "tags";
        bean.data.relationships.tags.data.add(tagData);

        // The dialog is shown before either path, so both the upload and the direct submit run
        // under it.
        if (getView() != null) getView().showProcressDialog();
        // 先上传图片得到图片的服务器地址
        if (imagePaths.size() > 0) {
            UploadManager.getInstance(AppContextHolder.getContext()).uploadFiles(imagePaths, new ImageUrlsFilledCallback(this, bean));
        } else { // 没有图片
            submitJson(new Gson().toJson(bean));
        }
    }

    /**
     * Created on first use and reused for later submissions.
     */
    private SubmitEditApi getApi() {
        if (api == null)
            api = new SubmitEditApi();
        return api;
    }

    public void publishPost(String title, String content, String tagId) {
        buildAndSubmitPost(title, content, tagId);
    }

    void submitJson(String json) {
        getApi().submitEdit(json, new EditPostResultCallback(this));
    }

    /**
     * Each call starts a new chat tag request; the loader is created once and reused.
     */
    public void setMainCallback(ChatTagCallback mainCallback) {
        if (mainHelper == null) {
            mainHelper = new ChatTagLoader();
        }
        mainHelper.requestChatTags(mainCallback);
    }


}
