/*
 * Fetches the signed-in user's comments page by page, newest first, 20 per page, and flattens each
 * response into one shared VideoListBean. The same bean and list instance is returned on every
 * call. Offset 0 clears that list and later offsets append to it. Each comment is joined to the
 * response's included records by id and type to get the author's avatar and name, and the parent
 * post's title and detail URL.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import com.talroto.player.login.UserManager;
import com.talroto.player.model.MyCommentChatBean;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.network.retrofit.RetrofitRequest;

import java.util.ArrayList;

/** 我的评论数据仓库 */
public class CommentRepository implements CommentLoader {
    /**
     * Created on the first parse and reused afterwards. The presenter keeps a single repository,
     * so all pages share this bean.
     */
    private VideoListBean videoList;

    @Override
    public void loadComments(int offset, CommentLoadListener listener) {
        String userId = "";
        if (UserManager.getInstance().getCurrentUser() != null) {
            userId = UserManager.getInstance().getCurrentUser().getUserId();
        }
        // The query filters by user and comment type, sorts by time descending, and asks for 20
        // records starting at offset. offset is a record index, which is why the fragment advances
        // it by PAGE_SIZE.
        String requestUrl = String.format("/api/posts?filter[user]=%s&filter[type]=comment&sort=-time&page[limit]=20&page[offset]=%s", userId, offset);

        RetrofitRequest<MyCommentChatBean> request = new RetrofitRequest<>("http://forum.example/");
        request.url(requestUrl)
                .responseType(MyCommentChatBean.class)
                .execute(new CommentLoadCallback(this, listener, offset));

    }

    VideoListBean parseComments(MyCommentChatBean response, int offset) {
        // A refresh empties the same list the adapter holds, so the new rows reach it.
        if (videoList == null) {
            videoList = new VideoListBean();
            videoList.list = new ArrayList<>();
        } else if (offset == 0) {
            videoList.list.clear();
        }
        if (response != null) {
            for (int i = 0; i < response.getData().size(); i++) {
                // Entries whose attributes number equals 1 are never shown. Because
                // CommentLoadCallback counts the raw data size, a page can add fewer than 20 rows
                // and still report more.
                if (response.getData().get(i).getAttributes().getNumber() == 1) continue;

                VideoListBean.VideoList list = new VideoListBean.VideoList();

                // 评论内容
                MyCommentChatBean.DataBeanXX.AttributesBean attributes = response.getData().get(i).getAttributes();
                list.description = attributes.getDescription();
                // 发表时间
                list.ctime = attributes.getTime();
                // 评论ID
                list.comment_id = attributes.getId();
                // 评论类型
                list.comment_type = response.getData().get(i).getType();

                // 评论图片
                list.images = response.getData().get(i).getAttributes().getImages();

                String userUserId = response.getData().get(i).getRelationships().getUser().getData().getId();
                String userUserType = response.getData().get(i).getRelationships().getUser().getData().getType();
                // Scans all included records. If several match, the last one's avatar and name
                // win; with no match, both keep their default.
                for (int k = 0; k < response.getIncluded().size(); k++) {
                    if (userUserId.equals(response.getIncluded().get(k).getId())
                            && userUserType.equals(response.getIncluded().get(k).getType())) {
                        MyCommentChatBean.IncludedBean.AttributesBeanX attributesBeanX = response.getIncluded().get(k).getAttributes();
                        // 用户头像
                        list.avatar = attributesBeanX.getAvatarUrl();
                        // 用户昵称
                        list.user_name = attributesBeanX.getUsername();
                    }
                }

                // 评论点赞数量
                list.thumbs_up = response.getData().get(i).getRelationships().getLikes().getData() == null ? "0"
                        : String.valueOf(response.getData().get(i).getRelationships().getLikes().getData().size());

                // 帖子信息
                String discussionId = response.getData().get(i).getRelationships().getDiscussion().getData().getId();
                String discussionType = response.getData().get(i).getRelationships().getDiscussion().getData().getType();
                for (int k = 0; k < response.getIncluded().size(); k++) {
                    if (discussionId.equals(response.getIncluded().get(k).getId())
                            && discussionType.equals(response.getIncluded().get(k).getType())) {
                        // 帖子内容
                        list.content = response.getIncluded().get(k).getAttributes().getTitle();
                    }
                }

                // The liked state is "1" only when the current user's id appears in this comment's
                // likes. A signed-out user, or a null or empty likes list, gives "0". Example:
                // likes with ids 7 and 12 and a current user 12 give "1".
                if (UserManager.getInstance().getCurrentUser() != null) {
                    String userId = UserManager.getInstance().getCurrentUser().getUserId();
                    if (response.getData().get(i).getRelationships().getLikes().getData() == null ||
                            response.getData().get(i).getRelationships().getLikes().getData().isEmpty()) {
                        list.is_thums_up = "0";
                    } else {
                        // Each miss resets the value to "0" and break stops at the first hit, so
                        // the final value tells whether any id matched.
                        for (int k = 0; k < response.getData().get(i).getRelationships().getLikes().getData().size(); k++) {
                            if (userId.equals(response.getData().get(i).getRelationships().getLikes().getData().get(k).getId())) {
                                list.is_thums_up = "1";
                                break;
                            } else {
                                list.is_thums_up = "0";
                            }
                        }
                    }
                } else {
                    list.is_thums_up = "0";
                }

                // A second scan over included finds the same discussion record, this time for the
                // detail URL that the row click opens.
                String urlDiscussionId = response.getData().get(i).getRelationships().getDiscussion().getData().getId();
                String urlDiscussionType = response.getData().get(i).getRelationships().getDiscussion().getData().getType();
                for (int k = 0; k < response.getIncluded().size(); k++) {
                    if (urlDiscussionId.equals(response.getIncluded().get(k).getId())
                            && urlDiscussionType.equals(response.getIncluded().get(k).getType())) {
                        // 帖子详情地址
                        list.detail_url = response.getIncluded().get(k).getAttributes().getH5_detail_url();
                    }
                }

                videoList.list.add(list);
            }
        }

        // Returns the accumulated bean, which holds every page loaded since the last offset-0
        // request.
        return videoList;
    }
}
