/*
 * Checks how GamePickerPopup sizes its tag list: showWith builds the given number of tags with
 * only a name set, shows the popup over the activity's decor view and returns the popup's
 * RecyclerView for measuring.
 */
package com.talroto.player.button2.editpost.gamepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talroto.player.model.ChatTagsBean;
import com.wanme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class GamePickerPopupTest {

    private static RecyclerView showWith(Activity activity, int tags) {
        ArrayList<ChatTagsBean.Data> list = new ArrayList<>();
        for (int i = 0; i < tags; i++) {
            ChatTagsBean.Data data = new ChatTagsBean.Data();
            data.attributes = new ChatTagsBean.Attributes();
            data.attributes.name = "tag" + i;
            list.add(data);
        }
        GamePickerPopup popup = new GamePickerPopup(activity);
        popup.show(list, activity.getWindow().getDecorView());
        return (RecyclerView) popup.popupWindow.getContentView().findViewById(R.id.edit_recyclerview);
    }

    /** More than eight tags cap the list at 350dp, converted with the screen density (x2 here). */
    @Test
    public void longListIsCappedAt350dp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(700, showWith(activity, 9).getLayoutParams().height);
        // Eight tags stay under the cap, so the height is something other than 700.
        assertTrue(showWith(activity, 8).getLayoutParams().height != 700);
    }
}
