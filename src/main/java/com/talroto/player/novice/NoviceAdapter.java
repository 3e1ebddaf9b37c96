/*
 * RecyclerView adapter for the novice list that maps three view types to layouts and to
 * ViewFactory holders, which decorate and bind each row. The type values are the ones
 * NoviceRequestImpl.processItems assigns from show_type. For example, show_type "2" becomes 2000,
 * which selects the information_item_2 layout and an InformationTypeTwoHolder. Each row view keeps
 * its ViewFactory in a tag, so decorating happens once per view and later binds reuse it.
 */
package com.talroto.player.novice;

import android.support.annotation.NonNull;
import android.view.View;

import lib.recycler.adapter.entity.AdapterItem;
import lib.recycler.adapter.holder.ItemViewHolder;
import lib.recycler.adapter.BaseListAdapter;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.button1.game.InformationTypeOneHolder;
import com.talroto.player.button1.game.InformationTypeThreeHolder;
import com.talroto.player.button1.game.InformationTypeTwoHolder;
import com.wanme.R;

import java.util.List;

public class NoviceAdapter extends BaseListAdapter<AdapterItem, ItemViewHolder> {
  public static final int ITEM_TYPE_ONE = 1000;
  public static final int ITEM_TYPE_TWO = 2000;
  public static final int ITEM_TYPE_THREE = 3000;

  public NoviceAdapter(@NonNull List<AdapterItem> data) {
    super(data);
    addItemType(ITEM_TYPE_ONE, R.layout.information_item_1);
    addItemType(ITEM_TYPE_TWO, R.layout.information_item_2);
    addItemType(ITEM_TYPE_THREE, R.layout.information_item_3);
  }

  /**
   * Returns null for any type other than the three constants, and convert then leaves that row
   * unbound.
   */
  private ViewFactory createHolder(int viewType) {
    ViewFactory viewFactory;
    switch (viewType) {
      case ITEM_TYPE_ONE:
        viewFactory = new InformationTypeOneHolder();
        break;
      case ITEM_TYPE_TWO:
        viewFactory = new InformationTypeTwoHolder();
        break;
      case ITEM_TYPE_THREE:
        viewFactory = new InformationTypeThreeHolder();
        break;
      default:
        viewFactory = null;
        break;
    }
    return viewFactory;
  }

  @Override public void convert(ItemViewHolder holder, AdapterItem item, int position) {
    int itemType = holder.getItemViewType();
    View itemView = holder.itemView;
    ViewFactory viewFactory;
    // The holder for each item view is created once and cached in the view's tag
    if (itemView.getTag(itemView.getId()) == null) {
      viewFactory = createHolder(itemType);
      // An unknown type leaves the view untagged and undecorated, so every later bind of that view
      // also returns here.
      if (viewFactory == null){
        return;
      }
      viewFactory.decorateView(getContext(), holder.itemView);
      // The tag key is the item view's own id, and the same key is read back when the view is
      // recycled for another position.
      holder.itemView.setTag(holder.itemView.getId(), viewFactory);
    } else {
      viewFactory = (ViewFactory) holder.itemView.getTag(holder.itemView.getId());
    }
    viewFactory.bindView(getContext(), position, item);
  }
}
