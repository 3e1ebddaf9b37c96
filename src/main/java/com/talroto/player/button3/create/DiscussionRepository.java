/*
 * Fetches a user's forum discussions page by page, turns each response's data, included and links
 * sections into list posts, and sends the request that hides one discussion. loadDiscussions picks
 * the first-page query or the server's next link and passes the parsed ChatGsonBean to
 * CreateListCallback. convertToChatBean resolves each discussion's user, tag and start post
 * through the included entries and stores the result in chatBean. formatRelativeTime supplies the
 * relative start times.
 */
package com.talroto.player.button3.create;

import android.text.TextUtils;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.login.UserManager;
import com.talroto.player.model.ChatBean;
import com.talroto.player.model.ChatGsonBean;
import com.talroto.player.model.ChatListBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.network.retrofit.RetrofitRequest;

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

public class DiscussionRepository implements CreateModel {
    public static final String TYPE_DISCUSSIONS = "discussions";
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * One shared formatter parses start times and formats the current time; SimpleDateFormat keeps
     * internal state, so these calls must not run concurrently.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    /**
     * Null until the first loadDiscussions call; later calls reuse it, so a different token passed
     * afterwards is not used for page requests.
     */
    private HashMap<String, String> headers;
    /**
     * Replaced by each convertToChatBean call, so it holds only the latest converted page.
     */
    ChatBean chatBean;

    @Override
    public void loadDiscussions(String token, String userId, boolean hasNext, String nextUrl, CreateCallback callback) {
        // Without a callback nothing is requested.
        if (callback != null) {
            // The authorization header is built once, with the first token passed in
            if (headers == null) {
                headers = new HashMap<>();
                headers.put("authorization", "Token " + token);
            }
            String url;
            // The first page is built from the user id: user 42 gives the filter -is:hidden
            // user:42, sorted by newest start time. Later pages use the next link exactly as the
            // server sent it.
            if (!hasNext) {
                Object[] obj = {userId};
                url = String.format("/api/discussions?include=startUser,startPost,tags&sort=-startTime&filter[q]=-is:hidden user:%s", obj);
            } else {
                url = nextUrl;
            }
            fetchPage(userId, url, callback);
        }
    }

    /**
     * Builds a new request on the forum base URL for each page, attaches the stored authorization
     * header, parses the reply as ChatGsonBean and hands it to CreateListCallback along with the
     * caller's callback.
     */
    private void fetchPage(String userId, String url, CreateCallback callback) {
        RetrofitRequest request = new RetrofitRequest<>("http://forum.example/");
        request.headers(headers);
        request.url(url).responseType(ChatGsonBean.class).execute(new CreateListCallback(this, callback));
    }

