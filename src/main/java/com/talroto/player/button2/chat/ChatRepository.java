/*
 * Fetches a paged discussion list over Retrofit, turns each response into announcement and post
 * rows, and sends the hide request for one discussion. loadChatPosts picks the URL, adds the token
 * header and hands the parsed body to buildChatBean. buildChatBean resets or extends the single
 * cached ChatBean and calls fillChatList to append rows. fillChatList indexes the response's
 * included records so each discussion can look up its author, first tag and start post. Because
 * the cached bean is reused, every success callback receives the same instance, holding all pages
 * loaded since the last refresh.
 */
package com.talroto.player.button2.chat;

import android.text.TextUtils;

import com.talroto.player.login.UserManager;
import com.talroto.player.model.ChatBean;
import com.talroto.player.model.ChatGsonBean;
import com.talroto.player.model.ChatListBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;
import com.talroto.player.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatRepository implements ChatListRequester {
    /**
     * Only data entries whose type equals this string become rows; loadChatPage sends the same
     * literal as the request type.
     */
    public static final String discussionsType = "discussions";
    /**
     * Shared by every formatTimeAgo call, both to parse post times and to format the current time.
     */
    private SimpleDateFormat dateFormat;
    private static final String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Holds the rows built so far. It is created on the first refresh, cleared on later refreshes
     * and appended to when loading more.
     */
    private ChatBean cachedChatBean;

    public ChatRepository() {
        dateFormat =
                new SimpleDateFormat(dateFormatPattern, Locale.getDefault());
    }

    @Override
    public void loadChatPosts(final String url, final boolean refresh, String tag,
                              final ChatLoadCallback listener) {
        // Without a listener no request is sent at all.
        if (listener == null) {
            return;
        }
        String requestUrl = url;
        // A refresh ignores the passed url and starts from a fixed path. The literal "quanbu"
        // selects the unfiltered discussions path, and any other tag is formatted into the by-tag
        // path. Loading more uses url exactly as given.
        if (refresh) {
            if (tag.equals("quanbu")) {
                requestUrl = ApiUrls.discussionsPath;
            } else {
                requestUrl = String.format(ApiUrls.discussionsByTagPath, tag);
            }
        }
        RetrofitRequest<ChatGsonBean> bean = new RetrofitRequest<>("http://board.example/");
        Map<String, String> map = new HashMap<>(1);
        map.put("authorization", "Token " + UserManager.getInstance().getToken());
        bean.url(requestUrl).responseType(ChatGsonBean.class).headers(map).execute(new ResponseCallback<ChatGsonBean>() {
            @Override
            public void onSuccess(Call<String> call, ChatGsonBean bean) {
                // A null body counts as a failure on refresh but as an empty next page when
                // loading more, so the view is told two different things.
                if (refresh) {
                    if (bean == null) {
                        listener.onFailure();
                    } else {
                        ChatBean chatBean = buildChatBean(bean, true);
                        listener.onSuccess(chatBean);
                    }

                } else {
                    if (bean == null) {
                        listener.onEmpty();
                    } else {
                        ChatBean chatBean = buildChatBean(bean, false);
                        listener.onSuccess(chatBean);
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // Network failures follow the same split: a refresh reports failure and a
                // load-more reports empty.
                if (refresh) {
                    listener.onFailure();
                } else {
                    listener.onEmpty();
                }
            }
        });

    }

    @Override
    public void loadChatPage(final String url, final RequestCallback callback) {

        // Builds a body of the form {data:{type:"discussions", id, attributes:{isHidden:"true"}}}
        // with url as the discussion id. It sends the body to that discussion's path with the
        // token header.
        try {
            JSONObject jsonRequest = new JSONObject();
            JSONObject dataObj = new JSONObject();
            JSONObject attributeObj = new JSONObject();
            attributeObj.put("isHidden", "true");
            dataObj.put("type", "discussions");
            dataObj.put("id", url);
            dataObj.put("attributes", attributeObj);
            jsonRequest.put("data", dataObj);

            Map<String, String> headerMap = new HashMap<>(1);
            headerMap.put("authorization", "Token " + UserManager.getInstance().getToken());
            RetrofitRequest<String> stringRetrofitRequest = new RetrofitRequest<>("http://board.example/");
            stringRetrofitRequest.url(String.format("http://board.example/api/discussions/%s?", url)).
                    jsonBody(jsonRequest.toString()).headers(headerMap);
            stringRetrofitRequest.execute(new ResponseCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, String response) {
                    LogUtils.log("chatlog", "删除帖子成功 = ");
                    // The callback receives the discussion id, not the response body.
                    callback.onSuccess(url);
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    LogUtils.log("chatlog", "删除帖子失败 = ");
                    callback.onError("删除帖子失败");
                }
            });


        } catch (JSONException e) {
            // If building the JSON fails, only the stack trace is printed; neither callback method
            // is called.
            e.printStackTrace();
        }
    }

    /**
     * The flag decides whether existing rows are kept: true clears them before filling, and false
     * appends the new page after them. In both cases the returned object is cachedChatBean itself.
     */
    private ChatBean buildChatBean(ChatGsonBean bean, boolean isFresh) {
        if (isFresh) {
            if (cachedChatBean == null) {
                cachedChatBean = new ChatBean();
                cachedChatBean.mChatBeans = new ArrayList<>();
                fillChatList(bean);
            } else {
                // 刷新页面呢
                cachedChatBean.mChatBeans.clear();
                fillChatList(bean);
            }
        } else {
            // 加载更多
            fillChatList(bean);
        }
        return cachedChatBean;
    }

    /**
     * 连接数据 然后更新到列表
     */
    private void fillChatList(ChatGsonBean bean) {
        List<ChatGsonBean.DataList> data = bean.data;
        // An empty page returns before the paging fields are touched, so hasNext and nextUrl keep
        // the values from the previous page.
        if (data == null || data.size() == 0) {
            return;
        }

        // 更新下一页
        if (!TextUtils.isEmpty(bean.links.next)) {
            // A non-empty next link is stored for the following load; without one, hasNext becomes
            // false and nextUrl is cleared.
            cachedChatBean.nextUrl = bean.links.next;
            cachedChatBean.hasNext = true;
        } else {
            cachedChatBean.hasNext = false;
            cachedChatBean.nextUrl = "";
        }
        // 建立索引表
        HashMap<String, ChatGsonBean.Included.Attributes> indexMap = new HashMap<>();
        for (ChatGsonBean.Included included : bean.included) {
            // Keys join type and id with no separator, so an included record with type "users" and
            // id "12" is stored under "users12". Every later lookup builds its key the same way.
            indexMap.put(included.type + included.id, included.attributes);
        }
        // 处理数据
        for (ChatGsonBean.DataList tmpData : bean.data) {
            // 只处理讨论类型的数据
            if (!discussionsType.equals(tmpData.type)) {
                continue;
            }

            // 没有审核成功的 忽略
            if (!tmpData.attributes.isApproved) {
                continue;
            }
            // 是否已经隐藏掉
            if (tmpData.attributes.isHidden) {
                continue;
            }

            // Only approved, non-hidden discussions reach here. Sticky ones become announcement
            // rows with just a title and detail URL; the rest become full post rows.
            if (tmpData.attributes.isSticky) {
                // 标注为置顶的就是公告
                ChatListBean.ChatListInformation information = new ChatListBean.ChatListInformation();
                information.showText = tmpData.attributes.title;
                information.detailUrl = tmpData.attributes.h5_detail_url;
                cachedChatBean.mChatBeans.add(information);
            } else {
                ChatListBean.ChatListPost post = new ChatListBean.ChatListPost();
                post.commentCount = tmpData.attributes.commentsCount;
                post.title = tmpData.attributes.title;
                post.canHide = tmpData.attributes.canHide;
                post.readCount = tmpData.attributes.readCount;
                post.detailUrl = tmpData.attributes.h5_detail_url;
                post.id = tmpData.id;
                // 取发帖人的头像和用户名
                ChatGsonBean.Included.Attributes headAttributes = indexMap.get(
                        tmpData.relationships.startUser.data.type +
                                tmpData.relationships.startUser.data.id);
                // An author missing from the included records leaves name and icon unset; the row
                // is still added.
                if (headAttributes != null) {
                    post.name = headAttributes.username;
                    post.icon = headAttributes.avatarUrl;
                }

                // 填充一个标签 (如果有的话)
                ChatGsonBean.DataList.Relationships.Tags tagsRel =
                        tmpData.relationships.tags;
                if (tagsRel != null) {
                    List<ChatGsonBean.DataList.Relationships.Tags.TagsData> tagsData =
                            tagsRel.data;
                    // Only the first related tag is looked up and shown, even when the discussion
                    // has several.
                    if (tagsData != null && tagsData.size() > 0) {
                        // 显示第一个标签
                        ChatGsonBean.Included.Attributes tagsAttribute =
                                indexMap.get(tmpData.relationships.tags.data.get(0).type +
                                        tmpData.relationships.tags.data.get(0).id);
                        if (tagsAttribute != null) {
                            post.tag = tagsAttribute.name;
                        }
                    }
                }
                // 联系主楼, 获取主楼的点赞数
                ChatGsonBean.DataList.Relationships.StartPost startPost =
                        tmpData.relationships.startPost;
                if (startPost != null && startPost.data != null) {
                    ChatGsonBean.Included.Attributes startPostAttribute =
                            indexMap.get(tmpData.relationships.startPost.data.type + tmpData.relationships.startPost.data.id);
                    if (startPostAttribute != null) {
                        post.praiseCount = startPostAttribute.likeCount;
                        post.content = startPostAttribute.description;
                        // 最多三张图
                        if (startPostAttribute.images != null && startPostAttribute.images.size() > 3) {
                            ArrayList<String> imageList = new ArrayList<>();
                            imageList.add(startPostAttribute.images.get(0));
                            imageList.add(startPostAttribute.images.get(1));
                            imageList.add(startPostAttribute.images.get(2));
                            post.images = imageList;
                        } else {
                            post.images = startPostAttribute.images;
                        }
                    }
                }
                // 格式化发帖时间
                if (!TextUtils.isEmpty(tmpData.attributes.startTime)) {
                    // A post without a start time gets no date set here.
                    post.date = formatTimeAgo(tmpData.attributes.startTime);
                }
                cachedChatBean.mChatBeans.add(post);

            }
        }


    }


    //进行时间解析，转化为相对当前的时间（如“x天前”）
    private String formatTimeAgo(String time) {
        // Stays empty when parsing throws, and the empty result is returned.
        String result = "";
        try {
            //将String转换为时间格式
            Date date = dateFormat.parse(time);
            // Formatting the current time and parsing it back drops the milliseconds, so both
            // dates have whole-second precision before they are subtracted.
            String nowTime = dateFormat.format(new Date(System.currentTimeMillis()));
            Date nowDate = dateFormat.parse(nowTime);

            long diff = nowDate.getTime() - date.getTime();
            // Each unit is what remains after the larger ones are taken out. For example, a diff
            // of 5,400,000 ms gives 0 days, 1 hour and 30 minutes.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;

            // Only the largest non-zero unit is shown, so that example reads "1小时前". Anything
            // under a minute gives "刚刚", and so does a negative diff from a time in the future.
            if (days > 0) {
                result = days + "天前";
            } else if (hours > 0) {
                result = hours + "小时前";
            } else if (minutes > 0) {
                result = minutes + "分钟前";
            } else {
                result = "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
