package com.talroto.player.novice;

import android.support.annotation.NonNull;
import android.view.View;

import b.e.a.a.d;
import b.e.a.b.b_2;
import b.e.a.c_2;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.button1.game.InformationTypeOneHolder;
import com.talroto.player.button1.game.InformationTypeThreeHolder;
import com.talroto.player.button1.game.InformationTypeTwoHolder;
import com.wanme.R;

import java.util.List;

public class NoviceAdapter extends c_2<d, b_2> {
  /**
   * These values must match the itemType set in NoviceRequestImpl.processItems; each is registered
   * to its layout below.
   */
  public static final int ITEM_TYPE_ONE = 1000;
  public static final int ITEM_TYPE_TWO = 2000;
  public static final int ITEM_TYPE_THREE = 3000;

  public NoviceAdapter(@NonNull List<d> data) {
    super(data);
    e(ITEM_TYPE_ONE, R.layout.information_item_1);
    e(ITEM_TYPE_TWO, R.layout.information_item_2);
    e(ITEM_TYPE_THREE, R.layout.information_item_3);
  }

  /**
   * Returns null for an unregistered type, and the caller then leaves the view unbound.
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

  @Override public void a(b_2 holder, d item, int position) {
    int itemType = holder.g();
    View itemView = holder.q;
    ViewFactory viewFactory;
    // The holder for each item view is created once and cached in the view's tag
    if (itemView.getTag(itemView.getId()) == null) {
      // For an unknown type nothing is cached, so the view stays undecorated and is tried again on
      // the next bind.
      viewFactory = createHolder(itemType);
      if (viewFactory == null){
        return;
      }
      viewFactory.decorateView(g(), holder.q);
      holder.q.setTag(holder.q.getId(), viewFactory);
    } else {
      viewFactory = (ViewFactory) holder.q.getTag(holder.q.getId());
    }
    // Runs on every bind, reusing the cached holder when a view is recycled.
    viewFactory.bindView(g(), position, item);
  }
}