    void convertToChatBean(ChatGsonBean gsonBean) {
        chatBean = new ChatBean();
        chatBean.mChatBeans = new ArrayList<>();
        // An empty or missing next link marks the last page, and nextUrl is then set to an empty
        // string rather than left null.
        if (!StringUtil.isEmpty((CharSequence) gsonBean.links.next)) {
            chatBean.hasNext = true;
            chatBean.nextUrl = gsonBean.links.next;
        } else {
            chatBean.hasNext = false;
            chatBean.nextUrl = "";
        }
        // Included entries keyed by type + id, used to resolve the relationships
        HashMap<String, ChatGsonBean.Included.Attributes> hashMap = new HashMap<>();
        for (ChatGsonBean.Included included : gsonBean.included) {
            // Keys join type and id with no separator: type users and id 7 give users7.
            // Relationship references below are looked up with the same key form.
            hashMap.put(included.type + included.id, included.attributes);
        }

        for (ChatGsonBean.DataList dataList : gsonBean.data) {
            // Entries of any other type in data are skipped.
            if (TYPE_DISCUSSIONS.equals(dataList.type)) {
                ChatListBean.ChatListPost chatListPost = new ChatListBean.ChatListPost();
                ChatGsonBean.DataList.Attributes attributes = dataList.attributes;
                chatListPost.commentCount = attributes.commentsCount;
                chatListPost.readCount = attributes.readCount;
                chatListPost.title = attributes.title;
                chatListPost.canHide = attributes.canHide;
                chatListPost.detailUrl = attributes.h5_detail_url;
                chatListPost.id = dataList.id;
                // A user missing from included leaves name and icon unset.
                ChatGsonBean.Included.Attributes userAttr = hashMap.get(dataList.relationships.startUser.data.type + dataList.relationships.startUser.data.id);
                if (userAttr != null) {
                    chatListPost.name = userAttr.username;
                    chatListPost.icon = userAttr.avatarUrl;
                }
                ChatGsonBean.DataList.Relationships.Tags tags = dataList.relationships.tags;
                if (tags != null) {
                    List<ChatGsonBean.DataList.Relationships.Tags.TagsData> tagsDataArrayList = tags.data;
                    if (tagsDataArrayList != null && tagsDataArrayList.size() > 0) {
                        // Only the first tag is shown.
                        ChatGsonBean.Included.Attributes tagsAttr = hashMap.get(dataList.relationships.tags.data.get(0).type + dataList.relationships.tags.data.get(0).id);
                        if (tagsAttr != null) {
                            chatListPost.tag = tagsAttr.name;
                        }
                    }
                }
                ChatGsonBean.DataList.Relationships.StartPost startPost = dataList.relationships.startPost;
                if (startPost != null && startPost.data != null) {
                    ChatGsonBean.Included.Attributes startPostAttr = hashMap.get(dataList.relationships.startPost.data.type + dataList.relationships.startPost.data.id);
                    if (startPostAttr != null) {
                        chatListPost.praiseCount = startPostAttr.likeCount;
                        chatListPost.content = startPostAttr.description;
                        ArrayList<String> imageLink = startPostAttr.images;
                        // At most the first three images are kept
                        if (imageLink != null && imageLink.size() > 3) {
                            ArrayList<String> newImageLink = new ArrayList<>();
                            newImageLink.add(startPostAttr.images.get(0));
                            newImageLink.add(startPostAttr.images.get(1));
                            newImageLink.add(startPostAttr.images.get(2));
                            chatListPost.images = newImageLink;
                        } else {
                            chatListPost.images = startPostAttr.images;
                        }
                    }
                }
                // A post without a start time gets no date.
                if (!TextUtils.isEmpty(dataList.attributes.startTime)) {
                    chatListPost.date = formatRelativeTime(dataList.attributes.startTime);
                }
                chatBean.mChatBeans.add(chatListPost);
            }
        }
    }

    /**
     * Returns the largest whole unit of elapsed time: 25 hours gives 1天前, 90 minutes gives 1小时前
     * and 45 seconds gives 刚刚. An unparsable string gives an empty string.
     */
    private String formatRelativeTime(String strTime) {
        try {
            Date mDate = dateFormat.parse(strTime);
            // Formatting and reparsing the current time drops milliseconds, so both dates share
            // second precision and the default time zone.
            String currentRealTime = dateFormat.format(new Date(System.currentTimeMillis()));
            Date currentDate = dateFormat.parse(currentRealTime);
            // A start time in the future makes the difference negative, so every unit is at most
            // zero and the result falls through to 刚刚.
            long timeDiff = (currentDate.getTime() - mDate.getTime());
            long days = timeDiff / (1000 * 60 * 60 * 24);
            long hour = (timeDiff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minute = (timeDiff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            long second = ((timeDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60) / 1000;

            if (days > 0) {
                return days + "天前";
            } else if (hour > 0) {
                return hour + "小时前";
            } else if (minute > 0) {
                return minute + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void hideDiscussion(String id, RequestCallback callback) {
        // The body has the form data with type discussions, the given id, and attributes with
        // isHidden set to the string true.
        try {
            JSONObject body = new JSONObject();
            JSONObject data = new JSONObject();
            JSONObject attr = new JSONObject();
            attr.put("isHidden", "true");
            data.put("type", "discussions");
            data.put("id", id);
            data.put("attributes", attr);
            body.put("data", data);
            Map map = new HashMap(1);
            // The token is read from UserManager on each call instead of from the cached headers.
            map.put("authorization", "Token " + UserManager.getInstance().getToken());
            RetrofitRequest request = new RetrofitRequest<>("http://forum.example/");
            // A full URL is passed here, unlike the relative first-page path in loadDiscussions.
            request.url(String.format("http://forum.example/api/discussions/%s?", id)).jsonBody(body.toString()).headers(map);
            request.execute(new DeletePostCallback(this, callback, id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
