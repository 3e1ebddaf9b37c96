/*
 * Handles a debounced tap on the chat home's create-post button. A logged-in user is sent to the
 * post editor, and anyone else goes to the login screen. The fragment is kept only to supply the
 * activity that launches the editor.
 */
package com.talroto.player.button2.chat;

import android.content.Intent;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.login.UserManager;
import com.talroto.player.button2.editpost.EditPostActivity;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

class ChatCreatePostClickListener extends DebouncedClickListener {

  final ChatFragment fragment;

  ChatCreatePostClickListener(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override protected void handleClick(View view) {
    switch (view.getId()) {
      // Only the create-post view id is handled, so taps from any other view do nothing.
      case R.id.iv_chat_home_create_post:
        if (UserManager.getInstance().isLoggedIn()) {
          ActivityUtils.startActivity(new Intent(fragment.getActivity(), EditPostActivity.class));
        } else {
          AppUtils.startReplacActivity(LoginFragment.class.getName());
        }
        break;
    }
  }
}
